/*
 * Shows ImageObjectVO thumbnails in a grid and keeps mImgList as the user's current picks, limited
 * to max entries. The constructor installs an item-click listener on the grid that adds or removes
 * the tapped item, toggles that cell's check overlay through its Holder, and passes the whole list
 * to changeListener. getView redraws each overlay from mImgList, so recycled cells match the
 * selection. setItemHeight sets each cell's height to the column width and rebinds the grid.
 */
package com.alravo.client.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alravo.client.R;
import com.alravo.client.interfaces.ViewChangeValueListener;
import com.alravo.client.model.ImageObjectVO;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of images where the user toggles a selection of at most max items. Every change is reported
 * to changeListener.
 */
public class PhotoGridViewAdpter extends SyncPhotoBaseAdapter<Object> {

	public class Holder {
		public ImageView imgThumbnail;
		public ImageView imgSelect;
	}

	public ArrayList<ImageObjectVO> getmImgList() {
		return mImgList;
	}

	/**
	 * A null argument is ignored and the current selection is kept.
	 */
	public void setmImgList(ArrayList<ImageObjectVO> mImgList) {
		if (mImgList != null) {
			this.mImgList = mImgList;
		}

	}

	private ArrayList<ImageObjectVO> mImgList = new ArrayList<ImageObjectVO>();
	private ViewChangeValueListener changeListener;
	private FrameLayout.LayoutParams mImageViewLayoutParams;
	private int mItemHeight;
	/**
	 * The default of 1 is replaced by the constructor's maxImage.
	 */
	private int max = 1;

	public PhotoGridViewAdpter(ViewChangeValueListener changeListener, final Context context, AbsListView view, List<ImageObjectVO> list, int maxImage) {
		super(context, view, list);
		this.changeListener = changeListener;
		this.max = maxImage;
		view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ImageObjectVO imgObj = (ImageObjectVO) parent.getItemAtPosition(position);

				// Membership is tested with ImageObjectVO.equals, both here and in getView.
				boolean noContain = !(mImgList.contains(imgObj));
				// When a new item is tapped and the list already holds max entries, a dialog is
				// shown and the selection is unchanged. Tapping an already selected item always
				// removes it.
				if (noContain && mImgList.size() == PhotoGridViewAdpter.this.max) {
					new AlertDialog.Builder(context).setTitle("最多3张").setPositiveButton("知道了", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {

						}
					}).show();
				} else {
					// The clicked cell's tag is the Holder set in getView, so its overlay can be
					// toggled without rebinding the grid.
					Holder holder = (Holder) view.getTag();
					if (noContain) {
						mImgList.add(imgObj);
						holder.imgSelect.setVisibility(View.VISIBLE);
					} else {
						mImgList.remove(imgObj);
						holder.imgSelect.setVisibility(View.GONE);
					}

					changeListener.viewChanged(mImgList);
				}
			}
		});

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (convertView == null) {
			holder = new Holder();
			convertView = LayoutInflater.from(context).inflate(R.layout.image_grid_item, null);
			holder.imgThumbnail = (ImageView) convertView.findViewById(R.id.imgThun);
			holder.imgSelect = (ImageView) convertView.findViewById(R.id.imgSelect);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		ImageObjectVO imgObj = (ImageObjectVO) getItem(position);


		// Until setItemHeight has been called, mImageViewLayoutParams is null and cells keep the
		// size from their inflated layout. After that, a cell whose height differs gets the shared
		// params.
		if (holder.imgThumbnail.getLayoutParams().height != mItemHeight) {
			if (mImageViewLayoutParams != null) {
				holder.imgThumbnail.setLayoutParams(mImageViewLayoutParams);
				
				// imgSelect 大小和位置和imgThumbnail 重叠
				holder.imgSelect.setLayoutParams(mImageViewLayoutParams);
			}
		}

		if (mImgList.contains(imgObj)) {
			holder.imgSelect.setVisibility(View.VISIBLE);
		} else {
			holder.imgSelect.setVisibility(View.GONE);
		}

		// Overwritten on every bind, so the item holds the position it was last drawn at when
		// setImageView receives it.
		imgObj.position = position;
		setImageView(imgObj, holder.imgThumbnail, imgObj.data);

		return convertView;
	}

	/**
	 * For example, columnWidth 240 creates MATCH_PARENT by 240 params, and notifyDataSetChanged
	 * makes getView apply them to every visible cell. Repeating the same width returns early with
	 * no rebind.
	 */
	public void setItemHeight(int columnWidth) {

		if (this.mItemHeight == columnWidth) {
			return;
		}
		this.mItemHeight = columnWidth;
		// itemview 高度为column宽度
		if (mImageViewLayoutParams == null || mImageViewLayoutParams.height != this.mItemHeight) {
			mImageViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, this.mItemHeight);
		}
		notifyDataSetChanged();
	}

}
