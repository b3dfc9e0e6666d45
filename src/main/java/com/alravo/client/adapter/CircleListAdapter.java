/*
 * Binds circle beans to rows showing an icon, a title, two count texts and an introduction, and
 * opens TopicListActivity for a circle when its row is tapped. Rows are recycled through a
 * ViewHolder kept as the view's tag, and the holder field is only a scratch reference reassigned
 * on each getView call. Icons load through the shared ImageLoader using the single
 * DisplayImageOptions built in the constructor.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.alravo.client.activity.circle.TopicListActivity;
import com.alravo.client.model.CircleListBean;

import java.util.List;

/** 
 * @Description: 友美圈中，标准圈列表中的Adapter
 */
public class CircleListAdapter extends BaseAdapter {

	/**
	 * 标准圈列表
	 */
	private List<CircleListBean> list;
	private ViewHolder holder;
	private Context context;
	/**
	 * 图片显示相关参数对象
	 */
	private DisplayImageOptions options;
	
	public CircleListAdapter(Context context ,List<CircleListBean> circles) {
		super();
		this.list = circles;
		this.context = context;
		/**
		 * 选项初始化,采用了流式设计，采用Builder类，实现“方法连续调用”
		 */
		options = new DisplayImageOptions.Builder()
				// 设置图片在下载期间显示的图片
				.showImageOnLoading(R.drawable.eat_default_icon)
				
				// 设置下载的图片是否缓存在内存中
				.cacheInMemory(true)
				
				// 设置下载的图片是否缓存在SD卡中
				.cacheOnDisk(true)
				
				//此处设置渐变方式为：FadeInBitmapDisplayer，此处设置的是渐变时间，此处为0
				.displayer(new FadeInBitmapDisplayer(0))
				
				// 图片缩放方式为EXACTLY
				.imageScaleType(ImageScaleType.EXACTLY)
				
				// 构建完成
				.build();
		
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of failing.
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			// Inflating with a null parent means the layout parameters on the row root in XML are
			// not applied.
			convertView=LayoutInflater.from(context).inflate(R.layout.item_circle_list, null);
			holder=new ViewHolder();
			holder.imv_photo=(ImageView) convertView.findViewById(R.id.imv_photo);
			holder.tv_title=(TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_number=(TextView) convertView.findViewById(R.id.tv_number);
			holder.tv_tiezi_num=(TextView) convertView.findViewById(R.id.tv_tiezi_num);
			holder.tv_abstract=(TextView) convertView.findViewById(R.id.tv_abstract);
			holder.view=(ImageView) convertView.findViewById(R.id.view);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder)convertView.getTag();
		}
		
		/**
		 *标准圈列表中的第一项不显示线条
		 */
		if(position==0){
			holder.view.setVisibility(View.GONE);
		}else{
			// The divider is set back to visible for other positions, because a recycled view may
			// have been hidden while showing position 0.
			holder.view.setVisibility(View.VISIBLE);
		}
		
		CircleListBean bean=list.get(position);
		//标准圈列表中的ICON图片下的标题
		holder.tv_title.setText(bean.getBbsTitle());
		//标准圈的帖子量
		holder.tv_number.setText(bean.getBbsDayTopic());
		//标准圈今天的帖子量
		holder.tv_tiezi_num.setText(bean.getBbsDayInjon());
		//标准圈介绍
		holder.tv_abstract.setText(bean.getBbsInfo());
		/**
		 * 标准圈的Icon图Url路径
		 */
		ImageLoader.getInstance().displayImage(bean.getBbsIco(), holder.imv_photo, options);
		
		/**
		 * 友美圈中标准圈中的Item点击
		 * 进入标准圈的板块列表
		 */
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The bean is read again at click time from the current list, so the extras come
				// from whatever item sits at this position when the row is tapped.
				CircleListBean bean=list.get(position);
				Intent intent=new Intent(context, TopicListActivity.class);
				intent.putExtra("title", bean.getBbsTitle());
				// The circle id goes under the extra key "id" and its title under "title", and
				// TopicListActivity receives both.
				intent.putExtra("id", bean.getBbsId());
				context.startActivity(intent);
			}
		});
		return convertView;
	}
	
	
	/**
	 *友美圈中，圈圈列表的Adapter中Item中的组件。缓存组件的ViewHolder（对象）
	 */
	private class ViewHolder{
		TextView tv_title,tv_number,tv_tiezi_num,tv_abstract;
		ImageView imv_photo,view;
	}

}
