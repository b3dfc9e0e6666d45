/*
 * Binds Doctor_Hot rows into doctorlist_item views. Each row shows a name, tags, hospital, title,
 * department, star rating, two prices, a pinned badge, a remaining-slot count and a photo. One
 * constructor takes Doctor_Hot rows directly; the other converts Doctor objects and then delegates
 * to the first. getView reuses inflated rows through the ViewHolder kept in each view's tag, and
 * loads photos through the shared ImageLoader with options built once per adapter.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.alravo.client.R;
import com.alravo.client.model.Doctor;
import com.alravo.client.model.Doctor_Hot;

import java.util.ArrayList;
import java.util.List;

public class DoctorAdapter extends BaseAdapter {

	private Context context;
	/**
	 * These rows are read by getCount, getItem and getView; the first constructor stores the
	 * caller's list object itself.
	 */
	private ArrayList<Doctor_Hot> doctors;
	private DisplayImageOptions options;
	
	public DoctorAdapter(Context context,ArrayList<Doctor_Hot> doctors)
	{
		this.context = context;
		this.doctors = doctors;

		// Every photo load uses these options: docno while loading, caching in memory and on disk,
		// exact scaling to the view, and a fade of 0 ms.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.docno).
				cacheInMemory(true).cacheOnDisk(true).
				imageScaleType(ImageScaleType.EXACTLY).
				displayer(new FadeInBitmapDisplayer(0)).
				imageScaleType(ImageScaleType.EXACTLY).//指图片大小一定要按照我给定的来显示
				build();
	}

	// 老首页 HomeActivity 传的 Doctor 列表: 逐个转成 Doctor_Hot 行
	public DoctorAdapter(Context context,List<Doctor> list)
	{
		// Starts from a fresh empty list, so only the rows converted below are shown; each
		// Doctor_Hot gets just the seven fields copied here.
		this(context,new ArrayList<Doctor_Hot>());
		for (Doctor d : list) {
			Doctor_Hot h = new Doctor_Hot();
			h.setDoctorId(d.getDoctor_id()); h.setDoctorName(d.getDoctor_name()); h.setDoctorPhoto(d.getDoctor_photo());
			h.setProfessional(d.getJob_title()); h.setMedicaldeptName(d.getJob_office()); h.setDoctorTags(d.getJob_adept()); h.setDoctorStar(d.getStar());
			doctors.add(h);
		}
	}
	
	
	
	@Override
	public int getCount() {
		return doctors.size();
	}

	@Override
	public Object getItem(int position) {
		return doctors.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are the row positions, so they shift whenever rows are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.doctorlist_item, null);
			holder.img_photo = (ImageView) convertView.findViewById(R.id.img_photo);
			holder.isTop=(ImageView) convertView.findViewById(R.id.isTop);
			holder.tv_docname = (TextView) convertView.findViewById(R.id.tv_docname);
			holder.tv_office = (TextView) convertView.findViewById(R.id.tv_office);
			holder.tv_goodat = (TextView) convertView.findViewById(R.id.tv_goodat);
			holder.tv_professional = (TextView)convertView.findViewById(R.id.tv_professional);
			holder.tv_hospitalname = (TextView) convertView.findViewById(R.id.tv_hospitalname);
			holder.doctorstar = (TextView) convertView.findViewById(R.id.doctorstar);
			holder.price_tv=(TextView) convertView.findViewById(R.id.price_tv);
			holder.discountprice_tv=(TextView) convertView.findViewById(R.id.discountprice_tv);
			holder.usablecount_tv=(TextView) convertView.findViewById(R.id.usablecount_tv);
			// Storing the holder in the tag lets recycled rows skip the findViewById lookups in
			// the branch above.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		try {
			holder.tv_docname.setText(doctors.get(position).getDoctorName());
			holder.tv_goodat.setText(doctors.get(position).getDoctorTags());
			holder.tv_hospitalname.setText(doctors.get(position).getHospitalName());
			holder.tv_professional.setText(doctors.get(position).getProfessional());
			holder.tv_office.setText(doctors.get(position).getMedicaldeptName());
			holder.doctorstar.setText(doctors.get(position).getDoctorStar() + "星");
			// price_tv shows the discount price, while discountprice_tv below shows the regular
			// price struck through; for example a discount price of 30 is shown as "¥30/次".
			holder.price_tv.setText("¥" + doctors.get(position).getDiscountPrice()+ "/次");
			//划线
			holder.discountprice_tv.getPaint().setFlags(holder.discountprice_tv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); 
			// The strike-through flag is ORed into the paint on every bind and never cleared, so
			// setting it again on a recycled row changes nothing.
			holder.discountprice_tv.setText("¥" + doctors.get(position).getPrice()+ "/次");
			//是否为置顶医生
			if("0".equals(doctors.get(position).getIsTop()))
				holder.isTop.setVisibility(View.GONE);
			else
				holder.isTop.setVisibility(View.VISIBLE);
			// Only the exact string "0" turns the button grey and sold out; any other value,
			// including null, takes the red branch and is concatenated into the text.
			if("0".equals(doctors.get(position).getUsableCount())){
				holder.usablecount_tv.setBackgroundResource(R.drawable.btn_grey);
				holder.usablecount_tv.setText("已抢光");
			}else {
				holder.usablecount_tv.setBackgroundResource(R.drawable.btn_red);
				holder.usablecount_tv.setText("剩余"+doctors.get(position).getUsableCount()+"个名额");
			}
			// With an empty photo URL no load is requested; any pending load is cancelled and the
			// docno drawable is shown.
			if (!TextUtils.isEmpty(doctors.get(position).getDoctorPhoto())) {
				ImageLoader.getInstance().displayImage(doctors.get(position).getDoctorPhoto(), holder.img_photo, options);
			} else {
				// A recycled view can still have a load in flight from the row it showed before,
				// and cancelling it keeps that image from landing on this row.
				ImageLoader.getInstance().cancelDisplayTask(holder.img_photo);
				holder.img_photo.setImageResource(R.drawable.docno);
			}
			
		} catch (Exception e) {
			// Any exception while binding is printed and the view is still returned, so fields
			// after the failing call keep what they showed last.
			e.printStackTrace();
		}
		return convertView;
	}
	
	public static class ViewHolder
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
