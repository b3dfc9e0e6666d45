/*
 * Application subclass that sets up process-wide services once at startup and exposes them through
 * static fields. onCreate first publishes the instance and context, because later steps read the
 * static context, for example the face-text thread and ScreenUtil. It then configures the OkHttp
 * client, the push helper, the image loader, the Volley queue and the storage helpers, and copies
 * the bundled city database from a raw resource. Refresh flags and the role list are plain shared
 * state that screens set and read through this instance.
 */
package com.alravo.client;

import android.app.Activity;
import android.content.Context;
import android.support.multidex.MultiDexApplication;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.alravo.client.citypicker.CityDataHelper;
import com.alravo.client.face.FaceConversionUtil;
import com.alravo.client.model.UserRole;
import com.alravo.client.picker.util.ScreenUtil;
import com.alravo.client.user.UmPushHelper;
import com.alravo.client.utils.IOUtils;
import com.alravo.common.utils.StorageUtil;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ClientApplication extends MultiDexApplication {

    /**
     * Set in onCreate; getInstance returns null before then.
     */
    private static ClientApplication instance;
	public static List<Activity> activities = new ArrayList<Activity>();
    public static Context context;
    public static ImageLoader imageLoader;// 图片加载类
    /**
     * schoolRefresh is public and read or written directly, unlike the other two flags, which go
     * through getters and setters.
     */
    public Boolean schoolRefresh = false;// 刷新列表
    private Boolean myRefresh=false;
    public Boolean getMyRefresh() {
		return myRefresh;
	}

	public void setMyRefresh(Boolean myRefresh) {
		this.myRefresh = myRefresh;
	}

	private Boolean doctorDetailsRefresh=false;//刷新详情
    
    public Boolean getDoctorDetailsRefresh() {
		return doctorDetailsRefresh;
	}

    public void setDoctorDetailsRefresh(Boolean doctorDetailsRefresh) {
		this.doctorDetailsRefresh = doctorDetailsRefresh;
	}    
    
    private  PushAgent mPushAgent;
    public static  IUmengRegisterCallback mRegisterCallback;
    /**
     * Replaces the held list with the caller's list rather than copying its entries.
     */
    public void setRoles(ArrayList<UserRole> roles) {
        this.roles = roles;
    }

    private ArrayList<UserRole> roles = new ArrayList<>();
    public static ClientApplication getInstance() {
        return instance;
    }

	//http请求队列
	private static RequestQueue queues;

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;
        context = this;
        
		initOkHttpClient();

        UmPushHelper.getInstance().init();

        File cacheDir = IOUtils.getExternalDirForRecord();

        // The disk cache is unbounded and lives in the directory from
        // IOUtils.getExternalDirForRecord.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                getApplicationContext()).discCache(new UnlimitedDiscCache(cacheDir))
                .build();
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(config);
        // Face text loads off the main thread so startup does not wait on it; it reads the static
        // context set above.
        new Thread(new Runnable() {
            @Override
            public void run() {
                FaceConversionUtil.getInstace().getFileText(
                        ClientApplication.context);
            }
        }).start();
        queues = Volley.newRequestQueue(getApplicationContext());
        ScreenUtil.init(context);
        StorageUtil.init(context,null);
        dataHelper = CityDataHelper.getInstance(this);
        // The city database copy runs on the main thread before onCreate returns.
        InputStream in = getResources().openRawResource(R.raw.city);
        dataHelper.copyFile(in, CityDataHelper.DATABASE_NAME, CityDataHelper.DATABASES_DIR);

    }
    private CityDataHelper dataHelper;
	public static RequestQueue getHttpQueues() {
		return queues;
	}

    	private void initOkHttpClient() {

		// Connect and read timeouts are each 100000 ms, that is 100 seconds.
		OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(100000L, TimeUnit.MILLISECONDS)
				.readTimeout(100000L, TimeUnit.MILLISECONDS)
				.addInterceptor(new Interceptor() {
					@Override
					public Response intercept(Chain chain) throws IOException {
						Request request = chain.request().newBuilder().build();
						return chain.proceed(request);
					}
				})
				.build();

		// Installs this client as the shared one that OkHttpUtils calls use.
		OkHttpUtils.initClient(okHttpClient);
	}

}
