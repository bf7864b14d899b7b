/*
 * Collects a consultation question about an enterprise, verifies the user's phone by SMS code and
 * uploads the question over SOAP. Getting a code goes through getPhoneMsg and checkHandler, which
 * starts a 60-second countdown shown by timeHander. Submitting goes commitQuestion,
 * CheckValidateCode, checkValidateCodeHandler, UploadConsultRequest and regDataHandler. The
 * question field and the single progress dialog are shared along that chain, so the dialog opened
 * before the code check stays up until the upload result or a failure closes it. Choosing an
 * enterprise returns its name and address through onActivityResult.
 */
package com.ixriren.consumer.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.ixriren.consumer.R;
import com.ixriren.consumer.util.Common;
import com.ixriren.consumer.util.Utils;
import com.ixriren.consumer.webservice.uploadconsult.UploadConsultRenponse;
import com.ixriren.consumer.webservice.uploadconsult.UploadConsultRequest;
import com.ixriren.consumer.webservice.uploadconsult.UploadConsultRequest.UploadQuestion;
import com.ixriren.consumer.webservice.validatecode.CheckValidateCodeRenponse;
import com.ixriren.consumer.webservice.validatecode.CheckValidateCodeRequest;
import com.ixriren.consumer.webservice.validatecode.GetValidateCodeRequest;

import org.ksoap2.serialization.SoapObject;

public class DisabuseActivity extends Activity {
	protected static final String TAG = "DisabuseActivity";
	private EditText enterprise_name,// 企业名称
			enterprise_address,// 请输入你要咨询的企业的地址
			my_name,// 您的姓名
			question_content, // 咨询内容
			telphone, // 手机号
			validate_code;// 验证码
	/**
	 * Built by commitQuestion and read later by checkValidateCodeHandler, so it holds whatever the
	 * last submit attempt filled in.
	 */
	private UploadQuestion question;
	private RadioGroup rad_sex;
	/**
	 * Only one dialog is tracked; each handler that ends a request dismisses it and sets it to
	 * null, so a later request can open a fresh one.
	 */
	public Dialog mProgressDialog; // 加载框
	private Button get_validatecode;// 获取验证码

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_disabuse);
		initViewId();
		findViewById(R.id.btn_back).setOnClickListener(clickListener);
		findViewById(R.id.btn_disabuse_canel).setOnClickListener(clickListener);
		findViewById(R.id.get_enterprise).setOnClickListener(clickListener);
		findViewById(R.id.btn_disabuse_commit).setOnClickListener(
				clickListener);
		get_validatecode = (Button) findViewById(R.id.get_validatecode);
		get_validatecode.setOnClickListener(clickListener);
	}

	private void initViewId() {
		enterprise_name = (EditText) findViewById(R.id.enterprise_name);
		enterprise_address = (EditText) findViewById(R.id.enterprise_address);
		my_name = (EditText) findViewById(R.id.my_name);
		telphone = (EditText) findViewById(R.id.telphone);
		validate_code = (EditText) findViewById(R.id.validate_code);
		question_content = (EditText) findViewById(R.id.question_content);

		rad_sex = (RadioGroup) findViewById(R.id.rad_sex);
	}

	/**
	 * Called only after the form itself passed its checks; an empty code stops here before any
	 * dialog is shown.
	 */
	private void CheckValidateCode(String phone, String validate_code) {
		if (TextUtils.isEmpty(validate_code)) {
			Toast.makeText(DisabuseActivity.this, "验证码不能为空！", Toast.LENGTH_LONG)
					.show();
			return;
		}
		// This dialog is not closed by the check's handler on success; it stays open until
		// regDataHandler handles the upload reply.
		mProgressDialog = Utils.showOnlyProgressDialog(DisabuseActivity.this);
		CheckValidateCodeRequest checkRequest = new CheckValidateCodeRequest(
				checkValidateCodeHandler, phone, validate_code);
		checkRequest.getSOAPResponse();
	}

	private void searchEnterprise() {
		Intent intent = new Intent(DisabuseActivity.this,
				EnterpriseChoseActivity.class);
		intent.putExtra("title", "我要咨询");
		startActivityForResult(intent, Common.SEARCH_ENTERPRISE_RESULT);
	}

	/** 获取验证码 */
	private void getPhoneMsg() {
		String phone = telphone.getText().toString();
		// Only the length is checked, so any 11 characters pass; for example a 10-digit number is
		// rejected with a toast and no request is sent.
		if (phone.length() != 11) {
			Toast.makeText(DisabuseActivity.this, "手机号码格式不正确",
					Toast.LENGTH_LONG).show();
			return;
		}
		mProgressDialog = Utils.showOnlyProgressDialog(DisabuseActivity.this);
		GetValidateCodeRequest getValidateCodeRequest = new GetValidateCodeRequest(
				checkHandler, phone);
		getValidateCodeRequest.getSOAPResponse();
	}

	/**
	 * msg.what is the number of seconds left: 45 shows the button text with 45, and 0 restores the
	 * plain label and enables the button again.
	 */
	Handler timeHander = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				get_validatecode.setText("获取");
				get_validatecode.setEnabled(true);
			} else {
				get_validatecode.setText("获取(" + msg.what + "秒)");
			}
		}
	};

	/**
	 * Handles the reply to the request for a code; the dialog is closed first on every path.
	 */
	Handler checkHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
				mProgressDialog = null;
			}
			// A message with what equal to 300 carries the SoapObject reply in obj; every other
			// value is reported as a network error.
			if (msg.what == 300) {
				CheckValidateCodeRenponse checkRenponse = new CheckValidateCodeRenponse(
						(SoapObject) msg.obj);
				checkRenponse.parseSoapObject();
				Log.e(TAG, "Result--------->" + checkRenponse.getResult());
				// A result of 0 means the code was sent, and only then is the button disabled and
				// the countdown started.
				if (checkRenponse.getResult() == 0) {
					get_validatecode.setEnabled(false);
					// 60 秒倒计时后才能再次获取
					new Thread() {
						public void run() {
							// Counts from 60 down to 1, one message per second, then sends 0 so
							// timeHander enables the button after about 60 seconds.
							for (int n = 60; n > 0; n--) {
								timeHander.sendEmptyMessage(n);
								try {
									Thread.sleep(1000);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
							timeHander.sendEmptyMessage(0);
						}
					}.start();
				} else {
					Toast.makeText(DisabuseActivity.this,
							"验证码失败，请重新获取验证码", Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(DisabuseActivity.this, "网络异常", Toast.LENGTH_LONG)
						.show();
			}
		}
	};

	/**
	 * Second step of submitting: a correct code leads straight to the upload, using the question
	 * built by commitQuestion.
	 */
	Handler checkValidateCodeHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 300) {
				CheckValidateCodeRenponse checkRenponse = new CheckValidateCodeRenponse(
						(SoapObject) msg.obj);
				checkRenponse.parseSoapObject();
				if (checkRenponse.getResult() == 0) {
					UploadConsultRequest uploadConsultRequest = new UploadConsultRequest(
							regDataHandler, question);
					// The progress dialog is left open here on purpose, so the user sees one
					// continuous wait across the check and the upload.
					uploadConsultRequest.getSOAPResponse();
				} else {
					if (mProgressDialog != null) {
						mProgressDialog.dismiss();
						mProgressDialog = null;
					}
					Toast.makeText(DisabuseActivity.this, "验证码不正确，请重新获取验证码",
							Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(DisabuseActivity.this, "网络异常", Toast.LENGTH_LONG)
						.show();
				if (mProgressDialog != null) {
					mProgressDialog.dismiss();
					mProgressDialog = null;
				}
			}
		}
	};

	/** 点击事件监听 */
	OnClickListener clickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_back:
				finish();
				break;
			case R.id.get_enterprise:
				searchEnterprise();
				break;
			case R.id.get_validatecode:
				getPhoneMsg();
				break;
			case R.id.btn_disabuse_commit:
				commitQuestion();
				break;
			case R.id.btn_disabuse_canel:
				celarText();
				break;

			default:
				break;
			}
		}
	};

	/** 提交咨询问题 */
	private void commitQuestion() {
		String validate_code = this.validate_code.getText().toString();
		String enterprise_name = this.enterprise_name.getText().toString();
		String enterprise_address = this.enterprise_address.getText()
				.toString();
		String my_name = this.my_name.getText().toString();
		String telphone = this.telphone.getText().toString();
		String question_content = this.question_content.getText().toString();
		question = null;
		question = new UploadQuestion();
		question.setCa_BS_Name(enterprise_name);
		question.setCa_BS_Address(enterprise_address);
		question.setCa_TS_Name(my_name);
		question.setCa_TS_Phone(telphone);
		// Any state other than the man button being checked, including nothing checked, sends "1".
		question.setCa_TS_Sex(rad_sex.getCheckedRadioButtonId() == R.id.rad_man ? "0"
				: "1");
		question.setCa_SP_Content(question_content);
		// Read from the telephony service when the question is built, before the form is
		// validated.
		question.setIphoneCode(getuniqueId());
		// EmptyMsg returns the name of a missing field or an empty string; a non-empty value stops
		// the submit and names that field in the toast.
		if (!TextUtils.isEmpty(question.EmptyMsg())) {
			Toast.makeText(DisabuseActivity.this, "请填写" + question.EmptyMsg(),
					Toast.LENGTH_LONG).show();
			return;
		}
		// The phone here is read from the field at submit time, which may differ from the number
		// the code was sent to.
		CheckValidateCode(telphone, validate_code);
	}

	/**
	 * Last step of submitting: closes the dialog and shows the upload outcome, where a result of 0
	 * means success.
	 */
	Handler regDataHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
				mProgressDialog = null;
			}
			if (msg.what == 300) {
				UploadConsultRenponse regDataRenponse = new UploadConsultRenponse(
						(SoapObject) msg.obj);
				regDataRenponse.parseSoapObject();
				Toast.makeText(
						DisabuseActivity.this,
						regDataRenponse.getResult() == 0 ? "提交成功"
								: "提交失败", Toast.LENGTH_LONG).show();
				if (regDataRenponse.getResult() == 0) {
					// The form is cleared only after a successful upload, so a failed attempt
					// keeps the user's input for a retry.
					celarText();
				}
			} else {
				Toast.makeText(DisabuseActivity.this, "网络异常", Toast.LENGTH_LONG)
						.show();
			}
		}
	};

	/** 清除数据 */
	private void celarText() {
		enterprise_name.setText("");
		enterprise_address.setText("");
		my_name.setText("");
		telphone.setText("");
		validate_code.setText("");
		question_content.setText("");
	}

	/** 获取设备序列号 */
	private String getuniqueId() {
		// The device id is sent with the question as its iphoneCode value.
		return ((TelephonyManager) getSystemService(TELEPHONY_SERVICE))
				.getDeviceId();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is not checked, so any returned data fills both fields.
		if (requestCode == Common.SEARCH_ENTERPRISE_RESULT && data != null) {
			enterprise_name.setText(data.getStringExtra("name"));
			enterprise_address.setText(data.getStringExtra("address"));
		}
		// The base call runs for every request code, not only the enterprise search.
		super.onActivityResult(requestCode, resultCode, data);
	}

}
