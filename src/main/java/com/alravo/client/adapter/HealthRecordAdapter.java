/*
 * Lists health records from HealthRecord with name, sex and age. Coded sex values become Chinese
 * characters, and 岁 is added to the age when one is present.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alravo.client.R;
import com.alravo.client.model.HealthRecord;

import java.util.ArrayList;

/**
 * 健康档案列表：姓名、性别、年龄
 */
public class HealthRecordAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<HealthRecord> list = new ArrayList<HealthRecord>();

	public HealthRecordAdapter(Context context, ArrayList<HealthRecord> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_health_record, null);
			holder = new ViewHolder();
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_sex = (TextView) convertView.findViewById(R.id.tv_sex);
			holder.tv_age = (TextView) convertView.findViewById(R.id.tv_age);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		HealthRecord record = list.get(position);
		holder.tv_name.setText(record.getName());
		// 接口返回的性别是"1"男/"2"女，切换档案页已转成汉字
		String sex = record.getSex();
		// Besides "2", the value "0" also maps to 女; any other value, such as 男 already converted,
		// is shown unchanged.
		if ("1".equals(sex)) {
			sex = "男";
		} else if ("2".equals(sex) || "0".equals(sex)) {
			sex = "女";
		}
		holder.tv_sex.setText(sex);
		// The public age field is read directly. Null gives an empty label, so a recycled row
		// drops the previous age, while 30 shows as 30岁.
		holder.tv_age.setText(record.age == null ? "" : record.age + "岁");
		return convertView;
	}

	class ViewHolder {
		TextView tv_name, tv_sex, tv_age;
	}
}
