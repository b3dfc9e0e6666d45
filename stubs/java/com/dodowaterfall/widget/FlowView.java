// Stand-in for the waterfall widget's FlowView: an ImageView that loads its tag's image (through
// Universal Image Loader), scales it to the column width and, on the first load, reports itself
// and its height to the view handler (what = 1, arg2 = height, obj = the view).
package com.dodowaterfall.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class FlowView extends ImageView {
	public Bitmap bitmap;
	private FlowTag flowTag;
	private int columnIndex;
	private int rowIndex;
	private Handler viewHandler;

	public FlowView(Context context) {
		super(context);
	}

	public FlowView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FlowTag getFlowTag() {
		return flowTag;
	}

	public void setFlowTag(FlowTag flowTag) {
		this.flowTag = flowTag;
	}

	public void setColumnIndex(int columnIndex) {
		this.columnIndex = columnIndex;
	}

	public void setRowIndex(int rowIndex) {
		this.rowIndex = rowIndex;
	}

	public void setViewHandler(Handler viewHandler) {
		this.viewHandler = viewHandler;
	}

	public void LoadImage() {
		load(true);
	}

	public void Reload() {
		load(false);
	}

	/** Frees the image while the view is scrolled away; Reload brings it back. */
	public void recycle() {
		setImageBitmap(null);
		bitmap = null;
	}

	private void load(final boolean report) {
		if (flowTag == null || flowTag.getFileName() == null) return;
		ImageLoader.getInstance().loadImage(flowTag.getFileName(), new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loaded) {
				if (loaded == null || loaded.getWidth() == 0) return;
				bitmap = loaded;
				int width = flowTag.getItemWidth() > 0 ? flowTag.getItemWidth() : loaded.getWidth();
				int height = loaded.getHeight() * width / loaded.getWidth();
				setImageBitmap(loaded);
				ViewGroup.LayoutParams lp = getLayoutParams();
				if (lp != null) {
					lp.height = height;
					setLayoutParams(lp);
				}
				if (report && viewHandler != null) {
					viewHandler.sendMessage(viewHandler.obtainMessage(1, columnIndex, height, FlowView.this));
				}
			}
		});
	}
}
