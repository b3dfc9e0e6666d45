/*
 * Feeds a list view with food entries: each row shows a name, an alias, a round thumbnail and
 * three yes/no/warning icons, and tapping the row opens EatDetailsActivity. The constructor keeps
 * the caller's list by reference and builds one shared set of image options. getView inflates
 * item_eat_list only when no recycled row is given, caches that row's views in a ViewHolder stored
 * as its tag, then binds the bean at that position. The list is read again at tap time, so changes
 * made to it are seen on the next bind or tap.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.alravo.client.ClientApplication;
import com.alravo.client.R;
import com.alravo.client.activity.tools.EatDetailsActivity;
import com.alravo.client.model.EatListBean;

import java.util.ArrayList;

public class EatListAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<EatListBean> list;
	private DisplayImageOptions options;

	public EatListAdapter(Context context, ArrayList<EatListBean> list) {
		this.context = context;
		this.list = list;
		// Built once and reused for every row. The eat_default_icon drawable stands in while
		// loading, on failure and for an empty URI. Images are cached in memory and on disc, and
		// RoundedBitmapDisplayer rounds the corners with a 150 pixel radius.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.eat_default_icon)
				.showImageOnFail(R.drawable.eat_default_icon)
				.imageScaleType(ImageScaleType.EXACTLY)
				.showImageForEmptyUri(R.drawable.eat_default_icon)
				.cacheInMemory(true).cacheOnDisc(true)
				.displayer(new RoundedBitmapDisplayer(150))
				.imageScaleType(ImageScaleType.EXACTLY).build();

	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view asks for no rows and getView is not
		// reached.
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

	/**
	 * Holds a row's child views so that findViewById runs once per inflated row rather than on
	 * every bind.
	 */
	public static class ViewHolder {
		ImageView imv_phone;
		ImageView imv_gravida;
		ImageView imv_production_woman;
		ImageView imv_baby;
		TextView tv_title;
		TextView tv_content;
		LinearLayout lin1;
		LinearLayout lin2;
		LinearLayout lin3;
		TextView tv3;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means no recycled row is available, so one is inflated and its views
		// are looked up. Otherwise the holder saved in the row's tag is reused.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_eat_list, null);
			holder.imv_phone = (ImageView) convertView.findViewById(R.id.imv_phone);
			holder.imv_gravida = (ImageView) convertView.findViewById(R.id.imv_gravida);
			holder.imv_production_woman = (ImageView) convertView.findViewById(R.id.imv_production_woman);
			holder.imv_baby = (ImageView) convertView.findViewById(R.id.imv_baby);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);

			// Later binds of this recycled row read the holder back from the tag, so the tag must
			// be set here.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Any exception while binding is logged here. The remaining
		// fields then keep what the recycled view last showed.
		try {
			EatListBean bean = list.get(position);
			holder.tv_title.setText(bean.getFood_name());
			holder.tv_content.setText(bean.getFood_alias());
			// All three states map the same way. Exactly "yes" gives eat_list_yes, and exactly
			// "no" gives eat_list_no. Anything else, including null or "Yes", gives
			// eat_list_warning. Every branch sets a background, so a recycled row never keeps the
			// previous bean's icon.
			if ("yes".equals(bean.getFood_gravida_state())){
				holder.imv_gravida.setBackgroundResource(0);
				holder.imv_gravida.setBackgroundResource(R.drawable.eat_list_yes);
			}else if ("no".equals(bean.getFood_gravida_state())){
				holder.imv_gravida.setBackgroundResource(0);
				holder.imv_gravida.setBackgroundResource(R.drawable.eat_list_no);
			}else {
				holder.imv_gravida.setBackgroundResource(0);
				holder.imv_gravida.setBackgroundResource(R.drawable.eat_list_warning);
			}
			if ("yes".equals(bean.getFood_lying_in_state())){
				holder.imv_production_woman.setBackgroundResource(0);
				holder.imv_production_woman.setBackgroundResource(R.drawable.eat_list_yes);
			}else if ("no".equals(bean.getFood_lying_in_state())){
				holder.imv_production_woman.setBackgroundResource(0);
				holder.imv_production_woman.setBackgroundResource(R.drawable.eat_list_no);
			}else {
				holder.imv_production_woman.setBackgroundResource(0);
				holder.imv_production_woman.setBackgroundResource(R.drawable.eat_list_warning);
			}
			if ("yes".equals(bean.getFood_baby_state())){
				holder.imv_baby.setBackgroundResource(0);
				holder.imv_baby.setBackgroundResource(R.drawable.eat_list_yes);
			}else if ("no".equals(bean.getFood_baby_state())){
				holder.imv_baby.setBackgroundResource(0);
				holder.imv_baby.setBackgroundResource(R.drawable.eat_list_no);
			}else {
				holder.imv_baby.setBackgroundResource(0);
				holder.imv_baby.setBackgroundResource(R.drawable.eat_list_warning);
			}

			// Loads through the application-wide image loader with the shared options. An empty
			// URI shows the default icon instead of a request.
			ClientApplication.imageLoader.displayImage(bean.getFood_img_small(),
					holder.imv_phone, options);
			// A new listener is set on every bind. It replaces the one from the row's previous
			// position and captures this call's position.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The bean is fetched again when tapped rather than reused from the bind, so
					// it reflects the list at that moment. If the list has shrunk below this
					// position, get throws.
					EatListBean eatListBeancopy = list.get(position);
					String url = eatListBeancopy.getFood_wap();
					// A tap on a row whose food_wap is null or empty does nothing.
					if (!TextUtils.isEmpty(url)) {
						// The detail screen receives the name, URL, thumbnail, alias, id and a
						// fixed type value of "8".
						Intent intent = new Intent(context,EatDetailsActivity.class);
						intent.putExtra("title",eatListBeancopy.getFood_name());
						intent.putExtra("url",eatListBeancopy.getFood_wap());
						intent.putExtra("photo",eatListBeancopy.getFood_img_small());
						intent.putExtra("alias",eatListBeancopy.getFood_alias());
						intent.putExtra("id",eatListBeancopy.getFood_id());
						intent.putExtra("type", "8");
						context.startActivity(intent);
					}
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}
}
