/*
 * Drives the complaint form against the service. It covers the code button, the order of the
 * submit checks, clearing the form, the consumption date picker, and the error shown when the
 * service is down.
 */
package com.ixriren.consumer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;

import com.ixriren.consumer.R;
import com.ixriren.consumer.ServiceTest;

import java.nio.file.Files;
import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ComplaintTest extends ServiceTest {
	{
		// Runs when JUnit constructs the test, before startService. Anything the form asks of the
		// service while it is being created would therefore not reach this test's service.
		form = Robolectric.setupActivity(ConfrimComplaintActivity.class);
	}

	void fill() {
		type(R.id.edt_BS_Name, "苏州百货超市");
		type(R.id.edt_TS_Name, "张三");
		type(R.id.edt_SP_Name, "电视机");
		type(R.id.edt_SP_Content, "屏幕有坏点");
	}

	@Test
	public void smsCodeNeedsElevenDigitsAndCountsDown() {
		checkSmsCode(R.id.edt_TS_Phone, R.id.btn_ValidateCode, "1381234");
	}

	@Test
	public void submitChecksCodeAndFieldsThenSaves() throws Exception {
		form.findViewById(R.id.btn_complaint_commit).performClick();
		assertEquals("验证码不能为空！", ShadowToast.getTextOfLatestToast());

		String code = requestCode(R.id.edt_TS_Phone, R.id.btn_ValidateCode);
		// Any six digits other than the real code: 000000, unless that is the code itself.
		type(R.id.edt_validate_code, code.equals("000000") ? "000001" : "000000");
		form.findViewById(R.id.btn_complaint_commit).performClick();
		toast("验证码不正确，请重新获取验证码");

		type(R.id.edt_validate_code, code);
		form.findViewById(R.id.btn_complaint_commit).performClick();
		toast("请填写企业名称");

		fill();
		// A single space gets past the form's own checks, but the save is refused and the typed
		// fields are kept for another try.
		type(R.id.edt_SP_Content, " ");
		form.findViewById(R.id.btn_complaint_commit).performClick();
		toast("提交失败");
		assertEquals("苏州百货超市", text(R.id.edt_BS_Name));

		type(R.id.edt_SP_Content, "屏幕有坏点");
		form.findViewById(R.id.btn_complaint_commit).performClick();
		toast("提交成功");
		// Each complaint is one line of key=value fields ending in tabs. The trailing tab in each
		// expected string makes the match exact.
		String record = Files.readAllLines(data.resolve("regdata.txt")).get(0);
		assertTrue(record, record.contains("ca_BS_Name=苏州百货超市\t"));
		assertTrue(record, record.contains("ca_TS_Phone=" + PHONE + "\t"));
		assertTrue(record, record.contains("ca_SP_Content=屏幕有坏点\t"));
		assertEquals("", text(R.id.edt_BS_Name));
		assertEquals("", text(R.id.edt_validate_code));
	}

	@Test
	public void cancelClearsAndDateIsChosen() {
		fill();
		form.findViewById(R.id.btn_complaint_canel).performClick();
		assertEquals("", text(R.id.edt_BS_Name));
		assertEquals("", text(R.id.edt_SP_Content));

		assertEquals(LocalDate.now().toString(), text(R.id.edt_SP_ConsuTime));
		form.findViewById(R.id.edt_SP_ConsuTime).performClick();
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Months are zero-based in the picker, so month 0 is January and the field reads
		// 2024-01-15.
		dialog.updateDate(2024, 0, 15);
		dialog.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals("2024-01-15", text(R.id.edt_SP_ConsuTime));
	}

	@Test
	public void noServiceShowsNetworkError() {
		// With the service stopped, even the code request ends in the network error toast.
		service.stop();
		type(R.id.edt_TS_Phone, PHONE);
		form.findViewById(R.id.btn_ValidateCode).performClick();
		toast("网络异常");
	}
}
