/*
 * Covers the enterprise search started from both forms. Keywords arrive asynchronously to fill a
 * grid, a keyword or an area narrows the results, and picking a row returns RESULT_OK with the
 * enterprise, which the calling form copies into its fields. Each test hands the search's result
 * back to its form by hand, because the tests drive each screen separately.
 */
package com.ixriren.consumer.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixriren.consumer.R;
import com.ixriren.consumer.ServiceTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class EnterpriseChoseTest extends ServiceTest {

	/** Opens the search from the form's get_enterprise, as the form starts it. */
	EnterpriseChoseActivity open(Activity from) {
		from.findViewById(R.id.get_enterprise).performClick();
		// The search is built from the very intent the form started, so extras such as the one
		// that sets its title reach it.
		Intent intent = shadowOf(from).getNextStartedActivity();
		EnterpriseChoseActivity search = Robolectric.buildActivity(EnterpriseChoseActivity.class, intent).setup()
				.get();
		// Pointing form at the search makes type and text act on its views.
		form = search;
		return search;
	}

	@Test
	public void keywordAreaSearchAndPickFillTheComplaint() {
		ConfrimComplaintActivity complaint = Robolectric.setupActivity(ConfrimComplaintActivity.class);
		EnterpriseChoseActivity search = open(complaint);
		assertEquals("我要投诉", text(R.id.title_text));
		GridView grid = (GridView) search.findViewById(R.id.gview);
		ListView list = (ListView) search.findViewById(R.id.list_debname);
		// The keyword grid fills only after an asynchronous answer, with six entries.
		waitFor(() -> grid.getAdapter() != null && grid.getChildCount() == 6);

		// Clicking the first keyword writes 超市 into the search box and searches at once, giving
		// one match.
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		assertEquals("超市", text(R.id.key_word));
		waitFor(() -> list.getAdapter().getCount() == 1);
		assertEquals("苏州百货超市", ((EnterpriseAdapter) list.getAdapter()).getItem(0).getDepa_Name());

		search.findViewById(R.id.area_spinner).performClick();
		ListView areas = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView();
		// The popup's fifth row is 昆山市; searching again lists 昆山万家超市 first.
		areas.performItemClick(null, 4, 4);
		assertEquals("昆山市", text(R.id.area_spinner));
		search.findViewById(R.id.search_btn).performClick();
		waitFor(() -> "昆山万家超市".equals(((EnterpriseAdapter) list.getAdapter()).getItem(0).getDepa_Name()));

		shadowOf(list).performItemClick(0);
		assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
		Intent result = shadowOf(search).getResultIntent();
		// Delivers the search's result intent to the complaint as its activity result. The
		// complaint then fills name, phone and address from it.
		shadowOf(complaint).receiveResult(new Intent(complaint, EnterpriseChoseActivity.class), Activity.RESULT_OK,
				result);
		assertEquals("昆山万家超市", ((TextView) complaint.findViewById(R.id.edt_BS_Name)).getText().toString());
		assertEquals("0512-57230004", ((TextView) complaint.findViewById(R.id.edt_BS_Tel)).getText().toString());
		assertEquals("昆山市前进中路50号", ((TextView) complaint.findViewById(R.id.edt_BS_Address)).getText().toString());
	}

	@Test
	public void emptyKeywordIsRefusedAndPickFillsTheConsultation() {
		DisabuseActivity consultation = Robolectric.setupActivity(DisabuseActivity.class);
		EnterpriseChoseActivity search = open(consultation);
		// An empty keyword is refused at once, with no request made.
		search.findViewById(R.id.search_btn).performClick();
		assertEquals("请输入企业名称", ShadowToast.getTextOfLatestToast());

		type(R.id.key_word, "电器");
		search.findViewById(R.id.search_btn).performClick();
		ListView list = (ListView) search.findViewById(R.id.list_debname);
		waitFor(() -> list.getAdapter().getCount() == 1);
		shadowOf(list).performItemClick(0);
		shadowOf(consultation).receiveResult(new Intent(consultation, EnterpriseChoseActivity.class),
				Activity.RESULT_OK, shadowOf(search).getResultIntent());
		assertEquals("苏州家电电器商城",
				((TextView) consultation.findViewById(R.id.enterprise_name)).getText().toString());
		assertEquals("苏州市姑苏区观前街20号",
				((TextView) consultation.findViewById(R.id.enterprise_address)).getText().toString());
	}
}
