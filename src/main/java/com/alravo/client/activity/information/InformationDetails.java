/*
 * Shows one news item in a WebView and lets a signed-in user share, like, comment on and collect
 * it. initdata either loads a pushed page URL directly or starts listHttp, whose result goes to
 * setData. setData fills the counters and flags, loads the page and then calls shareUmen, so share
 * content is configured only after a successful fetch. The button handlers start AsyncTasks
 * (share, like, collect) that post to the server. On the success code those tasks update the
 * shared fields likeIf, collectIf and the count strings together with their views, and returning
 * from the comment screen refreshes the comment count.
 */
package com.alravo.client.activity.information;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.Constant;
import com.alravo.client.R;
import com.alravo.client.http.HttpPostDate;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.json.JsonUtil;
import com.alravo.client.model.News;
import com.alravo.client.utils.IOUtils;
import com.alravo.client.utils.ImageUtils;
import com.alravo.client.utils.StringUtil;
import com.alravo.client.utils.ToolUtils;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.util.ArrayList;

public class InformationDetails extends BaseActivity
{
	private Context context;
	private WebView content;
	private News news;
	/**
	 * Starts empty and is set only from the "id" extra; every server task below sends it, and it
	 * is passed on to the comment screen.
	 */
	private String newsId="";
	private ImageView like_imv,collect_imv;
	private TextView shear_tv,like_tv,comment_tv,collect_tv;
	/**
	 * Counts arrive as strings and stay strings; like and collect parse them with
	 * Integer.parseInt, add or subtract one, and store the text again.
	 */
	private String shareCount;
	private String likeCount;
	private String commentCount;
	private String collectCount;
	/**
	 * Mirrors the server's "Y" flag: while true, like() ignores taps, and collectIf decides
	 * whether collect() calls the add or the delete endpoint.
	 */
	private boolean likeIf;
	private boolean collectIf;
	private String news_photo;
	/**
	 * Page address from the news item; the web view loads it before shareUmen strips a parameter
	 * from it for the share links.
	 */
	private String news_wap;
	private String push;
	/**
	 * Single social service instance: shareUmen fills it with content and media, and share() opens
	 * its panel.
	 */
	private UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
	private WebViewClient insideWVC = null;
	@Override
	protected void setContentView() {
		setContentView(R.layout.informationdetails);
		context = this;
	}

	@Override
	protected void initView() {
		tv_title_name = (TextView) findViewById(R.id.tv_title_name);
		like_imv=(ImageView)findViewById(R.id.like_imv);
		collect_imv=(ImageView)findViewById(R.id.collect_imv);
		shear_tv=(TextView)findViewById(R.id.shear_tv);
		like_tv=(TextView)findViewById(R.id.like_tv);
		comment_tv=(TextView)findViewById(R.id.comment_tv);
		collect_tv=(TextView)findViewById(R.id.collect_tv);
		content=(WebView)findViewById(R.id.content);
		
	}

	@Override
	protected void setOnClickListener() {
		
	}

	public void  goBack(View v){
		finish();
	}
	
	@Override
	protected void initdata() {
		// A non-null "push" extra means the page URL was handed over directly, so no fetch runs
		// and setData and shareUmen are never reached on this path.
		push=getIntent().getStringExtra("push");
		if(push==null){
			Bundle bun=getIntent().getExtras();
			if(bun!=null){
				// Without an extras bundle nothing is fetched and the page stays blank.
				newsId=bun.getString("id");
				new listHttp().execute();
			}
		}else{
			news_wap=getIntent().getStringExtra("news_wap");
			content.loadUrl(news_wap);
			tv_title_name.setText("资讯详情");
		}
	}
	//友盟的分享
	private void  shareUmen(String img){
		// Registers QQ, Qzone, WeChat and WeChat Moments handlers, then builds one payload per
		// platform from the same fields: the title, the base64-decoded content, news_wap as the
		// target link and an image. Relies on setData having set news, news_photo and news_wap
		// first.
		mController.getConfig().setShareSms(false);
		// For example, "page?id=5&f=alravo" becomes "page?id=5&", so shared links drop this marker
		// while the web view keeps the full URL.
		news_wap=news_wap.replace("f=alravo", "");	
		//腾讯QQ厂商：appID+appKey
		/**QQ**/
		String qq_appid = "YOUR_QQ_APP_ID";
		String qq_appkeysecret = "YOUR_QQ_APP_KEY";
		//腾讯QQ添加支持的平台
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(this, qq_appid, qq_appkeysecret);
		qqSsoHandler.addToSocialSDK();
		/**QQ-Z空间**/
		QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(this, qq_appid, qq_appkeysecret);
		qZoneSsoHandler.addToSocialSDK();
		/**微信**/
		String app_id = "YOUR_WEIXIN_APP_ID";
		String app_secret = "YOUR_WEIXIN_APP_SECRET";
		UMWXHandler wxSsoHandler = new UMWXHandler(context, app_id, app_secret);
		wxSsoHandler.addToSocialSDK();
		//微信朋友圈
		UMWXHandler wxCircleHandler = new UMWXHandler(context, app_id, app_secret);
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();
		// Default content for platforms without their own payload: title, decoded body and link
		// joined with no separators.
		mController.setShareContent(news.getNews_title() + StringUtil.base64decode(news.getNews_content())+news_wap);
		// The image is picked the same way in every payload below: the cached file named img in
		// the external record directory if it decodes, otherwise the bundled circle_share
		// drawable, which is also used when there is no photo.
		if(!news_photo.equals("")){
			Bitmap bitmap= ImageUtils.BitmapFromFile(context,IOUtils.getExternalDirForRecord().toString()+"/"+img);
			if(bitmap!=null){
				mController.setShareImage(new UMImage(context, bitmap));
			}else{
				mController.setShareImage(new UMImage(context, R.drawable.circle_share));
			}
		}else{
			mController.setShareImage(new UMImage(context, R.drawable.circle_share));
		}
		//微信分享的内容  
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.setShareContent(StringUtil.base64decode(news.getNews_content()));
		weixinContent.setTitle(news.getNews_title());
		weixinContent.setTargetUrl(news_wap);
		if(!news_photo.equals("")){
			Bitmap bitmap= ImageUtils.BitmapFromFile(context,IOUtils.getExternalDirForRecord().toString()+"/"+img);
			if(bitmap!=null){
				weixinContent.setShareImage(new UMImage(context, bitmap));
			}else
				weixinContent.setShareImage(new UMImage(context, R.drawable.circle_share));
		}else{
			weixinContent.setShareImage(new UMImage(context,R.drawable.circle_share));
		}
		//设置到config内
		mController.setShareMedia(weixinContent);
		//微信朋友圈分享的内容
		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.setShareContent(StringUtil.base64decode(news.getNews_content()));
		circleMedia.setTitle(news.getNews_title());
		circleMedia.setTargetUrl(news_wap);
		if(!news_photo.equals("")){
			Bitmap bitmap= ImageUtils.BitmapFromFile(context,IOUtils.getExternalDirForRecord().toString()+"/"+img);
			if(bitmap!=null){
				circleMedia.setShareImage(new UMImage(context, bitmap));
			}else
				circleMedia.setShareImage(new UMImage(context, R.drawable.circle_share));
		}else{
			circleMedia.setShareImage(new UMImage(context, R.drawable.circle_share));
		}
		mController.setShareMedia(circleMedia);
		//创建QQ对象
		QQShareContent qqShareContent = new QQShareContent();
		qqShareContent.setShareContent(StringUtil.base64decode(news.getNews_content()));
		qqShareContent.setTitle(news.getNews_title());
		if(!news_photo.equals("")){
			Bitmap bitmap= ImageUtils.BitmapFromFile(context,IOUtils.getExternalDirForRecord().toString()+"/"+img);
			if(bitmap!=null){
				qqShareContent.setShareImage(new UMImage(context, bitmap));
			}else
				qqShareContent.setShareImage(new UMImage(context, R.drawable.circle_share));
		}else{
			qqShareContent.setShareImage(new UMImage(context, R.drawable.circle_share));
		}
		qqShareContent.setTargetUrl(news_wap);
		mController.setShareMedia(qqShareContent);
		
		//设置QQ空间分享内容
		QZoneShareContent qzone = new QZoneShareContent();
		qzone.setShareContent(StringUtil.base64decode(news.getNews_content()));
		qzone.setTargetUrl(news_wap);
		qzone.setTitle(news.getNews_title());
		if(!news_photo.equals("")){
			Bitmap bitmap= ImageUtils.BitmapFromFile(context,IOUtils.getExternalDirForRecord().toString()+"/"+img);
			if(bitmap!=null){
				qzone.setShareImage(new UMImage(context, bitmap));
			}else
				qzone.setShareImage(new UMImage(context, R.drawable.circle_share));
		}else{
			qzone.setShareImage(new UMImage(context, R.drawable.circle_share));
		}
		mController.setShareMedia(qzone);
	}
	public void  setData(News bean){
		// Called only from listHttp with the first item of a successful response; it must run
		// before any share, like or collect call, since those read fields set here.
		news=bean;
		news_wap=bean.getNews_wap();
		news_photo=bean.getNews_photo();
		shareCount=bean.getNews_share_count();
		likeCount=bean.getNews_like_count();
		commentCount=bean.getNews_comment_count();
		collectCount=bean.getNews_collect_count();
		String title = "";
		title=bean.getNews_title();
		// Keeps the first ten characters: a 12-character title shows as its first 10, and a title
		// of up to 10 is shown whole.
		if(title.length()>9){
			title = title.substring(0, 10);
		}
		tv_title_name.setText(title);
		// A count of "0" leaves the view's layout text in place, so zero shows no number.
		if(!shareCount.equals("0")){
			shear_tv.setText(shareCount);
		}
		if(!likeCount.equals("0")){
			like_tv.setText(likeCount);
		}
		if(!commentCount.equals("0")){
			comment_tv.setText(commentCount);
		}
		if(!collectCount.equals("0")){
			collect_tv.setText(collectCount);
		}
		// Only "Y" turns a flag on; any other value leaves the default icon.
		if(bean.getNews_like_if().equals("Y")){
			likeIf=true;
			like_imv.setBackgroundResource(R.drawable.like_yes);
		}else{
			likeIf=false;
		}
		if(bean.getNews_collect().equals("Y")){
			collectIf=true;
			collect_imv.setBackgroundResource(R.drawable.collect_yes);
		}else{
			collectIf=false;
		}
		String img="";
		//解析图片名称
		String[] split = news_photo.split("/");
		 // Last path segment is the cached file name, e.g. "a/b/c.jpg" gives "c.jpg"; a path
		 // without "/" is used whole.
		 img=split[split.length-1];
		content.getSettings().setLoadWithOverviewMode(true);
		content.getSettings().setUseWideViewPort(true);
		content.getSettings().setJavaScriptEnabled(true);
		content.setVerticalScrollBarEnabled(true);
		content.getSettings().setBuiltInZoomControls(true);//设置显示缩放按钮
		content.requestFocus();
		// Links tapped inside the page load in this same WebView; returning true stops any other
		// app from handling them.
		insideWVC= new WebViewClient(){
			  @Override
		       public boolean shouldOverrideUrlLoading(WebView view,String url) {
					content.loadUrl(url);
					return true;
			  }
			  @Override
			  public void onReceivedError(WebView view, int errorCode, String description,String failingUrl) { 
			  }

		};
		content.setWebViewClient(insideWVC);
		content.setWebChromeClient(new WebChromeClient(){
				 @Override
	             public void onProgressChanged(WebView view, int newProgress) {
	            }});
		// The URL is percent-encoded first so non-ASCII characters survive; shareUmen then
		// receives the image name found above.
		content.loadUrl(Utf8URLencode(news_wap));
		shareUmen(img);
	}
	/**
	 * Copies ASCII characters (0 to 127) unchanged and replaces each other character with its
	 * UTF-8 bytes as uppercase %XX escapes; for example "é" becomes "%C3%A9". ASCII characters
	 * such as spaces and "?" pass through as they are.
	 */
	public String Utf8URLencode(String text) {
	    String result = "";
	    for (int i = 0; i < text.length(); i++) {
	        char c = text.charAt(i);
	        if (c >= 0 && c <= 127) {
	            result += c;
	        } else {
	            byte[] b = new byte[0];
	            try {
	                b = Character.toString(c).getBytes("UTF-8");
	            } catch (Exception ex) {
	            }
	            for (int j = 0; j < b.length; j++) {
	                int k = b[j];
	                // Java bytes are signed, so 0xC3 reads as -61 and is shifted to 195 before hex
	                // formatting; non-ASCII UTF-8 bytes are all at least 0x80, so each escape has
	                // two hex digits.
	                if (k < 0)
	                    k += 256;
	                result += "%" + Integer.toHexString(k).toUpperCase();
	            }
	        }
	    }
	    return result;
	}
	public void share(View v){
		// Logged-out users get the login dialog and no share panel.
		if(UserUtil.islogin(context)){
			MobclickAgent.onEvent(context, "Inforshare","资讯分享");
			mController.openShare(this,new SocializeListeners.SnsPostListener() {
				@Override
				public void onStart() {
					Toast.makeText(InformationDetails.this, "分享开始", Toast.LENGTH_SHORT).show();;
				}
				@Override
				public void onComplete(SHARE_MEDIA platform, int stCode,SocializeEntity entity) {
					// Only status 200 reports the share to the server; other codes just show a
					// toast with the code.
					if (stCode == 200) {
						Toast.makeText(InformationDetails.this, "分享成功", Toast.LENGTH_SHORT).show();
						new share().execute();
					}else{
						Toast.makeText(InformationDetails.this, "分享失败 :" + stCode, Toast.LENGTH_SHORT).show();
					}
				}
			});
		}else{
			UserUtil.showLoginDialog(context);
		}
	}
	public void like(View v){
		// There is no unlike path: once likeIf is true, taps do nothing.
		if(!likeIf){
			if(UserUtil.islogin(context)){
				MobclickAgent.onEvent(context, "Inforlike","资讯点赞");
				new like().execute();
			}else{
				UserUtil.showLoginDialog(context);
			}
		}
		
	}
	
	public void comment(View v){
		MobclickAgent.onEvent(context, "Infocomment","资讯回复");
		Intent intent=new Intent(context, InformationCommentActivity.class);
		intent.putExtra("id", newsId);
		startActivityForResult(intent, Constant.NEWSDETAILS_NEWSCOMMENT);
	}
	
	public void collect(View v){
		if(UserUtil.islogin(context)){
			MobclickAgent.onEvent(context, "Infocollect", "资讯收藏");
			// The current flag chooses the endpoint; the reply handler toggles the flag only after
			// the server reports success.
			if(collectIf){
				new collect("question_collect_del.php").execute();
			}else{
				new collect("question_collect.php").execute();
			}
		}else{
			UserUtil.showLoginDialog(context);
		}
		
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case Constant.NEWSDETAILS_NEWSCOMMENT:
			// The comment screen leaves the new total in Util, which is read here whatever
			// resultCode was returned.
			comment_tv.setText(Util.getCount());
			break;
		}
		
	}
	
	public class listHttp extends AsyncTask<String, Void, String>
	{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			InformationDetails.this.showProgressDialog();
		}

		@Override
		protected String doInBackground(String... arg0) {
			// Requests the list filtered by newsId with "0" and "10" as the last two arguments;
			// only the first returned item is used.
			return HttpPostDate.newsList(context,"", newsId, "0", "10");
		}

		@Override
		protected void onPostExecute(String result) {
			InformationDetails.this.closeDialog();
			if (result != null) {
				ArrayList<News> list = JsonUtil.getNewsList(result);
				// The status is read from Util after parsing the list, not from result directly;
				// any status other than SUCCESS, or an empty list, leaves the screen unfilled.
				int run=Integer.parseInt(Util.getRun_number());
				switch (run) {
				case HttpResponseCode.SUCCESS:
					if(list.size()>0){
						News bean=list.get(0);
						setData(bean);
					}
					break;
				}
			}
		}
	}
	
	public class share extends AsyncTask<String, Void, String>
	{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... arg0) {
			// Reports one share of this news item; on success only an animation plays, and the
			// local share count is not changed.
			return HttpPostDate.share(context,newsId,"1");
		}

		@Override
		protected void onPostExecute(String result) {
			if(result!=null){
				String run_number=JsonUtil.getrun_Number(result);
				int run=Integer.parseInt(run_number);
				// Codes other than the ones listed are ignored silently; LOGIN_CODE hands over to
				// the expired-session handling.
				switch (run) {
				case HttpResponseCode.SUCCESS:
					Util.sunValueAnimation(context);
					break;
				case HttpResponseCode.LOGIN_CODE:
					UserUtil.userPastDue(context);
					break;
				case HttpResponseCode.BIND_PHONE:
					ToolUtils.alertToast(context, "分享类型错误", Toast.LENGTH_LONG);
					break;
				case 13:
					ToolUtils.alertToast(context, "分享参数错误", Toast.LENGTH_LONG);
					break;
				case 14:
					ToolUtils.alertToast(context, "你已经分享过了", Toast.LENGTH_LONG);
					break;
				}
			}
		}
	}
	
	
	/**点赞**/
	public class like extends AsyncTask<String, Void, String>
	{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			InformationDetails.this.showProgressDialog();
		}

		@Override
		protected String doInBackground(String... arg0) {
			// Posts the like for newsId; there is no progress dialog on the share task, but this
			// one shows one.
			return HttpPostDate.newsDetilesLike(context,"1",newsId);
		}

		@Override
		protected void onPostExecute(String result) {
			InformationDetails.this.closeDialog();
			if(result!=null){
				String run_number=JsonUtil.getrun_Number(result);
				int run=Integer.parseInt(run_number);
				switch (run) {
				case HttpResponseCode.SUCCESS:
					Util.sunValueAnimation(context);
					like_imv.setBackgroundResource(R.drawable.like_yes);
					likeIf=true;
					// Adds one to the stored text, e.g. "4" becomes "5", and shows it even if the
					// count was hidden at "0".
					likeCount=Integer.parseInt(likeCount)+1+"";
					like_tv.setText(likeCount);
					break;
				}
			}
		}
	}
	
	/**收藏**/
	public class collect extends AsyncTask<String, Void, String>
	{
		/**
		 * Endpoint name chosen by collect(), either the add or the delete script.
		 */
		String url="";
		private collect(String url){
			this.url=url;
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			InformationDetails.this.showProgressDialog();
		}

		@Override
		protected String doInBackground(String... arg0) {
			// The same call serves both add and delete; only url differs.
			return HttpPostDate.Collect(context,"4",newsId,url);
		}

		@Override
		protected void onPostExecute(String result) {
			InformationDetails.this.closeDialog();
			if (result!=null) {
				String  state= JsonUtil.getrun_Number(result);
				int run=Integer.parseInt(state);
				switch (run) {
				case HttpResponseCode.SUCCESS:
					// collectIf still holds the state from when the request was sent, so success
					// flips it. Removing goes from "1" to "0" and clears the text, matching how
					// setData hides zero.
					if(collectIf){
						collect_imv.setBackgroundResource(R.drawable.new4);
						collectIf=false;
						collectCount=Integer.parseInt(collectCount)-1+"";
						if(!collectCount.equals("0")){
							collect_tv.setText(collectCount);
						}else{
							collect_tv.setText("");
						}
					}else{
						collect_imv.setBackgroundResource(R.drawable.collect_yes);
						collectIf=true;
						collectCount=Integer.parseInt(collectCount)+1+"";
						collect_tv.setText(collectCount);
					}						
					break;
				case HttpResponseCode.LOGIN_CODE:
					UserUtil.userPastDue(context);
					break;
				case HttpResponseCode.BIND_PHONE:
					ToolUtils.alertToast(context, "已收藏过", Toast.LENGTH_LONG);
					break;
				}
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the shared static map in Util when this screen closes.
		Util.hashMap.clear();
	}
	



}
