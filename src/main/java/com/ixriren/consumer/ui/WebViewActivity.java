/*
 * Shows one web page. The "text" extra becomes the title, the "url" extra is loaded into a WebView
 * with JavaScript on, and the back button closes the screen.
 */
package com.ixriren.consumer.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ixriren.consumer.R;

/**
 * 显示网页：extra "url" 为地址，"text" 为标题
 */
public class WebViewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_webview);
		((TextView) findViewById(R.id.title_text)).setText(getIntent()
				.getStringExtra("text"));
		WebView webView = (WebView) findViewById(R.id.mywebview);
		webView.getSettings().setJavaScriptEnabled(true);
		// 链接在本页面内打开
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra("url"));
		findViewById(R.id.btn_back).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
	}
}
