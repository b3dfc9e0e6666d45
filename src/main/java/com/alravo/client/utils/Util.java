/*
 * Keeps process-wide static state, mostly server response status and counters passed through
 * getters and setters, plus a public bitmap map. Gathers app, device and locale details into the
 * common parameter list for requests. Other helpers read resources through
 * ClientApplication.context, compute BMI, rounding, money text and month lengths, and show the
 * keyboard, toasts or the market page.
 */
package com.alravo.client.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.alravo.client.ClientApplication;
import com.alravo.client.db.MyPreferences;
import com.alravo.client.model.Hospital;
import com.alravo.common.utils.EncryUtil;

import org.apache.commons.httpclient.NameValuePair;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

/**
 * 公共工具: 请求公共参数, 接口返回状态, 设备信息, 资源读取等
 */
public class Util {

    /** 接口返回状态, 由 JsonUtil / JavaHttpJsonUtile 解析后写入 ("1" 成功, "11" 登录过期) */
    public static String run_number = "";
    /**
     * Like the other static fields here, one value is shared by every caller in the process, so a
     * setter anywhere changes what all later getters return.
     */
    private static String run_mess = "";
    private static String count = "0";
    private static String gold_num = "0";
    private static String type = "0";
    private static String from = "";
    private static String shop_address = "";
    private static String medicine_address = "";
    private static Hospital hospital;
    private static boolean resumeTableActivity;
    private static int stickyNavLayouth;
    public static String recommend = "";
    /** 内存图片缓存 */
    public static HashMap<String, Bitmap> hashMap = new HashMap<String, Bitmap>();

    public static String getRun_number() {
        return run_number;
    }

    public static void setRun_number(String run_number) {
        Util.run_number = run_number;
    }

    public static String getRun_mess() {
        return run_mess;
    }

    public static void setRun_mess(String run_mess) {
        Util.run_mess = run_mess;
    }

    public static String getCount() {
        return count;
    }

    public static void setCount(String count) {
        Util.count = count;
    }

    public static String getGold_num() {
        return gold_num;
    }

    public static void setGold_num(String gold_num) {
        Util.gold_num = gold_num;
    }

    public static String getType() {
        return type;
    }

    public static void setType(String type) {
        Util.type = type;
    }

    public static String getFrom() {
        return from;
    }

    public static void setFrom(String from) {
        Util.from = from;
    }

    public static String getShop_address() {
        return shop_address;
    }

    public static void setShop_address(String shop_address) {
        Util.shop_address = shop_address;
    }

    public static void setMedicine_address(String medicine_address) {
        Util.medicine_address = medicine_address;
    }

    public static void setHospital(Hospital hospital) {
        Util.hospital = hospital;
    }

    public static void setResumeTableActivity(boolean resume) {
        resumeTableActivity = resume;
    }

    public static void setStickyNavLayouth(int h) {
        stickyNavLayouth = h;
    }

    /**
     * 返回一个请求的公共参数(与 ParamsUtil / NameValuePairUtil 相同的字段)
     */
    public static ArrayList<NameValuePair> getPublicParams(Context context) {
        // The names and order of these pairs make up the request's common fields. Most values come
        // from the helpers below or from MyPreferences.
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("user_key", MyPreferences.getUser(context).getUser_key()));
        params.add(new NameValuePair("cv", getVersionName(context)));
        String mac = getMacAddress(context);
        // A fixed placeholder is sent when the MAC address is unavailable, so this field never
        // carries null.
        params.add(new NameValuePair("macaddr", mac == null ? "00:00:00:00:00:00" : mac));
        params.add(new NameValuePair("imei", getImei(context)));
        params.add(new NameValuePair("imsi", getImsi(context)));
        params.add(new NameValuePair("lan", getLanguage()));
        params.add(new NameValuePair("os", getOsType()));
        params.add(new NameValuePair("ua", getPhoneType()));
        params.add(new NameValuePair("app", "user"));
        params.add(new NameValuePair("appid", context.getPackageName()));
        params.add(new NameValuePair("ws", getScreen(context)));
        params.add(new NameValuePair("phonetype", "android"));
        params.add(new NameValuePair("product", "health"));
        // Anything other than isWifiConnected returning true is reported as gprs.
        params.add(new NameValuePair("networktype", NetworkUtil.isWifiConnected(context) ? "wifi" : "gprs"));
        params.add(new NameValuePair("con", getHaiwanVersion(context)));
        // When no pkey is stored yet, a fresh random UUID is given to MyPreferences.setUUID. In
        // both cases the value sent is read back from MyPreferences.
        if (MyPreferences.getUUID(context).equals("")) {
            MyPreferences.setUUID(context, getUid());
        }
        params.add(new NameValuePair("pkey", MyPreferences.getUUID(context)));
        params.add(new NameValuePair("theonly", getTheonly(context)));
        return params;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // An empty string stands in when the package info or its versionName is missing;
        // getVersionCode gives 0 in the same case.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** 渠道号(清单 meta-data UMENG_CHANNEL) */
    public static String getHaiwanVersion(Context context) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            // Meta-data values are read as Object and converted with String.valueOf, so a channel
            // the platform stored as a number still comes back as text. A missing bundle or key
            // gives an empty string.
            if (ai.metaData != null && ai.metaData.get("UMENG_CHANNEL") != null) {
                return String.valueOf(ai.metaData.get("UMENG_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /** mac 地址, 拿不到时为 null */
    public static String getMacAddress(Context context) {
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // Any exception along the way, such as a missing service or connection info, yields
            // null for getPublicParams to replace.
            return wm.getConnectionInfo().getMacAddress();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getImei(Context context) {
        try {
            String id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            return id == null ? "" : id;
        } catch (Exception e) { // 无 READ_PHONE_STATE 权限
            return "";
        }
    }

    public static String getImsi(Context context) {
        try {
            String id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    /** 设备唯一标识 */
    public static String getTheonly(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getLanguage() {
        // Language code only, such as "zh", without a country part.
        return Locale.getDefault().getLanguage();
    }

    public static String getOsType() {
        return "android" + Build.VERSION.RELEASE;
    }

    public static String getPhoneType() {
        return Build.MODEL;
    }

    /** 屏幕尺寸 "宽*高" */
    public static String getScreen(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Same numbers as getDisplayMetrics, which joins them with a comma instead of "*".
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    /** 屏幕尺寸 "宽,高" */
    public static String getDisplayMetrics(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels + "," + dm.heightPixels;
    }

    public static String getUid() {
        // Each call gives a new random value; getPublicParams stores the first one it needs as
        // pkey.
        return UUID.randomUUID().toString();
    }

    public static String getMD5Str(String str) {
        return EncryUtil.encodeByMD5L32(str);
    }

    /** BMI = 体重(kg) / 身高(m)², 身高单位 cm */
    public static float getBim(String height, String weight) {
        // Height arrives in centimetres and becomes metres: 170 and 65 give 65 / 2.89 ≈ 22.5.
        // Non-numeric text throws NumberFormatException, and a zero height gives Infinity because
        // float division does not throw.
        float h = Float.parseFloat(height) / 100f;
        return Float.parseFloat(weight) / (h * h);
    }

    /** 四舍五入保留一位小数 */
    public static float getFloatValue(double value) {
        // Callers pass float weights: round their decimal form, so 50.05f + 11.5 gives 61.6.
        return new BigDecimal(Float.toString((float) value)).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /** 金额保留两位小数 */
    public static String getMoney(String money) {
        // Parses to double and prints two decimals with DecimalFormat's default half-even
        // rounding, so "12.5" becomes "12.50". Non-numeric text throws NumberFormatException.
        return new DecimalFormat("0.00").format(Double.parseDouble(money));
    }

    /** 某年某月的天数, month 从 1 开始 */
    public static int getMday(int year, int month) {
        Calendar c = Calendar.getInstance();
        // clear() drops the current time fields, and Calendar months start at 0, hence month - 1.
        // Month 2 of a leap year gives 29.
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static int getColor(int resId) {
        // ClientApplication.context must already be set, because the three resource helpers read
        // it statically.
        return ClientApplication.context.getResources().getColor(resId);
    }

    public static int getDimens(int resId) {
        return ClientApplication.context.getResources().getDimensionPixelSize(resId);
    }

    public static String getString(int resId) {
        return ClientApplication.context.getString(resId);
    }

    public static void closeKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden through the view's window token, so the view must be attached to
        // a window.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void popupKeyboard(Context context, View view) {
        // The view takes focus first because showSoftInput acts on the focused view. SHOW_IMPLICIT
        // marks the request as not directly asked for by the user.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static Bitmap getLocalImage(String key) {
        return hashMap.get(key);
    }

    public static void PutimageCache(String key, Bitmap bitmap) {
        // Null bitmaps are not stored through this method. Entries leave the public map only
        // through clearimageCache or direct access to the map.
        if (bitmap != null) {
            hashMap.put(key, bitmap);
        }
    }

    public static void clearimageCache() {
        hashMap.clear();
    }

    /** 阳光值(金币)奖励提示 */
    public static void sunValueAnimation(Context context) {
        // Uses the gold_num last passed to setGold_num, or "0" until then.
        sunValueAnimation(context, gold_num);
    }

    public static void sunValueAnimation(Context context, String num) {
        Toast.makeText(context, "阳光值 +" + num, Toast.LENGTH_SHORT).show();
    }

    /** 打开应用市场给应用评分 */
    public void OpenMarketApp(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // NEW_TASK lets the intent start from a non-Activity context. If no app handles the market
        // link, the exception shows a toast instead.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, "未找到应用市场", Toast.LENGTH_SHORT).show();
        }
    }
}
