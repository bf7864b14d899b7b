/*
 * Drives the consultation form. The code button refuses a 12-digit phone, submit checks the fields
 * before the code, a wrong code keeps the input, and a good code saves to consult.txt and clears
 * the form.
 */
package com.ixriren.consumer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.ixriren.consumer.R;
import com.ixriren.consumer.ServiceTest;

import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class DisabuseTest extends ServiceTest {
	{
		form = Robolectric.setupActivity(DisabuseActivity.class);
	}

	@Test
	public void smsCodeNeedsElevenDigitsAndCountsDown() {
		// Twelve digits, one too many, is refused just as too few are.
		checkSmsCode(R.id.telphone, R.id.get_validatecode, "138123456789");
	}

	@Test
	public void submitChecksFieldsThenCodeThenSaves() throws Exception {
		type(R.id.telphone, PHONE);
		type(R.id.validate_code, "123456");
		form.findViewById(R.id.btn_disabuse_commit).performClick();
		assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
		// The missing name is reported at once, with no dialog opened, before any code is checked.
		assertNull(ShadowDialog.getLatestDialog());

		String code = requestCode(R.id.telphone, R.id.get_validatecode);
		type(R.id.enterprise_name, "苏州百货超市");
		type(R.id.my_name, "李四");
		type(R.id.question_content, "会员卡能否退款？");
		// A code known to differ from the one the service issued.
		type(R.id.validate_code, code.equals("000000") ? "000001" : "000000");
		form.findViewById(R.id.btn_disabuse_commit).performClick();
		toast("验证码不正确，请重新获取验证码");
		// A refused code leaves the filled fields in place.
		assertEquals("李四", text(R.id.my_name));

		type(R.id.validate_code, code);
		form.findViewById(R.id.btn_disabuse_commit).performClick();
		toast("提交成功");
		// Consultations go to consult.txt, not to the complaints' regdata.txt.
		String record = Files.readAllLines(data.resolve("consult.txt")).get(0);
		assertTrue(record, record.contains("ca_TS_Name=李四\t"));
		assertTrue(record, record.contains("ca_SP_Content=会员卡能否退款？\t"));
		assertEquals("", text(R.id.my_name));
	}

	@Test
	public void cancelClears() {
		type(R.id.my_name, "李四");
		type(R.id.question_content, "问题");
		form.findViewById(R.id.btn_disabuse_canel).performClick();
		assertEquals("", text(R.id.my_name));
		assertEquals("", text(R.id.question_content));
	}
}
