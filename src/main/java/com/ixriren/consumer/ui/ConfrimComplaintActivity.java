/*
 * Collects a consumer complaint on one screen and sends it through a chain of asynchronous SOAP
 * calls, where each request is given one of the Handlers here, which parses the reply and starts
 * the next step. Asking for a code sends the phone number, and a success starts a 60 second
 * countdown on the button. Submitting first checks the typed code, then uploads the images of the
 * three voucher slots one per round trip, and last sends the whole form with the joined upload
 * results. The shared mProgressDialog stays open for the whole submit chain and is closed by
 * whichever step ends it. Images come either from the camera, which goes through
 * CropImageActivity, or from the album, and imageIndex must name the target slot before either
 * result comes back.
 */
package com.ixriren.consumer.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixriren.consumer.R;
import com.ixriren.consumer.util.Common;
import com.ixriren.consumer.util.SelectMioDialog;
import com.ixriren.consumer.util.SelectMioDialog.IConnect;
import com.ixriren.consumer.util.Utils;
import com.ixriren.consumer.webservice.saveregdata.RegData;
import com.ixriren.consumer.webservice.saveregdata.RegDataRenponse;
import com.ixriren.consumer.webservice.saveregdata.RegDataRequest;
import com.ixriren.consumer.webservice.upfile.UploadFileRenponse;
import com.ixriren.consumer.webservice.upfile.UploadFileRequest;
import com.ixriren.consumer.webservice.validatecode.CheckValidateCodeRenponse;
import com.ixriren.consumer.webservice.validatecode.CheckValidateCodeRequest;
import com.ixriren.consumer.webservice.validatecode.GetValidateCodeRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import org.kobjects.base64.Base64;
import org.ksoap2.serialization.SoapObject;

/**
 * Serves as the click listener for the three image slots and their delete buttons, and as the
 * IConnect callback of the camera-or-album chooser; the other buttons go to the listener field.
 */
public class ConfrimComplaintActivity extends Activity implements
		OnClickListener, IConnect {

	private static final String TAG = "ConfrimComplaintActivity";

	private EditText edtValidateCode;
	private Button btnValidateCode;

	private EditText edt_BS_Name;
	private EditText edt_BS_Tel;
	private EditText edt_BS_Address;

	private EditText edt_TS_Name;
	private RadioGroup rad_TS_Sex;
	private EditText edt_TS_Phone;

	private EditText edt_SP_Name;
	private EditText edt_SP_Brand;
	private EditText edt_SP_Price;
	private EditText edt_SP_Content;

	private SelectMioDialog mMioDialog;
	public Dialog mProgressDialog;
	/**
	 * Request code for CropImageActivity, whose result returns the cropped file's path in the
	 * "PATH" extra.
	 */
	private static final int CAMERA_CROP_DATA = 3022;
	private static final int CAMERA_WITH_DATA = 3023;
	/**
	 * The file the camera writes into; onActivityResult passes its path to cropping, and onCreate
	 * rebuilds it from mFileName after the activity is recreated.
	 */
	private File mCurrentPhotoFile;
	/** 照相获取图片的存储路径 */
	private String mFileName;
	private int REQUEST_CODE_PICK_IMAGE = 0x101;// 选择图像
	private int REQUEST_CODE_CAPTURE_CAMEIA = 0x102;// 拍摄照片

	/**
	 * Index i of imageBtn, deleteImageBtn and imgPaths refers to the same voucher slot.
	 */
	private ImageView imageBtn[] = new ImageView[3];
	private ImageView deleteImageBtn[] = new ImageView[3];

	/**
	 * Result strings of the uploads finished in the current submit, joined with commas, for
	 * example "a" after one upload and "a,b" after two; getViewData sends it as the attachment
	 * field.
	 */
	private String uploadFileName = "";
	/**
	 * Local file path per slot; null, the initial value, and "" both count as empty, since the
	 * checks use TextUtils.isEmpty.
	 */
	private String[] imgPaths = new String[3];
	/** The images still to upload in the running submit chain, copied from imgPaths at its start. */
	private String[] uploadPaths = new String[3];
	/**
	 * Slot that the next album, camera or crop result fills; it stays -1 until a slot is tapped
	 * and is kept in the saved state.
	 */
	private int imageIndex = -1;

	/**
	 * Device ID from getuniqueId, read once in onCreate and put into every RegData that
	 * getViewData builds.
	 */
	private String iphoneCode = "";

	private ScrollView scrollView;

	private TextView edt_SP_ConsuTime;// 消费时间

	/**
	 * Consumption date: set to now in initView and changed by the date picker, which also opens on
	 * this date.
	 */
	private Time time = new Time();

	private ProgressDialog pdialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_complaint);
		initView();
		iphoneCode = getuniqueId();
		// The camera may outlive this activity; its photo file and slot come back with the state.
		if (savedInstanceState != null) {
			imageIndex = savedInstanceState.getInt("imageIndex", -1);
			mFileName = savedInstanceState.getString("PATH");
			mCurrentPhotoFile = mFileName == null ? null : new File(mFileName);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// These keys must match the ones onCreate reads back.
		outState.putInt("imageIndex", imageIndex);
		outState.putString("PATH", mFileName);
	}

	/**
	 * Resets the editable fields, the sex choice to rad_man and all three slots to the
	 * placeholder; the consumption date, the validate-code countdown and the uploadPaths queue are
	 * left as they are.
	 */
	private void clearView() {
		edtValidateCode.setText("");

		edt_BS_Name.setText("");
		edt_BS_Tel.setText("");
		edt_BS_Address.setText("");

		edt_TS_Name.setText("");
		rad_TS_Sex.check(R.id.rad_man);
		edt_TS_Phone.setText("");

		edt_SP_Name.setText("");
		edt_SP_Brand.setText("");
		edt_SP_Price.setText("");
		edt_SP_Content.setText("");

		uploadFileName = "";
		for (int i = 0; i < imageBtn.length; i++) {
			imgPaths[i] = "";
			imageBtn[i].setBackgroundDrawable(getResources().getDrawable(
					R.drawable.img_bg));
		}
	}

	/**
	 * Looks up the views and wires the clicks: image slots and delete buttons go to this
	 * activity's onClick, the other buttons and the date field to listener.
	 */
	private void initView() {
		edtValidateCode = (EditText) findViewById(R.id.edt_validate_code);
		btnValidateCode = (Button) findViewById(R.id.btn_ValidateCode);

		edt_BS_Name = (EditText) findViewById(R.id.edt_BS_Name);
		edt_BS_Tel = (EditText) findViewById(R.id.edt_BS_Tel);
		edt_BS_Address = (EditText) findViewById(R.id.edt_BS_Address);

		edt_TS_Name = (EditText) findViewById(R.id.edt_TS_Name);
		rad_TS_Sex = (RadioGroup) findViewById(R.id.rad_TS_Sex);
		edt_TS_Phone = (EditText) findViewById(R.id.edt_TS_Phone);

		edt_SP_Name = (EditText) findViewById(R.id.edt_SP_Name);
		edt_SP_Brand = (EditText) findViewById(R.id.edt_SP_Brand);
		edt_SP_Price = (EditText) findViewById(R.id.edt_SP_Price);
		edt_SP_Content = (EditText) findViewById(R.id.edt_SP_Content);

		scrollView = (ScrollView) findViewById(R.id.scrollView);
		edt_SP_ConsuTime = (TextView) findViewById(R.id.edt_SP_ConsuTime);
		time.set(System.currentTimeMillis());
		// Shown as zero-padded year-month-day; the date picker writes the same pattern, and
		// getViewData sends this text as it stands.
		edt_SP_ConsuTime.setText(time.format("%Y-%m-%d"));
		edt_SP_ConsuTime.setOnClickListener(listener);

		imageBtn[0] = (ImageView) findViewById(R.id.imgVoucher1);
		imageBtn[1] = (ImageView) findViewById(R.id.imgVoucher2);
		imageBtn[2] = (ImageView) findViewById(R.id.imgVoucher3);

		deleteImageBtn[0] = (ImageView) findViewById(R.id.delete_mgVoucher1);
		deleteImageBtn[1] = (ImageView) findViewById(R.id.delete_mgVoucher2);
		deleteImageBtn[2] = (ImageView) findViewById(R.id.delete_mgVoucher3);

		imageBtn[0].setOnClickListener(this);
		imageBtn[1].setOnClickListener(this);
		imageBtn[2].setOnClickListener(this);

		deleteImageBtn[0].setOnClickListener(this);
		deleteImageBtn[1].setOnClickListener(this);
		deleteImageBtn[2].setOnClickListener(this);

		btnValidateCode.setOnClickListener(listener);

		findViewById(R.id.btn_complaint_commit).setOnClickListener(listener);
		findViewById(R.id.btn_complaint_canel).setOnClickListener(listener);

		findViewById(R.id.btn_back).setOnClickListener(listener);
		findViewById(R.id.get_enterprise).setOnClickListener(listener);
	}

	/**
	 * Handles the clicks that are not image slots; submit only starts the chain, and the remaining
	 * steps run in the Handlers below.
	 */
	OnClickListener listener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_back:
				finish();
				break;
			case R.id.get_enterprise:
				searchEnterprise();
				break;
			case R.id.btn_ValidateCode:
				String phone = edt_TS_Phone.getText().toString();
				// Only the length is checked: any text of exactly 11 characters is sent.
				if (phone.length() != 11) {
					Toast.makeText(ConfrimComplaintActivity.this, "手机号码格式不正确" , Toast.LENGTH_LONG).show();
					return;
				}
				// checkHandler closes this dialog on every reply path.
				mProgressDialog = Utils.showOnlyProgressDialog(ConfrimComplaintActivity.this);
				GetValidateCodeRequest getValidateCodeRequest = new GetValidateCodeRequest(checkHandler, phone);
				getValidateCodeRequest.getSOAPResponse();
				break;
			case R.id.edt_SP_ConsuTime:
				choseDate();
				break;
			case R.id.btn_complaint_commit: // 提交
				CheckValidateCode();
				break;
			case R.id.btn_complaint_canel: // 取消清空所有
				clearView();
				break;
			default:
				break;
			}

		}
	};
	
	/**
	 * The chosen enterprise comes back in onActivityResult under Common.SEARCH_ENTERPRISE_RESULT.
	 */
	private void searchEnterprise(){
		Intent intent = new Intent(this,EnterpriseChoseActivity.class);
		intent.putExtra("title", "我要投诉");
		startActivityForResult(intent, Common.SEARCH_ENTERPRISE_RESULT);
	}

	/**
	 * DatePickerDialog and Time both count months from 0, so time.month passes straight through in
	 * both directions.
	 */
	private void choseDate() {
		Dialog dialog = new DatePickerDialog(this,
				new DatePickerDialog.OnDateSetListener() {

					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {

						time.year = year;
						time.month = monthOfYear;
						time.monthDay = dayOfMonth;

						edt_SP_ConsuTime.setText(time.format("%Y-%m-%d"));
					}
				}, time.year, time.month, time.monthDay);
		dialog.show();
	}

	/**
	 * msg.what is the number of seconds left: 42 shows "获取(42秒)" while the button stays disabled,
	 * and 0 restores the plain label and enables the button again.
	 */
	Handler timeHander = new Handler() {

		@Override
		public void handleMessage(android.os.Message msg) {

			if (msg.what == 0) {
				btnValidateCode.setText("获取");
				btnValidateCode.setEnabled(true);
			} else {
				btnValidateCode.setText("获取" + "(" + msg.what + "秒)");
			}

		};
	};

	/**
	 * Reply to the request for a validate code.
	 */
	Handler checkHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 300:
				if (mProgressDialog != null) {
					mProgressDialog.dismiss();
					mProgressDialog = null;
				}
				RegDataRenponse checkRenponse = new RegDataRenponse(
						(SoapObject) msg.obj);

				checkRenponse.parseSoapObject();

				Log.e(TAG, "Result--------->" + checkRenponse.getResult());

				// A result of 0 disables the button and starts a thread that posts 60, 59 and so
				// on down to 1, one second apart, and then 0; timeHander was created with the
				// activity on the main thread, so the label updates run there.
				if (checkRenponse.getResult() == 0) {
					btnValidateCode.setEnabled(false);
					new Thread() {
						@Override
						public void run() {

							for (int i = 60; i > 0; i--) {
								timeHander.sendEmptyMessage(i);
								try {
									Thread.sleep(1000);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
							timeHander.sendEmptyMessage(0);
							return;
						}


					}.start();
				} else {

					Toast.makeText(ConfrimComplaintActivity.this,
							"验证码失败，请重新获取验证码", Toast.LENGTH_LONG).show();
				}
				break;
			default:
				if (mProgressDialog != null) {
					mProgressDialog.dismiss();
					mProgressDialog = null;
				}
				Toast.makeText(ConfrimComplaintActivity.this,
						"网络异常", Toast.LENGTH_LONG).show();
				break;
			}
		}
	};

	/**
	 * Reply to the code check, the first step of the submit chain; on success the progress dialog
	 * stays open because the upload steps reuse it.
	 */
	Handler checkValidateCodeHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 300:
				CheckValidateCodeRenponse checkRenponse = new CheckValidateCodeRenponse(
						(SoapObject) msg.obj);

				checkRenponse.parseSoapObject();

				if (checkRenponse.getResult() == 0) {
					uploadFileName = "";
					// A fresh copy on every submit, so images already taken from the queue by a
					// failed earlier try are queued again; getImageBytes empties only this copy.
					uploadPaths = imgPaths.clone();
					uploadFile();
				} else {

					Toast.makeText(ConfrimComplaintActivity.this,
							"验证码不正确，请重新获取验证码", Toast.LENGTH_LONG).show();

					if (mProgressDialog != null) {
						mProgressDialog.dismiss();
						mProgressDialog = null;
					}
				}
				break;
			default:
				Toast.makeText(ConfrimComplaintActivity.this,
						"网络异常", Toast.LENGTH_LONG).show();

				if (mProgressDialog != null) {
					mProgressDialog.dismiss();
					mProgressDialog = null;
				}
				break;
			}
		}
	};

	/**
	 * Each successful upload appends its result and calls uploadFile again, which sends the next
	 * image or, when none is left, the complaint itself; with three images that is three uploads,
	 * then one commit. An empty result ends the chain.
	 */
	Handler uploadFileHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 300:
				UploadFileRenponse uploadRenponse = new UploadFileRenponse(
						(SoapObject) msg.obj);
				uploadRenponse.parseSoapObject();

				Log.e(TAG, "Result--------->" + uploadRenponse.getResult());

				if (!TextUtils.isEmpty(uploadRenponse.getResult())) {
					if (!TextUtils.isEmpty(uploadFileName)) {
						uploadFileName += ",";
					}
					uploadFileName += uploadRenponse.getResult();

					uploadFile();

				} else {
					if (mProgressDialog != null) {
						mProgressDialog.dismiss();
						mProgressDialog = null;
					}
					Toast.makeText(ConfrimComplaintActivity.this,
							"文件上传失败请重试", Toast.LENGTH_LONG).show();
				}
				break;
			default:

				if (mProgressDialog != null) {
					mProgressDialog.dismiss();
					mProgressDialog = null;
				}
				Toast.makeText(ConfrimComplaintActivity.this,
						"网络异常", Toast.LENGTH_LONG).show();
				break;
			}
		}
	};

	Handler regDataHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			// The dialog is closed before the switch because this is the last step of the submit
			// chain on every path. The form is cleared only when the server accepts the complaint,
			// so a failed submit keeps the input for another try.
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
				mProgressDialog = null;
			}
			switch (msg.what) {
			case 300:
				RegDataRenponse regDataRenponse = new RegDataRenponse(
						(SoapObject) msg.obj);

				regDataRenponse.parseSoapObject();

				String result = "提交成功";
				if (regDataRenponse.getResult() != 0) {
					result = "提交失败";
				}
				Toast.makeText(ConfrimComplaintActivity.this, result,
						Toast.LENGTH_LONG).show();

				if (regDataRenponse.getResult() == 0) {
					clearView();
				}
				break;
			default:
				Toast.makeText(ConfrimComplaintActivity.this,
						"网络异常", Toast.LENGTH_LONG).show();
				break;
			}
		}
	};

	/**
	 * An empty code is rejected before any dialog opens; the check is sent with the current text
	 * of the phone field.
	 */
	private void CheckValidateCode() {
		String validate_code = edtValidateCode.getText().toString();
		if (TextUtils.isEmpty(validate_code)) {
			Toast.makeText(ConfrimComplaintActivity.this, "验证码不能为空！",
					Toast.LENGTH_LONG).show();
		} else {

			mProgressDialog = Utils.showOnlyProgressDialog(ConfrimComplaintActivity.this);

			// 验证码
			CheckValidateCodeRequest checkRequest = new CheckValidateCodeRequest(
					checkValidateCodeHandler,
					edt_TS_Phone.getText().toString(), validate_code);
			checkRequest.getSOAPResponse();

		}
	}

	/**
	 * Both IConnect callbacks start their image source first and then close the chooser; the
	 * result arrives later in onActivityResult for the slot in imageIndex.
	 */
	@Override
	public void onCamera() {
		getImageFromCamera();
		mMioDialog.dismiss();
	}

	@Override
	public void onFile() {
		getImageFromAlbum();
		mMioDialog.dismiss();
	}

	/**
	 * 从相机获取图片
	 */
	protected void getImageFromCamera() {

		// The photo file is created under Common.PHOTO_PATH, and the camera starts only when
		// external storage reports mounted.
		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			doTakePhoto();
		} else {
			Toast.makeText(ConfrimComplaintActivity.this, "请确认已经插入SD卡",
					Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * 从相册获取图片
	 */
	protected void getImageFromAlbum() {

		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");// 相片类型
		startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
	}

	/**
	 * Names the file after the current time in milliseconds, creates it empty and passes its Uri
	 * as EXTRA_OUTPUT; mFileName is saved, so the path survives recreation. Any exception, whether
	 * from creating the file or from starting the camera, shows the same toast.
	 */
	protected void doTakePhoto() {
		try {
			mFileName = Common.PHOTO_PATH + File.separator
					+ System.currentTimeMillis() + ".jpg";
			mCurrentPhotoFile = new File(mFileName);
			mCurrentPhotoFile.createNewFile();
			Intent intent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(mCurrentPhotoFile));
			startActivityForResult(intent, REQUEST_CODE_CAPTURE_CAMEIA);
		} catch (Exception e) {
			Toast.makeText(ConfrimComplaintActivity.this, "未找到系统相机程序",
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * imageIndex is set before the chooser opens, so the later result knows which slot to fill.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgVoucher1:
			imageIndex = 0;
			mMioDialog = new SelectMioDialog(this, this);
			mMioDialog.show(v.getRootView());
			break;

		case R.id.delete_mgVoucher1:
			deleteImage(0);
			break;

		case R.id.imgVoucher2:
			imageIndex = 1;
			mMioDialog = new SelectMioDialog(this, this);
			mMioDialog.show(v.getRootView());
			break;

		case R.id.delete_mgVoucher2:
			deleteImage(1);
			break;

		case R.id.imgVoucher3:
			imageIndex = 2;
			mMioDialog = new SelectMioDialog(this, this);
			mMioDialog.show(v.getRootView());
			break;

		case R.id.delete_mgVoucher3:
			deleteImage(2);
			break;
		default:
			break;
		}

	}

	/**
	 * An empty slot does nothing. Confirming clears only the path and the picture, and the file on
	 * disk stays.
	 */
	private void deleteImage(final int index) {
		final String path = imgPaths[index];
		if (!TextUtils.isEmpty(path)) {
			new AlertDialog.Builder(this)
					.setTitle("提示")
					.setMessage("你确定要删除该图片吗？")
					.setNegativeButton("取消", null)
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									imgPaths[index] = "";
									imageBtn[index]
											.setBackgroundDrawable(getResources()
													.getDrawable(
															R.drawable.img_bg));
								}
							}).show();

		}
	}

	/**
	 * Deletes a file, or a directory after deleting its contents depth first; a path that does not
	 * exist does nothing.
	 */
	private void deleteFile(File file) {
		if (file.exists()) {
			if (file.isFile()) {
				file.delete();
			} else if (file.isDirectory()) {

				File files[] = file.listFiles();
				for (int i = 0; i < files.length; i++) {
					deleteFile(files[i]);
				}
			}
			file.delete();
		}
	}

	/**
	 * Runs at the start of the chain and again after each upload, so the form is checked before
	 * every step. A non-empty EmptyMsg is shown after the fill-in prompt, ends the chain and
	 * closes the dialog. Otherwise the method uploads the next queued image or, when none is left,
	 * commits the complaint.
	 */
	private void uploadFile() {

		RegData saveRegData = getViewData();

		String msg = saveRegData.EmptyMsg();

		if (!TextUtils.isEmpty(msg)) {
			Toast.makeText(this, "请填写" + msg, Toast.LENGTH_LONG).show();
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
				mProgressDialog = null;
			}
			return;
		}

		Log.e(TAG, "=============uploadFile()=============");

		String content = getImageBytes();
		if (!TextUtils.isEmpty(content)) {
			Log.i(TAG, "按顺序上传所有图片");
			UploadFileRequest uploadRequest = new UploadFileRequest(
					uploadFileHandler, content, "jpg");
			uploadRequest.getSOAPResponse();
		} else {
			commitComplain();

		}

	}

	/**
	 * Hands out one queued image per call: it takes the first non-empty slot of uploadPaths, nulls
	 * it so the next call moves on to the next slot, and returns null once no slot is left. The
	 * form's own imgPaths stay, so a submit that fails part way can be tried again.
	 */
	private String getImageBytes() {
		Log.e(TAG, "imgPaths----------->" + imgPaths);
		String path = "";
		for (int i = 0; i < uploadPaths.length; i++) {
			if (!TextUtils.isEmpty(uploadPaths[i])) {
				path = uploadPaths[i];
				uploadPaths[i] = null;
				break;
			}
		}

		if (!TextUtils.isEmpty(path)) {
			Log.e(TAG, "path----------->" + path);
			// 将图片转换成byte[] 放入upfileRequest
			return Base64.encode(getimage(path));
		} else {
			return null;
		}

	}

	/**
	 * Builds the request from the current field values, with sex 0 for rad_man and 1 otherwise,
	 * type 0 and the other text fields empty. The attachment field takes uploadFileName as it is
	 * at call time, so the call in commitComplain, made after the last upload, carries every
	 * result.
	 */
	private RegData getViewData() {
		RegData saveRegData = new RegData();
		saveRegData.setCa_Area("D0000105");
		saveRegData.setCa_BS_Name(edt_BS_Name.getText().toString());
		saveRegData.setCa_BS_Tel(edt_BS_Tel.getText().toString());
		saveRegData.setCa_BS_Address(edt_BS_Address.getText().toString());

		saveRegData.setCa_TS_Name(edt_TS_Name.getText().toString());

		saveRegData.setCa_TS_Type(0);
		saveRegData.setCa_TS_Sex(rad_TS_Sex.getCheckedRadioButtonId() == R.id.rad_man ? 0
				: 1);
		saveRegData.setCa_TS_Phone(edt_TS_Phone.getText().toString());
		saveRegData.setCa_TS_Tel("");
		saveRegData.setCa_TS_Email("");

		saveRegData.setCa_SP_Name(edt_SP_Name.getText().toString());
		saveRegData.setCa_SP_Brand(edt_SP_Brand.getText().toString());
		saveRegData.setCa_SP_Price(edt_SP_Price.getText().toString());
		saveRegData.setCa_SP_ConsuTime(edt_SP_ConsuTime.getText().toString());
		saveRegData.setCa_SP_DamTime("");
		saveRegData.setCa_SP_Content(edt_SP_Content.getText().toString());
		saveRegData.setcA_SP_FJ1(uploadFileName);

		saveRegData.setIphoneCode(iphoneCode);

		Log.e(TAG, "uploadFileName------->" + uploadFileName);

		return saveRegData;
	}

	/**
	 * Clears the uploaded names and replaces imgPaths with a new array of nulls, which count as
	 * empty slots; the image views keep their pictures.
	 */
	private void clearFileDisplay() {
		uploadFileName = "";
		imgPaths = null;
		imgPaths = new String[3];
	}

	/**
	 * Last step of the chain; the reply goes to regDataHandler.
	 */
	private void commitComplain() {

		RegDataRequest regDatarequest = new RegDataRequest(regDataHandler,

				getViewData());
		regDatarequest.getSOAPResponse();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.e(TAG, "requestCode------------>" + requestCode);
		// Only a taken photo is sent to cropping. The photo path comes from mCurrentPhotoFile, set
		// in doTakePhoto, not from data.
		if (requestCode == REQUEST_CODE_CAPTURE_CAMEIA && resultCode == RESULT_OK) {
			Log.e(TAG, "mCurrentPhotoFile == null------------>"
					+ (mCurrentPhotoFile == null));
			Intent intent = new Intent(ConfrimComplaintActivity.this,
					CropImageActivity.class);
			intent.putExtra("PATH", mCurrentPhotoFile.getPath());
			startActivityForResult(intent, CAMERA_CROP_DATA);
			scrollView.fullScroll(View.FOCUS_DOWN);

		}
		// The album result is turned into a file path by getPath and shown at once, with no
		// cropping step.
		if (requestCode == REQUEST_CODE_PICK_IMAGE && data != null) {
			String currentFilePath = getPath(data.getData());
			Log.e(TAG, "currentFilePath--------->" + currentFilePath);
			// A null path from getPath leaves the slot empty for upload, since getImageBytes skips
			// empty entries.
			imgPaths[imageIndex] = currentFilePath;
			imageBtn[imageIndex].setBackgroundDrawable(Drawable
					.createFromPath(imgPaths[imageIndex]));
			scrollView.fullScroll(View.FOCUS_DOWN);
		}
		// The cropped file replaces the slot's path; only the presence of data is checked, not
		// resultCode.
		if (requestCode == CAMERA_CROP_DATA && data != null) {
			String path = data.getStringExtra("PATH");
			imgPaths[imageIndex] = path;
			imageBtn[imageIndex].setBackgroundDrawable(Drawable
					.createFromPath(imgPaths[imageIndex]));
			Log.d(TAG, "裁剪后得到的图片的路径是 = " + path);
			scrollView.fullScroll(View.FOCUS_DOWN);
		}
		// The chosen enterprise fills the three business fields.
		if (requestCode == Common.SEARCH_ENTERPRISE_RESULT && data != null) {
			//回选
			edt_BS_Name.setText(data.getStringExtra("name"));
			edt_BS_Tel.setText(data.getStringExtra("phone"));
			edt_BS_Address.setText(data.getStringExtra("address"));
			
			
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 压缩后的图片返回字节包
	 * 
	 * @param srcPath
	 * @return
	 */
	public static byte[] getimage(String srcPath) {
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		// 开始读入图片，此时把options.inJustDecodeBounds 设回true了
		newOpts.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, only outWidth and outHeight are filled in and no pixels are
		// loaded.
		Bitmap bitmap = BitmapFactory.decodeFile(srcPath, newOpts);// 此时返回bm为空

		newOpts.inJustDecodeBounds = false;
		int w = newOpts.outWidth;
		int h = newOpts.outHeight;
		float hh = 800f;// 这里设置高度为800f
		float ww = 480f;// 这里设置宽度为480f
		// 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
		int be = 1;// be=1表示不缩放
		// Worked case: a 3264 by 2448 photo is wider than tall and wider than 480, so be =
		// (int)(3264 / 480) = 6. The decoder rounds inSampleSize down to a power of two, 4, and
		// decodes 816 by 612. A portrait 2448 by 3264 gives (int)(3264 / 800) = 4, while a square
		// image takes neither branch and keeps be = 1.
		if (w > h && w > ww) {// 如果宽度大的话根据宽度固定大小缩放
			be = (int) (newOpts.outWidth / ww);
		} else if (w < h && h > hh) {// 如果高度高的话根据高度固定大小缩放
			be = (int) (newOpts.outHeight / hh);
		}
		if (be <= 0)
			be = 1;
		newOpts.inSampleSize = be;// 设置缩放比例
		// 重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
		bitmap = BitmapFactory.decodeFile(srcPath, newOpts);

		// 压缩好比例大小后再进行质量压缩
		return compressImage(bitmap, srcPath);
	}

	public static byte[] compressImage(Bitmap image, String srcPath) {

		// 旋转
		int digree = readPictureDegree(srcPath);
		// The angle comes from the EXIF tag of the source file, because the decoded bitmap itself
		// carries no orientation.
		image = rotaingImageView(digree, image);

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
		int options = 100;

		// The size test uses whole kilobytes, so anything under 201 × 1024 bytes passes. The first
		// pass writes again at quality 100, then at 90, 80 and so on. A picture of 350 KB at
		// quality 100 is therefore rewritten at 100, then at 90, until one pass gives 200 KB or
		// less.
		while (baos.toByteArray().length / 1024 > 200) { // 循环判断如果压缩后图片是否大于200kb,大于继续压缩
			baos.reset();// 重置baos即清空baos
			image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
			options -= 10;// 每次都减少10
		}

		return baos.toByteArray();// 转换为byte数组

	}

	/*
	 * 旋转图片
	 * 
	 * @param angle
	 * 
	 * @param bitmap
	 * 
	 * @return Bitmap
	 */
	public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
		// 根据旋转角度，生成旋转矩阵
		Matrix matrix = new Matrix();
		// createBitmap sizes the new bitmap to the turned bounds, so an angle of 90 or 270 swaps
		// width and height; a null bitmap is returned unchanged.
		matrix.postRotate(angle);
		System.out.println("angle2=" + angle);
		// 将原始图片按照旋转矩阵进行旋转，并得到新的图片
		if (bitmap != null) {
			bitmap = Bitmap.createBitmap(bitmap, 0, 0,
					bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		}
		return bitmap;
	}

	/**
	 * 读取图片的旋转的角度
	 * 
	 * @param path
	 *            图片绝对路径
	 * @return degree旋转的角度
	 */
	public static int readPictureDegree(String path) {
		// Mirrored or other orientations, and any read error, give 0, which leaves the image as it
		// is.
		int degree = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			int orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	public String getPath(Uri uri) {
		String path = null;
		// Only URIs with an authority are queried through the "_data" column; any other URI, or a
		// provider that gives no cursor or no such column, yields null.
		if (!TextUtils.isEmpty(uri.getAuthority())) {
			String[] projection = { "_data" };
			// managedQuery hands the cursor's lifetime to the activity, so the cursor is not
			// closed here.
			Cursor cursor = managedQuery(uri, projection, null, null, null);
			int column_index = cursor == null ? -1 : cursor.getColumnIndex("_data");
			if (column_index >= 0 && cursor.moveToFirst()) {
				path = cursor.getString(column_index);
			}
			Log.e(TAG, "path---------------->" + path);

		}
		return path;
	}

	/**
	 * Needs the phone-state permission; onCreate reads it once and the value goes out with each
	 * complaint.
	 */
	private String getuniqueId(){
		return ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
	}
}
