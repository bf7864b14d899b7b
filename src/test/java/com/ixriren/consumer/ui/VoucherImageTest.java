/*
 * Tests two static image helpers of the complaint form. getimage scales big photos down and turns
 * them by their EXIF orientation, and readPictureDegree reads that orientation as degrees. photo
 * writes a JPEG of a given size, and size decodes bytes back into its width and height.
 */
package com.ixriren.consumer.ui;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** getimage's rules that the voucher upload rests on. */
@RunWith(RobolectricTestRunner.class)
public class VoucherImageTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** A photo as the camera leaves it: a JPEG of that size, with an EXIF orientation when given. */
	static String photo(File file, int width, int height, String orientation) throws IOException {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// A solid colour gives a valid file; the picture content itself is never checked.
		bitmap.eraseColor(0xFF3366CC);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		if (orientation != null) {
			// Written once the file exists, since ExifInterface edits a saved JPEG.
			ExifInterface exif = new ExifInterface(file.getPath());
			exif.setAttribute(ExifInterface.TAG_ORIENTATION, orientation);
			exif.saveAttributes();
		}
		return file.getPath();
	}

	static String size(byte[] jpeg) {
		Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
		return bitmap.getWidth() + "x" + bitmap.getHeight();
	}

	String photo(int width, int height, String orientation) throws IOException {
		return photo(folder.newFile(), width, height, orientation);
	}

	@Test
	public void largePhotosAreSampledDownByTheTruncatedRatio() throws Exception {
		// Both 1100x500 and 500x1700 come out halved, while 400x300 and 800x800 keep their size.
		assertEquals("550x250", size(ConfrimComplaintActivity.getimage(photo(1100, 500, null))));
		assertEquals("250x850", size(ConfrimComplaintActivity.getimage(photo(500, 1700, null))));
		assertEquals("400x300", size(ConfrimComplaintActivity.getimage(photo(400, 300, null))));
		assertEquals("800x800", size(ConfrimComplaintActivity.getimage(photo(800, 800, null))));
	}

	@Test
	public void exifOrientationTurnsThePhoto() throws Exception {
		assertEquals(90, ConfrimComplaintActivity.readPictureDegree(photo(20, 10, "6")));
		assertEquals(180, ConfrimComplaintActivity.readPictureDegree(photo(20, 10, "3")));
		assertEquals(270, ConfrimComplaintActivity.readPictureDegree(photo(20, 10, "8")));
		// Orientation values 6, 3 and 8 read as 90, 180 and 270 degrees; value 2 and a file that
		// does not exist both give 0.
		assertEquals(0, ConfrimComplaintActivity.readPictureDegree(photo(20, 10, "2")));
		assertEquals(0, ConfrimComplaintActivity.readPictureDegree(folder.getRoot() + "/missing.jpg"));
		// A 20x10 photo tagged 6 comes back as 10x20, turned by getimage.
		assertEquals("10x20", size(ConfrimComplaintActivity.getimage(photo(20, 10, "6"))));
	}
}
