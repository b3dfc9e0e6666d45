/*
 * Shows one shared loading dialog and keeps a static per-tag count of open requests.
 * showProgressDialog raises the tag's count and swaps any current dialog for a new one on the
 * given activity. closeDialog lowers the count and dismisses only at zero or below, then drops the
 * whole map. autoCloseDialog and closeDialogManually dismiss without looking at counts. The counts
 * map is static, while the dialog belongs to the object returned by getInstance.
 */
package com.alravo.client.helper;

import android.app.Activity;
import android.content.Context;

import com.alravo.client.loading.LoadingDialog;
import com.alravo.common.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 弹框的helper类
 */
public class LoadingHelper {

	private LoadingDialog mDialog;

	private static Map<String, Integer> loadingMap;

	private static LoadingHelper instance;

	/**
	 * Function: 获取实例
	 */
	public static LoadingHelper getInstance() {
		if (instance == null) {
			synchronized (LoadingHelper.class) {
				instance = new LoadingHelper();
			}
		}

		return instance;
	}

	private LoadingHelper() {
	}

	public static void clearLoaingMap() {
		if (loadingMap != null) {
			loadingMap.clear();
			loadingMap = null;
		}
	}

	/**
	 * Function: 打开弹框
	 */
	public void showProgressDialog(Context context, String loadingTag) {
		if (context != null && context instanceof Activity) {
			showProgressDialog((Activity) context, loadingTag);
		}
	}

	/**
	 * Function: 打开弹框
	 */
	public void showProgressDialog(Activity activity, String requestTag) {
		// 记录某个方法请求的次数，因为在网络请求方法当中调用自己，会导致调用该弹框的方法被多次触发，如果关闭的话，只关闭
		// 多余的请求，并不能关掉弹框，需要最后一个请求真正关闭的时候，才可以关闭弹框
		int requestNum = 0;
		if (loadingMap != null) {
			if (loadingMap.get(requestTag) != null) {
				requestNum = loadingMap.get(requestTag);
			}
		} else {
			loadingMap = new HashMap<String, Integer>();
		}

		// For example, two calls with tag "a" store 1 and then 2, so the first closeDialog for "a"
		// leaves 1 and keeps the dialog up.
		loadingMap.put(requestTag, ++requestNum);

		// The old dialog is dismissed and a new one is built on each call, so the dialog always
		// belongs to the most recent activity passed in.
		if (mDialog != null) {
			mDialog.dismiss();
			mDialog = null;
		}

		if (mDialog == null) {
			mDialog = new LoadingDialog(activity);
		}

		if (!mDialog.isShowing()) {
			mDialog.show();
		}
	}

	/**
	 * Function: 关闭弹框 Description:
	 */
	public void closeDialog(Activity activity, String requestTag) {
		int requestNum = 0;
		if (loadingMap != null && loadingMap.get(requestTag) != null) {
			// Only the count for this one tag is checked, so a tag reaching 0 dismisses the dialog
			// even if other tags still have counts above zero.
			requestNum = loadingMap.get(requestTag);
			loadingMap.put(requestTag, --requestNum);
			LogUtil.outLog(loadingMap.get(requestTag));

		} else {
			// An unknown tag is recorded as 0 and requestNum stays 0, so the dialog is dismissed
			// if it is showing.
			loadingMap = new HashMap<String, Integer>();
			loadingMap.put(requestTag, 0);
		}
		if (mDialog != null) {
			// If the activity is finishing, nothing is dismissed or cleared and mDialog keeps its
			// reference.
			if (mDialog.isShowing() && !activity.isFinishing()) {
				if (requestNum <= 0) {
					mDialog.dismiss();
					// Clearing here resets the counts of every tag, not only this one.
					clearLoaingMap();
					mDialog = null;
				}
			}

		} else {
			LogUtil.outLog(requestTag + " and requestNum = " + requestNum
					+ " close dialog mDialog is null");
		}

	}

	/**
	 * Function: 关闭弹框 Description:
	 */
	public void autoCloseDialog(Activity activity) {
		if (mDialog != null) {
			if (!activity.isFinishing()) {
				clearLoaingMap();
				mDialog.dismiss();
			}
			// Cleared even when the activity is finishing, so the next show builds a new dialog,
			// while the counts map is left as it was.
			mDialog = null;
		}
	}

	public void closeDialogManually(Context context) {
		if (mDialog != null) {
			if (context instanceof Activity) {
				if (!((Activity) context).isFinishing()) {
					clearLoaingMap();
					mDialog.dismiss();
				}
			}
			// As in autoCloseDialog, the reference is dropped in every case, including a
			// non-Activity context, so a later show always starts fresh.
			mDialog = null;
		} else {
			if (context != null) {
				LogUtil.outLog("---closeDialogManually in"
						+ context.getClass().getSimpleName()
						+ "mDialog is null----");
			} else {

				LogUtil.outLog("---closeDialogManually in mDialog is null----");
			}
		}
	}

}
