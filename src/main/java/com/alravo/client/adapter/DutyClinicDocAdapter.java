/*
 * Binds DocBean entries from the inherited mList into doctorlist_item rows, with the same fields
 * and display rules as the Doctor_Hot list. That means a struck-through regular price, a pinned
 * badge, and a grey sold-out or red remaining-slots button. It plugs into SunBaseAdapter through
 * getItemView and uses that base class's mLayoutInflater, mList and sImageLoaderHelper.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alravo.client.R;
import com.alravo.client.model.DocBean;

public class DutyClinicDocAdapter extends SunBaseAdapter<DocBean> {


	public DutyClinicDocAdapter(Context context) {
		super(context);
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;
		// The instanceof check also re-inflates a recycled view whose tag holds something other
		// than this holder, so the cast below cannot fail.
		if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
			viewHolder = new ViewHolder();
			// With a null parent and false, the layout is only inflated and not attached; the list
			// attaches it itself.
			convertView = mLayoutInflater.inflate(R.layout.doctorlist_item, null, false);
			viewHolder.img_photo = (ImageView) convertView.findViewById(R.id.img_photo);
			viewHolder.isTop=(ImageView) convertView.findViewById(R.id.isTop);
			viewHolder.tv_docname = (TextView) convertView.findViewById(R.id.tv_docname);
			viewHolder.tv_office = (TextView) convertView.findViewById(R.id.tv_office);
			viewHolder.tv_goodat = (TextView) convertView.findViewById(R.id.tv_goodat);
			viewHolder.tv_professional = (TextView)convertView.findViewById(R.id.tv_professional);
			viewHolder.tv_hospitalname = (TextView) convertView.findViewById(R.id.tv_hospitalname);
			viewHolder.doctorstar = (TextView) convertView.findViewById(R.id.doctorstar);
			viewHolder.price_tv=(TextView) convertView.findViewById(R.id.price_tv);
			viewHolder.discountprice_tv=(TextView) convertView.findViewById(R.id.discountprice_tv);
			viewHolder.usablecount_tv=(TextView) convertView.findViewById(R.id.usablecount_tv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		try {
			DocBean doctor = mList.get(position);
			viewHolder.tv_docname.setText(doctor.doctorName);
			viewHolder.tv_goodat.setText(doctor.doctorTags);
			viewHolder.tv_hospitalname.setText(doctor.hospitalName);
			viewHolder.tv_professional.setText(doctor.professional);
			viewHolder.tv_office.setText(doctor.medicaldeptName);
			viewHolder.doctorstar.setText(doctor.doctorStar + "星");
			// discountPrice goes into price_tv, and the regular price goes into discountprice_tv,
			// which is drawn struck through; for example, 30 becomes "¥30/次".
			viewHolder.price_tv.setText("¥" + doctor.discountPrice+ "/次");
			//划线
			viewHolder.discountprice_tv.getPaint().setFlags(viewHolder.discountprice_tv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			viewHolder.discountprice_tv.setText("¥" + doctor.price+ "/次");
			//是否为置顶医生
			if("0".equals(doctor.isTop))
				viewHolder.isTop.setVisibility(View.GONE);
			else
				viewHolder.isTop.setVisibility(View.VISIBLE);
			// Only the exact string "0" means sold out; any other value, null included, is shown
			// as a count.
			if("0".equals(doctor.usableCount)){
				viewHolder.usablecount_tv.setBackgroundResource(R.drawable.btn_grey);
				viewHolder.usablecount_tv.setText("已抢光");
			}else {
				viewHolder.usablecount_tv.setBackgroundResource(R.drawable.btn_red);
				viewHolder.usablecount_tv.setText("剩余"+doctor.usableCount+"个名额");
			}
			// Hands the photo URL, the target view and the docno drawable to the inherited helper.
			sImageLoaderHelper.displayImgv(doctor.doctorPhoto, viewHolder.img_photo, R.drawable.docno);

		} catch (Exception e) {
			// On an exception the row is still returned, with later fields left as they were last
			// bound.
			e.printStackTrace();
		}
		return convertView;
	}

	static class ViewHolder
	{
		private ImageView img_photo;
		private ImageView isTop;
		private TextView tv_docname;
		private TextView tv_office;
		private TextView tv_professional;
		private TextView tv_goodat;
		private TextView tv_hospitalname;
		private TextView doctorstar;
		private TextView price_tv;
		private TextView discountprice_tv;
		private TextView usablecount_tv;
	}

}
