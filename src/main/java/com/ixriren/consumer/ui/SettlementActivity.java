/*
 * Entry screen for consumer settlement. One shared listener sends the back button to finish,
 * btn_tousu to the complaint form and btn_answer to the consultation form; clicks on any other
 * view are ignored.
 */
package com.ixriren.consumer.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.ixriren.consumer.R;

/**
 * 消费和解：进入投诉或咨询
 */
public class SettlementActivity extends Activity {

	/**
	 * Shared by all three buttons, which are told apart by view id.
	 */
	View.OnClickListener l = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.activity_back:
				finish();
				break;
			case R.id.btn_tousu:
				startActivity(new Intent(SettlementActivity.this,
						ConfrimComplaintActivity.class));
				break;
			case R.id.btn_answer:
				startActivity(new Intent(SettlementActivity.this,
						DisabuseActivity.class));
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_hejie);
		findViewById(R.id.activity_back).setOnClickListener(l);
		findViewById(R.id.btn_tousu).setOnClickListener(l);
		findViewById(R.id.btn_answer).setOnClickListener(l);
	}
}
