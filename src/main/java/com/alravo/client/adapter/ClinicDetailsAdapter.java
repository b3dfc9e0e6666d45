/*
 * List adapter for a clinic's visit slots, one row per ClinicVisitDetailEntity, showing date,
 * weekday, time segment, price, discount note, hospital, address, distance and two booking
 * buttons. Each getItemView call reuses or inflates the row, looks up its views with
 * ViewHolder.get, attaches new click listeners that capture the row's entity, and then fills the
 * views. The distance text opens map navigation to the hospital name. Both booking buttons open
 * ClinicOrderConfirmActivity and then call saveOrderInfo on the context, so the adapter must be
 * built with a ClinicDetailsActivity as its context. The visitState code decides which booking
 * buttons are shown and enabled.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alravo.client.R;
import com.alravo.client.activity.clinic.ClinicDetailsActivity;
import com.alravo.client.activity.clinic.ClinicOrderConfirmActivity;
import com.alravo.client.model.ClinicVisitDetailEntity;
import com.alravo.common.utils.DateUtil;
import com.alravo.common.utils.MapUtil;
import com.alravo.common.utils.ViewHolder;

/**
 * 门诊就诊时间
 * 
 */
public class ClinicDetailsAdapter extends SunBaseAdapter<ClinicVisitDetailEntity> {

	public ClinicDetailsAdapter(Context context) {
		super(context);
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated only when the list offers no view for reuse; otherwise the
		// existing row is rebound.
		if (convertView == null)
			convertView = mLayoutInflater.inflate(
					R.layout.adapter_clinic_detail, parent, false);

		TextView date = ViewHolder.get(convertView, R.id.date);
		TextView weekday = ViewHolder.get(convertView, R.id.weekday);
		TextView pmOrAm = ViewHolder.get(convertView, R.id.am_or_pm);

		TextView priceDiscount = ViewHolder.get(convertView, R.id.price_discount);
		TextView priceRaw = ViewHolder.get(convertView, R.id.price_raw);
		TextView clinicState = ViewHolder.get(convertView, R.id.clinic_state);

		TextView clinicName = ViewHolder.get(convertView, R.id.clinic_name);
		TextView distance = ViewHolder.get(convertView, R.id.distance_tv);
		TextView clinicAddress = ViewHolder.get(convertView, R.id.clinic_address);
		TextView ticketOrder = ViewHolder.get(convertView, R.id.ticket_order);
		TextView specailTicketOrder = ViewHolder.get(convertView, R.id.special_ticket_order);
		TextView clinicMention = ViewHolder.get(convertView, R.id.clinic_mention);
		
		// Declared final so that the click listeners below can capture the entity of this
		// position.
		final ClinicVisitDetailEntity entity = mList.get(position);
		
		// Listeners are set again on every bind, so a reused row always acts on its current entity
		// and not the one it showed before.
		distance.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				MapUtil.navigation(mContext, entity.hospitalName);
			}
		});
		
		ticketOrder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The normal booking flow passes only the visit id; the cast on the next line
				// throws a ClassCastException if mContext is not a ClinicDetailsActivity.
				ClinicOrderConfirmActivity.startAcivtityForOrderConfirm(mContext, entity.id);
				((ClinicDetailsActivity)mContext).saveOrderInfo();
			}
		});

		specailTicketOrder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The special-code booking flow uses a separate start method but the same visit
				// id, and it saves the order info the same way.
				ClinicOrderConfirmActivity.startAcivtityForSpecailCode(mContext, entity.id);
				((ClinicDetailsActivity)mContext).saveOrderInfo();
			}
		});
		
		// The visit date is passed to DateUtil to be formatted as a Chinese year-month-day string.
		date.setText(DateUtil.formatYear_Month_dd2Chinese(entity.visitDate));
		weekday.setText(entity.showTimeV);
		pmOrAm.setText(entity.timeSegment);
		
		//判断是否有优惠价格
		if(!TextUtils.isEmpty(entity.discountFee)){
			// Visibility is set again because a reused row may have hidden the original price.
			// Example: discountFee "80" and fee "100" show ¥80 plus a struck-through ¥100.
			priceRaw.setVisibility(View.VISIBLE);
			priceDiscount.setText("¥"+entity.discountFee);//特惠金额
			priceRaw.setText("¥"+entity.fee);//原价
			priceRaw.getPaint().setFlags(priceRaw.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //增加删除线
		}else{
			// Without a discount, only fee is shown, in the main price view.
			priceRaw.setVisibility(View.GONE);
			priceDiscount.setText("¥"+entity.fee);//原价显示
		}
		
		// The discount note is hidden when empty and shown otherwise, so reused rows don't keep an
		// old note.
		if(TextUtils.isEmpty(entity.discountInfo)){
			clinicState.setVisibility(View.GONE);
		}else{
			clinicState.setVisibility(View.VISIBLE);
			clinicState.setText(entity.discountInfo);
		}
		
		clinicName.setText(entity.hospitalName);
		clinicAddress.setText(entity.hospitalAddress + " " + entity.roomAddress);
		distance.setText(entity.distance);
		
		// Code "1" enables only the normal button and hides the special one. Code "2" enables the
		// special button and disables the normal one. Code "3" shows both buttons disabled. For
		// any other value neither button's state is changed here.
		if("1".equals(entity.visitState)){
			//号源充足
			ticketOrder.setEnabled(true);
			ticketOrder.setBackgroundResource(R.drawable.order_on);
			specailTicketOrder.setVisibility(View.GONE);
		}else if("2".equals(entity.visitState)){
			//号源紧张、限号源
			specailTicketOrder.setVisibility(View.VISIBLE);
			specailTicketOrder.setEnabled(true);
			specailTicketOrder.setBackgroundResource(R.drawable.order_on);
			
			ticketOrder.setEnabled(false);
			ticketOrder.setBackgroundResource(R.drawable.order_off);
		}else if("3".equals(entity.visitState)){
			//预约结束
			ticketOrder.setEnabled(false);
			ticketOrder.setBackgroundResource(R.drawable.order_off);
			
			specailTicketOrder.setVisibility(View.VISIBLE);
			specailTicketOrder.setEnabled(false);
			specailTicketOrder.setBackgroundResource(R.drawable.order_off);
		}
		
		specailTicketOrder.setText("特约号预约");
		specailTicketOrder.setText("特约号预约");
		clinicMention.setText(entity.alertInfo);

		return convertView;
	}

}
