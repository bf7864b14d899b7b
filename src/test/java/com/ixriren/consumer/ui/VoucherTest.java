/*
 * Tests the complaint form's three voucher slots. A slot is filled either from the album through a
 * content provider or from the camera through CropImageActivity. A filled slot can be deleted
 * after a confirmation, and submit uploads the filled slots and records their stored names with
 * the complaint. Slots are checked by the width of their background: 16 while empty, and the
 * picture's width once filled. controller is kept so the camera test can recreate the form
 * mid-flow.
 */
package com.ixriren.consumer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.ixriren.consumer.R;
import com.ixriren.consumer.ServiceTest;
import com.ixriren.consumer.util.Common;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class VoucherTest extends ServiceTest {
	static final int[] SLOTS = { R.id.imgVoucher1, R.id.imgVoucher2, R.id.imgVoucher3 };

	/** The album's media store: answers the "_data" column with the uri's path parameter, or only a name without one. */
	public static class Album extends ContentProvider {
		public boolean onCreate() {
			return true;
		}

		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			String path = uri.getQueryParameter("path");
			// Without a path parameter the one column is named _display_name, so a reader asking
			// for _data finds no such column.
			MatrixCursor cursor = new MatrixCursor(new String[] { path == null ? "_display_name" : "_data" });
			cursor.addRow(new Object[] { path });
			return cursor;
		}

		public String getType(Uri uri) {
			return "image/jpeg";
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/**
	 * Kept as a field so cameraPhotoIsCroppedIntoTheSlot can recreate the same form.
	 */
	ActivityController<ConfrimComplaintActivity> controller = Robolectric.buildActivity(ConfrimComplaintActivity.class);

	{
		form = controller.setup().get();
		Robolectric.setupContentProvider(Album.class, "album.test");
	}

	/** Taps the slot and then the popup's choice; returns the intent the form started. */
	Intent choose(int slot, int choice) {
		form.findViewById(SLOTS[slot]).performClick();
		// Tapping the slot opens a popup window, and the choice is a button inside its content
		// view.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(choice)
				.performClick();
		return shadowOf(form).getNextStartedActivity();
	}

	void pickUri(int slot, String uri) {
		Intent pick = choose(slot, R.id.file_btn);
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals("image/*", pick.getType());
		// Answers the pick as the gallery would, with the image uri as the result data.
		shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse(uri)));
	}

	void pick(int slot, String path) {
		pickUri(slot, "content://album.test/images?path=" + path);
	}

	int slotWidth(int slot) {
		return ((ImageView) form.findViewById(SLOTS[slot])).getBackground().getIntrinsicWidth();
	}

	String photo(int width, int height) throws Exception {
		// Kept under the test's data folder, which is made fresh for each test.
		return VoucherImageTest.photo(Files.createTempFile(data, "photo", ".jpg").toFile(), width, height, null);
	}

	@Test
	public void albumFillsTheTappedSlot() throws Exception {
		// 16 is the width of the empty slot's picture.
		assertEquals(16, slotWidth(0));
		// A provider with no "_data" column, or no provider, gives no path.
		pickUri(0, "content://album.test/images");
		pickUri(0, "content://nothing.test/images/1");
		// Only a uri with a readable _data path fills the slot; the two picks before it must leave
		// the form working.
		pick(0, photo(120, 90));
		assertEquals(120, slotWidth(0));
	}

	@Test
	public void cameraPhotoIsCroppedIntoTheSlot() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		// With no SD card nothing is started and the user is asked to insert one.
		assertNull(choose(1, R.id.camera_btn));
		assertEquals("请确认已经插入SD卡", ShadowToast.getTextOfLatestToast());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		new File(Common.PHOTO_PATH).mkdirs();
		// A cancelled capture starts no crop screen.
		shadowOf(form).receiveResult(choose(1, R.id.camera_btn), Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(form).getNextStartedActivity());

		Intent capture = choose(1, R.id.camera_btn);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		File shot = new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		assertEquals(new File(Common.PHOTO_PATH), shot.getParentFile());
		// Writes a 120x90 JPEG at the path the form handed to the camera.
		VoucherImageTest.photo(shot, 120, 90, null);
		// The form may be recreated while the camera is in front.
		form = controller.recreate().get();
		// After recreation the form still knows the capture's path, as the crop intent's PATH
		// shows.
		shadowOf(form).receiveResult(capture, Activity.RESULT_OK, null);

		Intent cropIntent = shadowOf(form).getNextStartedActivity();
		assertEquals(shot.getPath(), cropIntent.getStringExtra("PATH"));
		CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropIntent).setup().get();
		ImageView image = (ImageView) crop.findViewById(R.id.crop_image);
		assertEquals(120, image.getDrawable().getIntrinsicWidth());
		crop.findViewById(R.id.rotateRight).performClick();
		crop.findViewById(R.id.rotateRight).performClick();
		crop.findViewById(R.id.rotateLeft).performClick();
		// Right, right, left is one quarter turn, so 120x90 becomes 90 wide.
		assertEquals(90, image.getDrawable().getIntrinsicWidth());
		crop.findViewById(R.id.okBtn).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
		// Handing the crop result back fills slot 1 from the saved file, which is now 90 wide.
		shadowOf(form).receiveResult(cropIntent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
		assertEquals(90, slotWidth(1));

		CropImageActivity cancelled = Robolectric.buildActivity(CropImageActivity.class, cropIntent).setup().get();
		cancelled.findViewById(R.id.cancelBtn).performClick();
		assertTrue(cancelled.isFinishing());
		// Cancel sets no result, and a cancelled result leaves the slot's picture as it was.
		assertNull(shadowOf(cancelled).getResultIntent());
		shadowOf(form).receiveResult(cropIntent, Activity.RESULT_CANCELED, null);
		assertEquals(90, slotWidth(1));
	}

	@Test
	public void deleteAsksOnlyForAFilledSlot() throws Exception {
		form.findViewById(R.id.delete_mgVoucher1).performClick();
		// The delete button of an empty slot opens no dialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		pick(0, photo(120, 90));
		form.findViewById(R.id.delete_mgVoucher1).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("你确定要删除该图片吗？", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Confirming returns the slot to its empty 16-wide picture.
		waitFor(() -> slotWidth(0) == 16);
	}

	@Test
	public void submitUploadsTheVouchersWithTheComplaint() throws Exception {
		pick(0, photo(120, 90));
		// Slots 0 and 2 are filled, with slot 1 left empty between them.
		pick(2, photo(60, 80));
		type(R.id.edt_BS_Name, "苏州百货超市");
		type(R.id.edt_TS_Name, "张三");
		type(R.id.edt_SP_Content, "屏幕有坏点");
		type(R.id.edt_validate_code, requestCode(R.id.edt_TS_Phone, R.id.btn_ValidateCode));
		// A failed upload keeps every voucher for the next try.
		Files.write(data.resolve("uploads"), new byte[0]);
		form.findViewById(R.id.btn_complaint_commit).performClick();
		toast("网络异常");
		Files.delete(data.resolve("uploads"));
		form.findViewById(R.id.btn_complaint_commit).performClick();
		toast("提交成功");

		List<String> stored = new ArrayList<String>();
		try (Stream<java.nio.file.Path> files = Files.list(data.resolve("uploads"))) {
			stored.addAll(files.map(file -> file.getFileName().toString()).collect(Collectors.toList()));
		}
		// One stored file per filled slot. Each file must start with the two bytes that begin
		// every JPEG and must decode as an image.
		assertEquals(2, stored.size());
		for (String name : stored) {
			byte[] jpeg = Files.readAllBytes(data.resolve("uploads").resolve(name));
			assertEquals((byte) 0xFF, jpeg[0]);
			assertEquals((byte) 0xD8, jpeg[1]);
			assertNotNull(android.graphics.BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length));
		}
		String record = Files.readAllLines(data.resolve("regdata.txt")).get(0);
		// The cA_SP_FJ1 field carries the stored names joined by commas. Both lists are sorted
		// because their order is not fixed.
		String sent = record.replaceAll(".*\tcA_SP_FJ1=([^\t]*)\t.*", "$1");
		List<String> names = new ArrayList<String>(List.of(sent.split(",")));
		Collections.sort(names);
		Collections.sort(stored);
		assertEquals(stored, names);
		// A successful submit empties the slots and the form's fields.
		assertEquals(16, slotWidth(0));
		assertEquals(16, slotWidth(2));
		assertEquals("", text(R.id.edt_BS_Name));
	}
}
