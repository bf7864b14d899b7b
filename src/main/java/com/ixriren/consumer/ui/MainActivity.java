/*
 * Home screen with four buttons: three open pages in WebViewActivity and one opens
 * SettlementActivity. On creation it asks for the server's version string; if that differs from
 * the installed versionName, a dialog offers a download, which requests the update file. The reply
 * reaches getShareHandler, which hands the returned URL to DownloadManager. The back key needs two
 * presses within two seconds to quit, with the window tracked by a static flag.
 */
package com.ixriren.consumer.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.ixriren.consumer.R;
import com.ixriren.consumer.webservice.getVersion.GetVersionRenponse;
import com.ixriren.consumer.webservice.getVersion.GetVersionRequest;
import com.ixriren.consumer.webservice.getapk.GetShareRenponse;
import com.ixriren.consumer.webservice.getapk.GetUpdateFileRequest;

import java.util.Timer;
import java.util.TimerTask;

import org.ksoap2.serialization.SoapObject;

public class MainActivity extends Activity {

	private static Boolean isExit = false;
	private long downloadID = -1L;

	Handler getVersionHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 300:
				SoapObject soapObj = (SoapObject) msg.obj;
				if (soapObj != null) {
					GetVersionRenponse response = new GetVersionRenponse(
							soapObj);
					response.parseSoapObject();
					Log.v("HC", response.getResult());
					// Any difference, not only a higher number, triggers the prompt. Because
					// equals is called on the server string, a null from getVersion also counts as
					// different.
					if (!response.getResult().equals(getVersion())) {
						new AlertDialog.Builder(MainActivity.this)
								.setTitle("提示")
								.setMessage(
										"当前版本为"
												+ getVersion()
												+ "，有新的版本更新，是否立刻下载？")
								.setNegativeButton("取消", null)
								.setPositiveButton("下载",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												// The reply goes to getShareHandler, which starts
												// the download.
												GetUpdateFileRequest request = new GetUpdateFileRequest(
														getShareHandler);
												request.getSOAPResponse();
											}
										}).create().show();
					}
				}
				break;
			case 520:
				Toast.makeText(MainActivity.this, "获取信息失败",
						Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
	};
	Handler getShareHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// A 300 reply with a SoapObject is parsed into a URL and passed to download; a null
			// object is ignored without a message.
			case 300:
				SoapObject soapObj = (SoapObject) msg.obj;
				if (soapObj != null) {
					GetShareRenponse response = new GetShareRenponse(soapObj);
					response.parseSoapObject();
					download(response.getResult());
				}
				break;
			case 520:
				Toast.makeText(MainActivity.this, "获取信息失败",
						Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
	};
	View.OnClickListener l = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent;
			switch (v.getId()) {
			case R.id.btn_rumeng:
				// 企业进入
				startWebViewActivity(
						"http://consumer.example/App/Form/frm_AccessionComp.htm",
						getString(R.string.rumeng));
				break;
			case R.id.btn_hejie:
				intent = new Intent(MainActivity.this,
						SettlementActivity.class);
				startActivity(intent);
				break;
			case R.id.btn_manyi:
				// The satisfaction page gets the device ID from getuniqueId appended as its
				// uniqueId query value.
				startWebViewActivity(
						"http://consumer.example/App/Form/frm_SatisfiedExp.htm?uniqueId="
								+ getuniqueId(), getString(R.string.manyi));
				break;
			case R.id.btn_zuixin:
				startWebViewActivity(
						" http://consumer.example/App/Form/frm_NewsList.htm",
						getString(R.string.zuixin));
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		findViewById(R.id.btn_rumeng).setOnClickListener(l);
		findViewById(R.id.btn_hejie).setOnClickListener(l);
		findViewById(R.id.btn_manyi).setOnClickListener(l);
		findViewById(R.id.btn_zuixin).setOnClickListener(l);
		GetVersionRequest getVersionRequest = new GetVersionRequest(
				getVersionHandler);
		getVersionRequest.getSOAPResponse();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitBy2Click(); // 调用双击退出函数
		}
		// Returns false for every key, so no key event is reported as consumed here.
		return false;
	}

	/**
	 * 双击退出函数
	 */
	private void exitBy2Click() {
		// The first press sets the static flag and schedules a reset after 2000 ms on the Timer's
		// own thread. A second press before the reset ends the activity and the whole process.
		if (isExit == false) {
			isExit = true; // 准备退出
			Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
			final Timer tExit = new Timer();
			tExit.schedule(new TimerTask() {
				@Override
				public void run() {
					isExit = false; // 取消退出
					// Cancelling the Timer after its only task lets its thread end.
					tExit.cancel(); // 结束定时器线程
				}
			}, 2000); // 如果2秒钟内没有按下返回键，则启动定时器取消掉刚才执行的任务

		} else {
			finish();
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);
		}
	}

	/**
	 * Queues a download of url into the public Downloads directory. The file name is the text
	 * after the last "/": "a/b/app.apk" gives "app.apk". The MIME type is looked up from that
	 * extension. Mobile and Wi-Fi networks are both allowed, and a notification stays visible once
	 * the download completes.
	 */
	public void download(String url) {
		DownloadManager downloadManager = (DownloadManager) this
				.getSystemService(Context.DOWNLOAD_SERVICE);
		Uri resource = Uri.parse(url);
		DownloadManager.Request request = new DownloadManager.Request(resource);
		MimeTypeMap mime = MimeTypeMap.getSingleton();
		String mimeString = mime.getMimeTypeFromExtension(MimeTypeMap
				.getFileExtensionFromUrl(url));
		request.setMimeType(mimeString);
		request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE
				| DownloadManager.Request.NETWORK_WIFI);
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		request.setVisibleInDownloadsUi(true);
		String fname = url.substring(url.lastIndexOf("/") + 1);
		request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fname);
		// The ID returned by enqueue is kept in downloadID.
		setDownloadID(downloadManager.enqueue(request));
	}

	public void setDownloadID(long downloadID) {
		this.downloadID = downloadID;
	}

	/**
	 * Returns the installed package's versionName, or null if the lookup throws.
	 */
	public String getVersion() {
		String version = null;
		try {
			// ---get the package info---
			PackageManager pm = this.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
			version = pi.versionName;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return version;
	}

	private String getuniqueId() {
		return ((TelephonyManager) getSystemService(TELEPHONY_SERVICE))
				.getDeviceId();
	}

	private void startWebViewActivity(String url, String text) {
		Intent intent = new Intent(MainActivity.this, WebViewActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("text", text);
		startActivity(intent);
	}
}
