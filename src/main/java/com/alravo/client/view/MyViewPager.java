/*
 * Shows a looping, auto-advancing image carousel with one indicator dot per image, built from
 * either bitmaps or URI strings. initData wraps the real pages with a copy of the last image in
 * front and a copy of the first behind. When scrolling stops on one of those copies, the page
 * listener jumps to the matching real page at the other end. A background thread posts a message
 * to mhandler every `times` ms; the handler advances cur_index and the pager, and adds `times` to
 * refreshtime, which gates later initData calls. The isauto and isplay flags keep timer moves and
 * user drags apart, and the thread stops on detach and restarts on reattach.
 */
package com.alravo.client.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alravo.client.R;
import com.alravo.client.asynctask.CircleImageHttpTask;
import com.alravo.client.interfaces.ChatCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * viewpager控件
 */
public class MyViewPager extends FrameLayout {
	/**
	 * Tick interval in ms. It is kept so a reattach can restart the thread and so each tick can
	 * add it to refreshtime.
	 */
	private int circletimes = 0;
	private Thread thread = null;
	/**
	 * Number of real pages, not counting the two wrap copies. The handler skips ticks while it is
	 * 0.
	 */
	private int count = 1;
	/**
	 * Adapter position the timer last moved to, normally 1 to count. The thread sends it as arg1,
	 * and the page listener rewrites it after user swipes.
	 */
	private int cur_index = 0;
	/**
	 * True while the handler or the idle jump is changing pages, so onPageSelected leaves
	 * cur_index alone.
	 */
	private boolean isauto = false;
	/**
	 * True when no ticking thread is running. It is set false on start and back to true on detach.
	 */
	private boolean isFirst = true;
	/**
	 * Cleared while the user drags and set again when the pager settles, so timer moves pause
	 * during a drag.
	 */
	private boolean isplay = true;
	private boolean isloading = false;
	/**
	 * Accumulated tick time, in ms, that must pass before initData will rebuild the pages again.
	 */
	private int timeLimited = 10000;
	private Context context;
	/** viewpager */
	private ViewPager vPager;
	private MyPagerAdapter mAdapter;
	private List<View> listViews;
	private List<View> listViews_new;
	/** 小圆点 */
	private LinearLayout layout_point;
	private ArrayList<ImageView> pointViews;
	private int selectedRes;
	private int unSelectedRes;
	private ChatCallback mchatCallback;
	private ArrayList<String> Uris;
	/**
	 * Starts above timeLimited, so the first initData always rebuilds. It is reset to 0 there and
	 * raised by circletimes on each tick; with 3000 ms ticks a rebuild is accepted again after
	 * four ticks (12000 >= 10000).
	 */
	public int refreshtime = 12000;

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.usercontrol_myviewpager,
				this);
		vPager = (ViewPager) findViewById(R.id.vp);
		layout_point = (LinearLayout) findViewById(R.id.iv_image);
		this.context = context;
	}

	/**
	 * 初始化viewpager,根据Bitmap列表
	 * 
	 * @param bitmaps
	 */
	public void initData(ArrayList<Bitmap> bitmaps, int selectedRes,
			int unSelectedRes, int times, final ChatCallback chatCallback) {
		// A call that arrives before enough tick time has passed is ignored entirely, including
		// its callback and dot resources.
		if (refreshtime >= timeLimited) {
			refreshtime = 0;
			mchatCallback = chatCallback;
			this.selectedRes = selectedRes;
			this.unSelectedRes = unSelectedRes;
			listViews = new ArrayList<View>();
			count = bitmaps.size();
			// Old pages and dots are cleared because both are rebuilt from scratch below.
			vPager.removeAllViews();
			layout_point.removeAllViews();
			this.circletimes = times;
			LayoutInflater mInflater = LayoutInflater.from(context);
			View itemView;
			for (int i = 0; i < bitmaps.size(); i++) {
				itemView = initView(mInflater, null, bitmaps.get(i), i, true, 0);
				listViews.add(itemView);
			}
			// Wrap list is [copy of last, real pages..., copy of first]. Three bitmaps give five
			// adapter pages: page 0 shows bitmap 2 and page 4 shows bitmap 0. The copies get no
			// click listener.
			listViews_new = new ArrayList<View>();
			if (listViews.size() > 0) {
				itemView = initView(mInflater, null,
						bitmaps.get(bitmaps.size() - 1), bitmaps.size() - 1,
						false, 0);
				listViews_new.add(itemView);
				for (View view : listViews) {
					listViews_new.add(view);
				}
				itemView = initView(mInflater, null, bitmaps.get(0), 0, false,
						0);
				listViews_new.add(itemView);
			}
			// With an empty list no adapter, dots or thread are set up.
			if (listViews.size() > 0) {
				mAdapter = new MyPagerAdapter(listViews_new);
				vPager.setAdapter(mAdapter);
				// Start on page 1, the first real image, so the user can swipe back onto the copy
				// of the last one.
				if (vPager.getAdapter().getCount() > 1) {
					try {
						vPager.setCurrentItem(1);
					} catch (Exception e) {
						vPager.setCurrentItem(0);
					}
				}
				vPager.setOnPageChangeListener(new MyPageChangeListener());
				Init_Point();
				startThread(times);
			}
		}
	}

	/**
	 * 初始化viewpager
	 * 
	 * @param uris
	 */
	public void initData(ArrayList<String> uris, boolean saveFlg,
			int selectedRes, int unSelectedRes, int times,
			final ChatCallback chatCallback) {
		// Same refreshtime gate, wrap layout and start-up as the Bitmap overload. Here each page's
		// ImageView gets its image through CircleImageHttpTask, and the URIs are first copied into
		// Uris.
		if (refreshtime >= timeLimited) {
			refreshtime = 0;
			mchatCallback = chatCallback;
			this.selectedRes = selectedRes;
			this.unSelectedRes = unSelectedRes;
			count = uris.size();
			this.circletimes = times;
			Uris = new ArrayList<String>();
			for (String uri : uris) {
				Uris.add(uri);
			}

			vPager.removeAllViews();
			layout_point.removeAllViews();
			listViews = new ArrayList<View>();
			LayoutInflater mInflater = LayoutInflater.from(context);
			View itemView;
			for (int i = 0; i < Uris.size(); i++) {
				itemView = initView(mInflater, Uris.get(i), null, i, true, 1);
				listViews.add(itemView);
			}
			listViews_new = new ArrayList<View>();
			if (listViews.size() > 0) {
				itemView = initView(mInflater, Uris.get(uris.size() - 1), null,
						uris.size() - 1, false, 1);
				listViews_new.add(itemView);
				for (View view : listViews) {
					listViews_new.add(view);
				}
				itemView = initView(mInflater, Uris.get(0), null, 0, false, 1);
				listViews_new.add(itemView);
			}
			if (listViews.size() > 0) {
				mAdapter = new MyPagerAdapter(listViews_new);
				vPager.setAdapter(mAdapter);
				if (vPager.getAdapter().getCount() > 1) {
					try {
						vPager.setCurrentItem(1);
					} catch (Exception e) {
						vPager.setCurrentItem(0);
					}
				}
				vPager.setOnPageChangeListener(new MyPageChangeListener());
				Init_Point();
				startThread(times);
			}
		}

	}

	/**
	 * Type 0 shows the given bitmap. Any other type tags the ImageView with uri and runs
	 * CircleImageHttpTask on it. position is the 0-based input index, sent as a string with code 1
	 * when a clickable page is tapped.
	 */
	private View initView(LayoutInflater mInflater, String uri, Bitmap bitmap,
			final int position, boolean isClick, int type) {
		View itemView;
		itemView = mInflater.inflate(R.layout.usercontrol_item_myviewpager,
				null);
		ImageView view1 = (ImageView) itemView.findViewById(R.id.view1);
		CircleImageHttpTask Task2 = null;
		view1.setTag(uri);
		if (type == 0) {
			view1.setImageBitmap(bitmap);
		} else {
			Task2 = new CircleImageHttpTask(context);
			Task2.execute(view1);
		}
		if (isClick) {
			itemView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					mchatCallback.onCallback(position + "", 1);
				}
			});
		}
		return itemView;
	}

	/**
	 * Only the first call, or the first after the view is detached, starts a thread, which ticks at
	 * that interval until the view is detached. Later calls only reset cur_index to 0, so the next
	 * tick shows position 1.
	 */
	private void startThread(final int times) {
		// A new Runnable is built on every call but is started only when isFirst is set.
		Thread newThread = new Thread(new Runnable() {
			@Override
			public void run() {
				// Each loop posts what=1 with the current cur_index as arg1, then sleeps. An
				// interrupt during the sleep returns, and one between sleeps ends the loop at this
				// check.
				while (!Thread.currentThread().isInterrupted()) {
					final Message msg = mhandler.obtainMessage(1, cur_index, 0);
					mhandler.sendMessage(msg);
					try {
						Thread.sleep(times);
					} catch (InterruptedException e) {
						e.printStackTrace();
						return;
					}
				}
			}
		});

		if (isFirst) {
			thread = newThread;
			thread.start();
			isFirst = false;
		} else {
			cur_index = 0;
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// thread is non-null only after an earlier start, so this restarts ticking only for a
		// carousel that was set up and then detached.
		if (thread != null && isFirst) {
			startThread(circletimes);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (thread != null) {
			thread.interrupt();
			isFirst = true;
		}
		// Queued ticks are dropped so none moves the pager after detach.
		mhandler.removeMessages(1);
	}

	private Handler mhandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 1) {
				// Every tick counts toward the initData gate, even while paused.
				refreshtime = refreshtime + circletimes;
				if (isplay && count > 0) {
					// Set so that onPageSelected keeps the timer's cur_index.
					isauto = true;
					// With count 3 and cur_index starting at 0, the ticks set pages 1 (already
					// showing), 2 and 3. When cur_index equals count the pager moves to page 4,
					// the copy of the first image, and cur_index wraps to 1, which matches the
					// real page the idle jump then lands on.
					if (cur_index == count) {
						vPager.setCurrentItem(cur_index + 1);
						cur_index = cur_index % count;
						cur_index++;
					} else {
						cur_index = cur_index % count;
						cur_index++;
						vPager.setCurrentItem(cur_index);
					}
					isauto = false;
				}
			}
		}
	};

	/**
	 * 初始化小圆点
	 */
	private void Init_Point() {
		pointViews = new ArrayList<ImageView>();
		ImageView imageView;
		// One dot per real page, with 5 px side margins and a size9 square. The first dot starts
		// selected to match starting page 1.
		for (int i = 0; i < listViews.size(); i++) {
			imageView = new ImageView(context);
			imageView.setBackgroundResource(unSelectedRes);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
			layoutParams.leftMargin = 5;
			layoutParams.rightMargin = 5;
			layoutParams.width = getResources()
					.getDimensionPixelSize(R.dimen.size9);
			layoutParams.height = getResources()
					.getDimensionPixelSize(R.dimen.size9);
			layout_point.addView(imageView, layoutParams);
			if (i == 0) {
				imageView.setBackgroundResource(selectedRes);
			}
			pointViews.add(imageView);

		}
	}

	/**
	 * 当前点的点亮状态
	 * 
	 * @param index
	 *            当前点的序号
	 */
	public void draw_Point(int index) {
		// index is the 0-based real page. A value outside the range leaves every dot unselected.
		for (int i = 0; i < pointViews.size(); i++) {
			if (index == i) {
				pointViews.get(i).setBackgroundResource(selectedRes);
			} else {
				pointViews.get(i).setBackgroundResource(unSelectedRes);
			}
		}
	}

	/**
	 * 适配器
	 */
	public class MyPagerAdapter extends PagerAdapter {
		public List<View> mListViews;

		/**
		 * Holds the wrap list; adapter positions index straight into it.
		 */
		public MyPagerAdapter(List<View> mListViews) {
			this.mListViews = mListViews;
		}

		@Override
		public void destroyItem(View arg0, int arg1, Object arg2) {
			((ViewPager) arg0).removeView(mListViews.get(arg1));
		}

		@Override
		public void finishUpdate(View arg0) {

		}

		@Override
		public int getCount() {
			return mListViews.size();
		}

		@Override
		public Object instantiateItem(View arg0, int arg1) {
			// Positions past the list yield null.
			if (arg1 < getCount()) {
				View item_View = mListViews.get(arg1);
				((ViewPager) arg0).addView(item_View);
				// The page root's tag is overwritten with its adapter position.
				item_View.setTag(arg1);
				return mListViews.get(arg1);
			}
			return null;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Pages are keyed by the view itself, which is what instantiateItem returns.
			return arg0 == arg1;
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View arg0) {
		}
	}

	/**
	 * viewpager监听器
	 */
	private class MyPageChangeListener implements ViewPager.OnPageChangeListener {
		private int position;

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int arg0) {
			// The last page (copy of first) gives dot 0 and index count-1. Page 0 (copy of last)
			// gives the last dot and index 0. Other pages give dot and index arg0-1. With count 3,
			// page 4 gives index 2 and dot 0.
			int index = arg0;
			position = arg0;
			if (arg0 == mAdapter.getCount() - 1) {// 移动到最后一页时
				index = index - 2;
				draw_Point(0);
			} else if (arg0 > 0) {
				draw_Point(arg0 - 1);
				index = index - 1;
			} else {
				draw_Point(pointViews.size() - 1);
			}
			// Only user-driven selections overwrite cur_index.
			if (!isauto) {
				cur_index = index;
			}

		}

		@Override
		public void onPageScrollStateChanged(int state) {
			// When scrolling stops on a copy, jump without animation to the real page it mirrors:
			// the last page goes to 1, and page 0 goes to count.
			if (state == ViewPager.SCROLL_STATE_IDLE) {// 处于静止状态
				if (position == mAdapter.getCount() - 1) {// 最后一页
					// After a timer wrap cur_index is already 1, so this jump keeps it.
					isauto = cur_index == 1;
					vPager.setCurrentItem(1, false);
					isauto = false;
				} else if (position == 0) {
					vPager.setCurrentItem(mAdapter.getCount() - 2, false);
				}
			} else if (state == ViewPager.SCROLL_STATE_DRAGGING) {// 拖拽中
				// Dragging pauses timer moves. Settling resumes them, and the handler's own
				// animated moves also settle.
				isplay = false;
			} else if (state == ViewPager.SCROLL_STATE_SETTLING) {// 自动滑动中
				isplay = true;
			}
		}
	}
}
