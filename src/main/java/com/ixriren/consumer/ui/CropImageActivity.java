/*
 * Shows the photo at the path from the "PATH" extra and lets the user turn it in quarter turns. On
 * OK it writes the turned image back over the same file and returns that path in "PATH" with
 * RESULT_OK. The decoded bitmap is the only state: each rotation replaces it, and save compresses
 * whatever it holds at that moment. Cancel finishes with no result set.
 */
package com.ixriren.consumer.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.ixriren.consumer.R;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍照后的图片：旋转后保存，extra "PATH" 传入并返回图片路径
 */
public class CropImageActivity extends Activity implements View.OnClickListener {

	private String path;
	private Bitmap bitmap;
	private ImageView imageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.crop_image);
		path = getIntent().getStringExtra("PATH");
		bitmap = BitmapFactory.decodeFile(path);
		imageView = (ImageView) findViewById(R.id.crop_image);
		imageView.setImageBitmap(bitmap);
		findViewById(R.id.rotateLeft).setOnClickListener(this);
		findViewById(R.id.rotateRight).setOnClickListener(this);
		findViewById(R.id.okBtn).setOnClickListener(this);
		findViewById(R.id.cancelBtn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rotateLeft:
			rotate(-90);
			break;
		case R.id.rotateRight:
			rotate(90);
			break;
		case R.id.okBtn:
			save();
			break;
		case R.id.cancelBtn:
			finish();
			break;
		}
	}

	private void rotate(int angle) {
		// The returned bitmap replaces the held one, so turns add up. For example, right, right,
		// left is a net 90, and a 120x90 photo then shows 90 wide.
		bitmap = ConfrimComplaintActivity.rotaingImageView(angle, bitmap);
		imageView.setImageBitmap(bitmap);
	}

	private void save() {
		try {
			// The file is overwritten in place as a JPEG at quality 100. Closing in finally
			// releases the stream even when compress throws.
			FileOutputStream out = new FileOutputStream(path);
			try {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			} finally {
				out.close();
			}
			Intent data = new Intent();
			data.putExtra("PATH", path);
			setResult(RESULT_OK, data);
			finish();
		} catch (IOException e) {
			// On a write or close failure the screen stays open with no result, so the user can
			// try again or cancel.
			Toast.makeText(this, "图片保存失败", Toast.LENGTH_LONG).show();
		}
	}
}
