/*
 * Binds a list of ServerPackage entries to list rows. Each row shows the package name, buyer count
 * and discount price, plus an optional struck-through original price with a marker image, tip
 * items split from one string, and a remote image. Rows are recycled through a ViewHolder kept in
 * the view's tag, so each visibility is set on both branches to undo state left by an earlier
 * item.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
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
import com.alravo.client.model.ServerPackage;
import com.alravo.client.view.DetailTipView;

import java.util.ArrayList;

public class PrivateDoctorServerAdapter extends BaseAdapter {
	private Context context;
	/**
	 * The constructor replaces this empty list with the caller's list reference, so the adapter
	 * reads from that same list object.
	 */
	private ArrayList<ServerPackage> serverPackages=new ArrayList<ServerPackage>();
	private DisplayImageOptions options; 
	public int selectedposition;
	public int selectposition;
    public PrivateDoctorServerAdapter(Context context,ArrayList<ServerPackage> serverPackages) {
        this.context = context;
        this.serverPackages = serverPackages;
        // Shared by every row: the default icon stands in while loading, on failure and for an
        // empty URI; images are cached in memory and on disk, and the fade-in lasts zero
        // milliseconds.
        options = new DisplayImageOptions.Builder()
					.showStubImage(R.drawable.eat_default_icon)
					.showImageOnFail(R.drawable.eat_default_icon)
					.imageScaleType(ImageScaleType.EXACTLY) 
					.showImageForEmptyUri(R.drawable.eat_default_icon)
					.cacheInMemory(true)
					.cacheOnDisc(true)
					.displayer(new FadeInBitmapDisplayer(0))
					.imageScaleType(ImageScaleType.EXACTLY)
					.build();
    }

	@Override
	public int getCount() {
		return serverPackages.size();
	}

	@Override
	public Object getItem(int position) {
		return serverPackages.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so ids follow positions rather than items.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder=null;
		// With no row to reuse, inflate the layout once and cache its child views in a holder
		// stored as the tag; a recycled row reuses that holder instead of repeating findViewById.
		if(convertView==null)
		{
			viewHolder=new ViewHolder();
			convertView=View.inflate(context, R.layout.privatedoctorserver_itme, null);
			viewHolder.img_photo=(ImageView) convertView.findViewById(R.id.img_photo);
			viewHolder.isTop=(ImageView) convertView.findViewById(R.id.isTop);
			viewHolder.tv_title=(TextView) convertView.findViewById(R.id.tv_title);
			viewHolder.tv_describe=(TextView) convertView.findViewById(R.id.tv_describe);
			viewHolder.price_tv=(TextView) convertView.findViewById(R.id.price_tv);
			viewHolder.discountprice_tv=(TextView) convertView.findViewById(R.id.discountprice_tv);
			viewHolder.tv_server=(DetailTipView) convertView.findViewById(R.id.tv_server);
			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder=(ViewHolder) convertView.getTag();
		}
		ServerPackage serverPackage=serverPackages.get(position);
		viewHolder.tv_title.setText(serverPackage.packageName);
		viewHolder.tv_describe.setText(serverPackage.buyCount+"人");
		// The discount price is the main price shown, e.g. discountPrice "80" displays "¥80".
		viewHolder.price_tv.setText("¥"+serverPackage.discountPrice);
		// The original price shows only when it is non-empty and differs as a string from the
		// discount price: price "100" with discountPrice "80" shows "¥100" struck through plus the
		// isTop marker, while "80" and "80" hide both; "80" and "80.0" count as different.
		if(!TextUtils.isEmpty(serverPackage.price) && !serverPackage.price.equals(serverPackage.discountPrice)){
			viewHolder.discountprice_tv.setVisibility(View.VISIBLE);
			viewHolder.discountprice_tv.setText("¥"+serverPackage.price);
			// OR adds the strike-through bit while keeping the paint's other flags.
			viewHolder.discountprice_tv.getPaint().setFlags(viewHolder.discountprice_tv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			viewHolder.isTop.setVisibility(View.VISIBLE);
		}else {
			viewHolder.discountprice_tv.setVisibility(View.GONE);
			viewHolder.isTop.setVisibility(View.GONE);
		}
		if(!TextUtils.isEmpty(serverPackage.itemDesc)){
			// Items are separated by "~", so "A~B~C" gives three entries; String.split drops
			// trailing empty entries, so "A~B~" gives two.
			String[] datas =  serverPackage.itemDesc.split("~");
			viewHolder.tv_server.setItemData(datas);
			viewHolder.tv_server.setVisibility(View.VISIBLE);
		}else {
			viewHolder.tv_server.setVisibility(View.GONE);
		}
		ImageLoader.getInstance().displayImage(serverPackage.imageUrl,viewHolder.img_photo, options); 
		return convertView;
	}
    /**
     * Holds one row's child views so a recycled row need not look them up again.
     */
    static public class ViewHolder{
    	private ImageView img_photo;
    	private ImageView isTop;
    	private TextView tv_title;
    	private TextView tv_describe;
    	private TextView price_tv;
    	private TextView discountprice_tv;
    	private DetailTipView tv_server;
    }

}
