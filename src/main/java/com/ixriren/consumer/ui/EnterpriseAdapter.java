/*
 * Feeds enterprise search results to a list view. setNotiData swaps in the list and asks the view
 * to redraw, and getView fills a recycled or new row with each enterprise's name and phone.
 */
package com.ixriren.consumer.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixriren.consumer.R;
import com.ixriren.consumer.ui.bean.Enterprise;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业搜索结果列表
 */
public class EnterpriseAdapter extends BaseAdapter {
	private Context context;
	private List<Enterprise> list = new ArrayList<Enterprise>();

	public EnterpriseAdapter(Context context) {
		this.context = context;
	}

	public void setNotiData(List<Enterprise> list) {
		// A null list becomes an empty one, so getCount never fails. A non-null list is kept as
		// passed, not copied.
		this.list = list == null ? new ArrayList<Enterprise>() : list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Enterprise getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are positions, so they change whenever new data is set.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when the list has none to reuse; a reused row has its name and
		// phone overwritten below.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.enterprise_item, parent, false);
		}
		Enterprise enterprise = getItem(position);
		((TextView) convertView.findViewById(R.id.name)).setText(enterprise
				.getDepa_Name());
		((TextView) convertView.findViewById(R.id.phone)).setText(enterprise
				.getDepa_Phone());
		return convertView;
	}
}
