/*
 * Expandable list adapter for a clinic's visit addresses: each group is one
 * ClinicVisitDetailEntity shown as a header with hospital, address, distance, price and discount,
 * and each group has exactly one child that shows the alert text and a grid of visit times. The
 * three-argument constructor converts ReservationAddressBean items into entities with empty time
 * lists, so the same view code serves both sources. The holderParent and holderChild fields are
 * shared by all calls and reassigned at the start of every getGroupView and getChildView, so they
 * are only valid within a single call. Header clicks open map navigation, or WebViewActivity for
 * the fee explanation and the hospital profile.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alravo.client.R;
import com.alravo.client.activity.main.WebViewActivity;
import com.alravo.client.model.ClinicVisitDetailEntity;
import com.alravo.client.model.ReservationAddressBean;
import com.alravo.client.model.ClinicVisitEntity;
import com.alravo.client.user.UserHelper;
import com.alravo.client.utils.StringUtil;
import com.alravo.client.utils.UserUtil;
import com.alravo.common.utils.MapUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description : 分组显示listview
 */
public class ClinicDetailsExpandabListAdapter extends BaseExpandableListAdapter {

	/**
	 * The context is used to inflate layouts, to start activities and to read colors; the group
	 * header's listeners capture it.
	 */
	private Context context;

	/**
	 * The group data; the two-argument constructor stores the caller's list itself, so entries
	 * added to it are shown after the list is refreshed.
	 */
	private List<ClinicVisitDetailEntity> rabList;
	
	/**
	 * Caches the header row's views in the row's tag, so that findViewById runs only when a header
	 * is inflated.
	 */
	private class ViewHolderParent{
		TextView tv_hospital;
		TextView tv_address;
		TextView tv_distance;
		View locationView;
		LinearLayout ll_addr;
		TextView tv_youhui;
		LinearLayout layout_add;
		TextView tv_type;
		TextView tv_cost;
		TextView tv_price;
		TextView tv_instruction;
		LinearLayout ll_hospital;
	}
	
	/**
	 * Caches the child row's grid, alert text and add-number button in the row's tag.
	 */
	private class ViewHolderChild{
		GridView gv;
		LinearLayout layout_gv;
		TextView tv_hint;
		ImageView no_time;
		TextView tv_add_number;
	}
	
	private ViewHolderParent holderParent;
	private ViewHolderChild holderChild;

	public ClinicDetailsExpandabListAdapter(Context context, List<ClinicVisitDetailEntity> list) {
		this.rabList = list;
		this.context = context;
	}

	/**
	 * 旧版门诊详情（ClinicDetailsFragmentActivity）：每个预约地址作为一组
	 */
	public ClinicDetailsExpandabListAdapter(Context context, List<ReservationAddressBean> list, int docFrom) {
		// Starts from a new empty list owned by the adapter, then appends one entity per bean in
		// the input order.
		this(context, new ArrayList<ClinicVisitDetailEntity>());
		for (ReservationAddressBean bean : list) {
			ClinicVisitDetailEntity entity = new ClinicVisitDetailEntity();
			entity.hospitalId = bean.getHospital_id();
			entity.hospitalName = bean.getHospital();
			entity.hospitalAddress = bean.getHospital_addr();
			entity.roomAddress = bean.getHospital_info_address();
			entity.distance = bean.getReservation_getdistance();
			entity.visitDate = bean.getReservation_date();
			entity.showTimeV = bean.getShowTimeV();
			entity.timeSegment = bean.getTimeSegment();
			entity.alertInfo = bean.getNotices();
			entity.discountInfo = bean.getDiscountInfo();
			entity.fee = bean.getDoctor_money();
			// An empty time list gives the child grid zero cells instead of a null list for the
			// time adapter.
			entity.visitDetailList = new ArrayList<ClinicVisitEntity>();
			rabList.add(entity);
		}
	}
	
	public int selectedgroup = 0;
	
	/**
	 * Each group has a single child, so its child is the group's own entity and childPosition is
	 * ignored.
	 */
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return rabList.get(groupPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			holderChild = new ViewHolderChild();
			convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
					R.layout.item_clinic_details_time_list, null);
			holderChild.gv = (GridView) convertView.findViewById(R.id.gv);
			holderChild.layout_gv = (LinearLayout) convertView.findViewById(R.id.layout_01);
			holderChild.tv_hint = (TextView) convertView.findViewById(R.id.tv_hint);
			holderChild.no_time = (ImageView) convertView.findViewById(R.id.no_time);
			holderChild.tv_add_number = (TextView) convertView.findViewById(R.id.tv_add_number);
			convertView.setTag(holderChild);
		} else {
			holderChild = (ViewHolderChild) convertView.getTag();
		}

		// The grid's data is this group's visitDetailList, wrapped in a new
		// ClinicAppointmentsTimeAdapter on every bind.
		final ClinicVisitDetailEntity addressBean = rabList.get(groupPosition);
		final List<ClinicVisitEntity> timeList = addressBean.visitDetailList;
		holderChild.tv_hint.setText(addressBean.alertInfo);
		ClinicAppointmentsTimeAdapter adapter = new ClinicAppointmentsTimeAdapter(context,
				timeList);
		holderChild.gv.setAdapter(adapter);
		holderChild.gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// The tapped time is taken from timeList by grid position; for a user who is not
				// logged in, the tap goes to UserUtil.userPastDue.
				ClinicVisitEntity bean = timeList.get(arg2);
				if (UserHelper.getInstance().isLogin(context)) {
					if(bean.status.equals("1")){
					}
				} else {
					UserUtil.userPastDue(context);
				}
			}
		});
		
		// 手动加号
		if ("2".equals(addressBean.visitState)) {
			// The add-number button is visible only for visitState "2"; its text is set in both
			// branches so a reused row carries the current group's text.
			holderChild.tv_add_number.setVisibility(View.VISIBLE);
			holderChild.tv_add_number.setText(addressBean.finshButtonText);
		} else {
			holderChild.tv_add_number.setVisibility(View.GONE);
			holderChild.tv_add_number.setText(addressBean.finshButtonText);
		}

		holderChild.tv_add_number.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Always one child per group: the time grid.
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return rabList.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return rabList.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holderParent = new ViewHolderParent();
			convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
					R.layout.item_clinic_details_address_list, null);
			holderParent.tv_hospital = (TextView) convertView.findViewById(R.id.tv_hospital);
			holderParent.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
			holderParent.tv_distance = (TextView) convertView.findViewById(R.id.tv_distance);
			holderParent.locationView = convertView.findViewById(R.id.layout_location);
			holderParent.ll_addr = (LinearLayout) convertView.findViewById(R.id.ll_addr);
			holderParent.tv_youhui = (TextView) convertView.findViewById(R.id.tv_youhui);
			holderParent.layout_add = (LinearLayout) convertView.findViewById(R.id.layout_add);
			holderParent.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
			holderParent.tv_cost = (TextView) convertView.findViewById(R.id.tv_cost);
			holderParent.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			holderParent.tv_instruction = (TextView) convertView.findViewById(R.id.tv_instruction);
			holderParent.ll_hospital = (LinearLayout) convertView.findViewById(R.id.ll_hospital);
			convertView.setTag(holderParent);
		} else {
			holderParent = (ViewHolderParent) convertView.getTag();
		}

		final ClinicVisitDetailEntity bean = rabList.get(groupPosition);
		
		// Only group 1 is compared with group 0. When both have the same hospitalId and
		// roomAddress, group 1 hides its hospital block; for example, two groups at hospital "H1",
		// room "3F" show that hospital once, while a matching group 2 still shows it. Group 0's
		// hospitalId and roomAddress must be non-null here.
		if(groupPosition==1 && rabList.get(0).hospitalId.equals(bean.hospitalId) && rabList.get(0).roomAddress.equals(bean.roomAddress)){
			//分组的第二条与第一条为同一医院、同一诊室时，则隐藏
			convertView.findViewById(R.id.hospital_view).setVisibility(View.GONE);
		}else{
			// Visibility is set again because a reused header may have hidden this block.
			convertView.findViewById(R.id.hospital_view).setVisibility(View.VISIBLE);
		}
		
		holderParent.locationView.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Navigates by coordinates at zoom 18 with the hospital name as the label;
				// latitude and longitude must be non-null when the location view is tapped.
				MapUtil.navigation(context,bean.latitude.doubleValue(),bean.longitude.doubleValue(),18,bean.hospitalName);
			}
		});
		
		if(!TextUtils.isEmpty(bean.distance)){
			holderParent.tv_distance.setText(bean.distance);
		}else{
			// An empty or null distance shows a location-failed message instead.
			holderParent.tv_distance.setText("定位失败");
		}
		
		holderParent.tv_hospital.setText(bean.hospitalName);
		holderParent.tv_address.setText(bean.hospitalAddress + " " + bean.roomAddress);
		
		// The price label is priceInfo followed by a full-width colon.
		holderParent.tv_type.setText(bean.priceInfo + "：");
		
		// Without a discount, only fee is shown and the discount tag and original price are
		// hidden. Example: discountFee "80" and fee "100" show "¥ 80" plus a struck-through "¥
		// 100" and the discountInfo tag.
		if (TextUtils.isEmpty(bean.discountFee)) {
			holderParent.tv_cost.setText("¥ " + bean.fee);
			holderParent.tv_youhui.setVisibility(View.GONE);
			holderParent.tv_price.setVisibility(View.GONE);
		} else {
			holderParent.tv_cost.setText("¥ " + bean.discountFee);
			holderParent.tv_price.setText("¥ " + bean.fee);
			holderParent.tv_price.getPaint().setFlags(holderParent.tv_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 增加删除线
			holderParent.tv_price.setVisibility(View.VISIBLE);
			holderParent.tv_youhui.setVisibility(View.VISIBLE);
			holderParent.tv_youhui.setText(bean.discountInfo);
		}

		holderParent.tv_instruction.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Opens the fee explanation page in WebViewActivity, passing title and url extras
				// with the group's infoUrl.
				Intent intent = new Intent(context, WebViewActivity.class);
				intent.putExtra("title", "费用说明");
				intent.putExtra("url", bean.infoUrl);
				context.startActivity(intent);
			}
		});
		holderParent.ll_hospital.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, WebViewActivity.class);
				intent.putExtra("title", "医院简介");
				// The hospital profile URL is passed through StringUtil.checkAndFormatUrl before
				// it goes to WebViewActivity.
				intent.putExtra("url", StringUtil.checkAndFormatUrl(bean.hospitalInfoURL));
				context.startActivity(intent);
			}
		});
		
		// An expanded group's hospital name uses the titie_bg color and a collapsed one uses
		// black, so the open group stands out.
		if(isExpanded){
			holderParent.tv_hospital.setTextColor(context.getResources().getColor(R.color.titie_bg));
		}else{
			holderParent.tv_hospital.setTextColor(context.getResources().getColor(R.color.black));
		}

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are positions, from getGroupId and getChildId.
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
