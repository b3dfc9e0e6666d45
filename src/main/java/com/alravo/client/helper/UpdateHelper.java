/*
 * Asks the server whether a newer app version exists and, if so, shows a custom update dialog.
 * update starts UpdateTask, which shows a progress dialog, fetches version info in the background,
 * and on the main thread parses the data field into UpdateBean. If isUpdate is "0" it only toasts
 * for manual checks. Otherwise it replaces any open update dialog with a new one: its confirm
 * button opens the update link in a viewer, and its cancel button, hidden for forced updates,
 * dismisses it. The static mUpdateDialog tracks that one open dialog.
 */
package com.alravo.client.helper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alravo.client.R;
import com.alravo.client.http.HttpPostDate;
import com.alravo.client.model.UpdateBean;
import com.alravo.client.utils.NetworkUtil;
import com.alravo.client.utils.ProgressDialogWrapper;
import com.alravo.client.view.DetailTipView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 升级操作类
 */
public class UpdateHelper
{
	private static Context mContext;
	private static AlertDialog mUpdateDialog;
	/**
	 * 检查更新
	 * @param context
	 * @param isAuto 是否自动更新
	 */
	public static void update(Context context, boolean isAuto)
	{
		mContext = context.getApplicationContext();
		new UpdateTask(context, isAuto).execute();
	}
	
	/**
	 * 升级对话框
	 * @param context
	 * @param versionNumStr 版本号 注意，无需版本描述
	 * @param des 版本描述
	 * @param isforce 是否强制更新
	 * @param url 更新链接地址
	 * @return
	 */
	private static AlertDialog showUpdateDalog(Context context, String versionNumStr,
			String[] des, boolean isforce, String url){
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		AlertDialog dialog = builder.create();
		//强制更新不能取消
		if (isforce) {
			dialog.setCancelable(false);
		}else{
			dialog.setCancelable(true);
		}
		
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				// The identity check keeps an older dialog's late dismissal from clearing the
				// reference to a newer dialog shown in its place.
				if (mUpdateDialog == d) {
					mUpdateDialog = null;
				}
			}
		});
		// The dialog is shown first, and its window content is then replaced with layout_update,
		// so the builder adds no title or buttons of its own.
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.layout_update);
		//版本号
		TextView versionNum = (TextView)window.findViewById(R.id.tv_version_num);
		versionNum.setText(versionNumStr);
		DetailTipView versionDes = (DetailTipView) window.findViewById(R.id.atv_tips);
		versionDes.setItemTypeNum(1);
		versionDes.setItemData(des);
		
		//更新
		TextView tvSure = (TextView)window.findViewById(R.id.tv_sure);
		tvSure.setOnClickListener(mOnClick);
		// The link travels as the view's tag and is read back in onClick to build the Uri.
		tvSure.setTag(url);
		//取消
		TextView tvCancle = (TextView)window.findViewById(R.id.tv_cancle);
		tvCancle.setOnClickListener(mOnClick);
		if (isforce) {
			tvCancle.setVisibility(View.GONE);
		}else{
			tvCancle.setVisibility(View.VISIBLE);
		}
		
		
		return dialog;
	}
	/**
	 * 更新对话框点击事件
	 */
	private static View.OnClickListener mOnClick = new View.OnClickListener()
	{
		
		@Override
		public void onClick(View v)
		{
			switch (v.getId())
			{
				//更新
				case R.id.tv_sure:
					// Confirm opens the link but does not dismiss, so a forced dialog stays on
					// screen after the viewer starts.
					if (mUpdateDialog != null) 
					{						
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse((String) v.getTag()));
						v.getContext().startActivity(intent);
					}
					break;
				//取消
				case R.id.tv_cancle:
					if (mUpdateDialog != null) 
					{
						mUpdateDialog.dismiss();
						mUpdateDialog = null;
					}
					break;
			}			
		}
	};
	/**
	 * 升级任务操作
	 *
	 */
	public static class UpdateTask extends AsyncTask<String, Void, String>
	{		
		private Context context;
		private boolean isAuto;
		private AlertDialog mDialog;
		
		public UpdateTask(Context context, boolean isAuto)
		{
			this.context = context;
			this.isAuto = isAuto;
		}
		
		@Override
		protected String doInBackground(String... params)
		{
			String result = HttpPostDate.upVersion(context);
			
			return result;
		}
		
		@Override
		protected void onPreExecute()
		{
			mDialog = ProgressDialogWrapper.showLoadingDialog(context);
		}
		
		@Override
		protected void onPostExecute(String result)
		{
			// Dismissed before the null check, so the progress dialog closes even when the request
			// gives no result.
			mDialog.dismiss();
			if(result != null)
			{
				try {
					JSONObject resultObj = new JSONObject(result);
					if(NetworkUtil.isNetSuccess(context, resultObj)) 
					{
						String dataString = resultObj.optString("data");
						UpdateBean bean = JSON.parseObject(dataString, UpdateBean.class);
						// Only the exact string "0" skips the update; any other value, including
						// null, goes to the update branch.
						if(TextUtils.equals("0", bean.isUpdate))//不需更新
						{
							if(!this.isAuto) //手动更新时提示消息
							{
								Toast.makeText(context, bean.alertInfo, Toast.LENGTH_SHORT).show();
							}							
						} 
						else //需更新
						{
							if(mUpdateDialog != null)
							{
								mUpdateDialog.dismiss();
							}
							String titleStr = "发现新版本" + bean.version;
							//分隔符，用于分隔
							String splitStr = "~";
							
							// For example, "Fix A~Fix B" becomes two description items, shown one
							// per entry by DetailTipView.
							String[] desArray = bean.updateDesc.split(splitStr);
							// Only the exact string "1" makes the dialog non-cancelable and hides
							// the cancel button.
							boolean isForce = TextUtils.equals("1", bean.isforce);
							mUpdateDialog = showUpdateDalog(context, titleStr, desArray, isForce, bean.updateUrl);
						}
					}
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
		}
		
	}
}
