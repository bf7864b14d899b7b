/*
 * Lets the user pick an enterprise by area and name keyword and returns the chosen enterprise's
 * name, phone and address to the calling activity. On start it requests a keyword list, and the
 * getDepName handler shows it in the grid; tapping a keyword or the search button calls
 * searchKeyWord, whose reply reaches getDepList and fills the list. Both requests share one
 * mProgressDialog field: it is set just before each request, and whichever handler answers
 * dismisses it and clears it. The area field is filled from a popup list built over the fixed
 * areas array.
 */
package com.ixriren.consumer.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.ixriren.consumer.R;
import com.ixriren.consumer.ui.bean.Enterprise;
import com.ixriren.consumer.util.Utils;
import com.ixriren.consumer.webservice.enterprisechose.DepListRenponse;
import com.ixriren.consumer.webservice.enterprisechose.DepNameKeyRenponse;
import com.ixriren.consumer.webservice.enterprisechose.DepNameKeyRequest;
import com.ixriren.consumer.webservice.enterprisechose.DeptListRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;

public class EnterpriseChoseActivity extends Activity {
	protected static final String TAG = EnterpriseChoseActivity.class.getName();

	private TextView area_spinner;
	private EditText key_word;
	private ListView mListView;

	public Dialog mProgressDialog;
	private EnterpriseAdapter adapter;

	private GridView gview;
	private List<Map<String, Object>> data_list;
	private SimpleAdapter sim_adapter;
	private PopupWindow pWindow;
	private String[] areas = { "苏州市", "常熟市", "张家港市", "太仓市", "昆山市", "吴江区", "吴中区", "相城区", "高新区", "姑苏区", };

	/**
	 * Puts the tapped enterprise's name, phone and address into the result intent under the keys
	 * "name", "phone" and "address", then closes the screen with RESULT_OK.
	 */
	AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {

		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Enterprise mEnterprise = adapter.getItem(position);
			Intent data = new Intent();
			data.putExtra("name", mEnterprise.getDepa_Name());
			data.putExtra("phone", mEnterprise.getDepa_Phone());
			data.putExtra("address", mEnterprise.getDepa_Address());
			setResult(RESULT_OK, data);
			finish();
		}
	};
	View.OnClickListener l = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_back:
				finish();
				break;
			case R.id.area_spinner:
				// The popup's rows follow the order of areas, so the clicked position indexes
				// straight into that array to get the text shown in area_spinner.
				popWindowArea(area_spinner, areas,
						new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								dismissPop();
								area_spinner.setText(areas[position]);
							}
						});
				break;
			case R.id.search_btn:
				// The area is sent as whatever text the field holds, even when empty; only an
				// empty keyword is rejected, inside searchKeyWord.
				String area = area_spinner.getText().toString();
				String keyword = key_word.getText().toString();
				searchKeyWord(area, keyword);
				break;
			}
		}
	};
	Handler getDepList = new Handler() {
		public void handleMessage(Message msg) {
			// Clearing the field after dismissing means a later request's dialog is never
			// dismissed twice here.
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
				mProgressDialog = null;
			}
			// Only what 300 is parsed as a dept list reply; any other value shows the error toast
			// and leaves the list as it was.
			if (msg.what == 300) {
				DepListRenponse response = new DepListRenponse(
						(SoapObject) msg.obj);
				response.parseSoapObject();
				adapter.setNotiData(response.getResult());
			} else {
				Toast.makeText(EnterpriseChoseActivity.this, "网络异常",
						Toast.LENGTH_LONG).show();
			}
		};
	};
	Handler getDepName = new Handler() {
		public void handleMessage(Message msg) {
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
				mProgressDialog = null;
			}
			// As with getDepList, only what 300 is parsed; here the result array of keywords
			// replaces the grid contents.
			if (msg.what == 300) {
				DepNameKeyRenponse response = new DepNameKeyRenponse(
						(SoapObject) msg.obj);
				response.parseSoapObject();
				setGridViewData(response.getResult());
			} else {
				Toast.makeText(EnterpriseChoseActivity.this, "网络异常",
						Toast.LENGTH_LONG).show();
			}
		};
	};

	/**
	 * Appends one map per keyword, each under the key "text", to data_list, and returns that same
	 * list. data_list must already be assigned, as setGridViewData does, or this throws a
	 * NullPointerException.
	 */
	public List<Map<String, Object>> getData(String[] keyWords) {
		for (int i = 0; i < keyWords.length; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("text", keyWords[i]);
			data_list.add(map);
		}
		return data_list;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_enterprise_chose);
		TextView titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText(getIntent().getStringExtra("title"));
		area_spinner = (TextView) findViewById(R.id.area_spinner);
		key_word = (EditText) findViewById(R.id.key_word);
		mListView = (ListView) findViewById(R.id.list_debname);
		adapter = new EnterpriseAdapter(EnterpriseChoseActivity.this);
		mListView.setAdapter(adapter); 
		mListView.setOnItemClickListener(mOnItemClickListener);
		area_spinner.setOnClickListener(l);
		findViewById(R.id.btn_back).setOnClickListener(l);
		findViewById(R.id.search_btn).setOnClickListener(l);

		// Keyword grid: a tap highlights the chosen cell, copies its text into the keyword box and
		// runs a search at once.
		gview = (GridView) findViewById(R.id.gview);
		gview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Adapter positions are turned into visible child indexes by subtracting the first
				// visible position: with the first visible cell at 3, position 5 is child 2. Cells
				// scrolled off screen give null and are skipped, while the tapped cell is styled
				// through the view passed in.
				for (int i = 0; i < parent.getCount(); i++) {
					View v = parent.getChildAt(i - parent.getFirstVisiblePosition());
					if (position == i) {
						view.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.keyword_bg_item));
						TextView tv = (TextView) view.findViewById(R.id.text);
						tv.setTextColor(getResources().getColor(
								android.R.color.white));
					} else if (v != null) {
						v.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.spinner_bg));
						TextView tv = (TextView) v.findViewById(R.id.text);
						tv.setTextColor(getResources().getColor(
								android.R.color.black));
					}
				}
				@SuppressWarnings("unchecked")
				Map<String, Object> target = (Map<String, Object>) sim_adapter
						.getItem(position);
				key_word.setText(target.get("text").toString());
				String area = area_spinner.getText().toString();
				searchKeyWord(area, target.get("text").toString());
			}
		});
		// Fetched last, once the grid and its listener exist, so the reply has somewhere to go.
		getDepNameKey();
	}

	private void searchKeyWord(String AreaName,String DepNameKey) {
		if (TextUtils.isEmpty(DepNameKey)) {
			Toast.makeText(EnterpriseChoseActivity.this, "请输入企业名称",
					Toast.LENGTH_LONG).show();
		} else {
			// The dialog is stored so that getDepList can dismiss it when the reply arrives.
			mProgressDialog = Utils.showOnlyProgressDialog(this);
			DeptListRequest request = new DeptListRequest(getDepList,
					AreaName, DepNameKey);
			request.getSOAPResponse();
		}
	}

	private void setGridViewData(String[] keyWords) {
		// A fresh list each time, so a second keyword reply replaces the grid contents rather than
		// adding to them.
		data_list = new ArrayList<Map<String, Object>>();
		getData(keyWords);
		String[] from = { "text" };
		int[] to = { R.id.text };
		sim_adapter = new SimpleAdapter(EnterpriseChoseActivity.this, data_list,
				R.layout.gridview_item, from, to);
		gview.setAdapter(sim_adapter);
	}

	/**
	 * Shows level as a drop-down list under target, as wide as target. Any popup still open is
	 * dismissed first, so at most one is open at a time. The non-null background together with
	 * outside-touchable lets a tap outside close it.
	 */
	private void popWindowArea(View target, String[] level,
			AdapterView.OnItemClickListener itemClickListener) {
		final ListView list = new ListView(this);
		ArrayAdapter<String> areaAdapter = new ArrayAdapter<String>(this,
				R.layout.spinner_drop_item, level);
		areaAdapter.setDropDownViewResource(R.layout.spinner_drop_item);
		list.setAdapter(areaAdapter);
		list.setHorizontalScrollBarEnabled(false);
		list.setVerticalScrollBarEnabled(true);
		list.setOnItemClickListener(itemClickListener);
		list.setDividerHeight(0);
		if (pWindow != null) {
			pWindow.dismiss();
			pWindow = null;
		}
		pWindow = new PopupWindow(list, target.getWidth(),
				LayoutParams.WRAP_CONTENT, true);
		pWindow.setFocusable(true);
		pWindow.setOutsideTouchable(true);
		pWindow.setBackgroundDrawable(new BitmapDrawable());
		pWindow.update();
		pWindow.showAsDropDown(target);

	}

	private void dismissPop() {
		if (pWindow != null) {
			pWindow.dismiss();
			pWindow = null;
		}
	}

	private void getDepNameKey() {
		mProgressDialog = Utils.showOnlyProgressDialog(this);
		DepNameKeyRequest request = new DepNameKeyRequest(getDepName);
		request.getSOAPResponse();
	}
}
