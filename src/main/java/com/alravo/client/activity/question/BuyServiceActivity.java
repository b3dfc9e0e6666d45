/*
 * Runs one payment screen for several purchase flows: question orders, service orders, sending
 * encouragement to a doctor, three kinds of clinic order, and personal-doctor services. Each
 * static start method puts a distinguishing extra into the Intent. initdata tests those extras in
 * a fixed order, sets classform and a mode flag, and then either creates an order on the server or
 * shows a bean passed in. The user picks wallet, WeChat or ZhufuAPI payment through play_type, and
 * may pick a coupon, which triggers a price recalculation. PayAsynTask then submits the payment;
 * wallet results navigate at once, ZhufuAPI results come back through mHandler, and WeChat hands
 * off to WeiXinAPI after saving identifying state.
 */
package com.alravo.client.activity.question;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.pay.demo.PayResult;
import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.activity.clinic.ClinicPayEntryActivity;
import com.alravo.client.activity.my.BindPhoneActivity;
import com.alravo.client.activity.my.ClinicOrderDetailActivity;
import com.alravo.client.activity.my.ClinicOrderListActivity;
import com.alravo.client.activity.my.MyCouponActivity;
import com.alravo.client.adapter.PersonalDoctorServiceAdapter;
import com.alravo.client.adapter.ServerAdapter;
import com.alravo.client.helper.PayHelper;
import com.alravo.client.http.HttpPostDate;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.http.JavaHttpPostDate;
import com.alravo.client.json.JavaHttpJsonUtile;
import com.alravo.client.json.JsonUtil;
import com.alravo.client.model.CouponBean;
import com.alravo.client.model.Doctor;
import com.alravo.client.model.OrderCalculate;
import com.alravo.client.model.OrderSaveBean;
import com.alravo.client.model.PersonalDoctorServiceBean;
import com.alravo.client.model.QuestionOrder;
import com.alravo.client.model.Tags;
import com.alravo.client.model.TaxiMentionTemp;
import com.alravo.client.utils.NetworkUtil;
import com.alravo.client.utils.TimeUtil;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.alravo.client.wxapi.WeiXinAPI;
import com.alravo.client.zfapi.ZhufuAPI;
import com.alravo.common.custom_view.ListViewForScrollView;
import com.alravo.common.utils.IntentUtil;
import com.alravo.common.utils.NumberUtil;
import com.alravo.common.utils.SunActivityManager;
import com.alravo.common.utils.ToastUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.weixin.Constants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购买服务
 */
public class BuyServiceActivity extends BaseActivity implements PersonalDoctorServiceAdapter.HomeDocServiceInterface{
    /**
     * WeChat SDK handle, created and registered in initdata before any payment request is built
     * with it.
     */
    private IWXAPI wxapi;
	/**
	 * Payment method code: "1" is wallet, "3" is WeChat and "2" is ZhufuAPI, as set by gowallet,
	 * goWX and goZfb. It starts as wallet, and PayAsynTask's onPostExecute branches on it.
	 */
	private String play_type = "1";
    private ServerAdapter serverAdapter;
    private TextView wallet_tv, tv_discount, tv_paymoney, tv_preferential,
            tv_title;
    private LinearLayout couponLayout,layout_clinicpay;
    private ListViewForScrollView listview;
    private List<Tags> departmentList;
    private TextView is_tv_preferential,tv_order_money,tv_timelimit;
    private Context context;
    private TextView tv_pay;
    private ImageView wallet_img, imv_WX, imv_zfb;
    /**
     * classform is static, so it is shared across instances. initdata resets it to "" and then
     * sets it per mode. PayAsynTask reads it to decide what to remember before a WeChat payment,
     * and tempQuesId holds the question id saved for encouragement payments.
     */
    public static String classform, tempQuesId;
    /**
     * initdata's if/else chain sets at most one of isBuyService, isBuyQuestion and
     * isSendEncourage. isBackQueDetail comes from the intent and makes back() reopen the question
     * detail.
     */
    private boolean isBuyService, isBuyQuestion, isSendEncourage,
            isBackQueDetail;
    private QuestionOrder questionOrder;
    private String serviceId, quesId;
    private Doctor mDoctor;
    /**
     * Static copies that outlive this activity. tempDocter is filled only on the WeChat
     * encouragement path. taxiMentionTemp is rebuilt from every pay response, and its bizId drives
     * navigation after a successful payment, including inside mHandler.
     */
    public static Doctor tempDocter;
    public static TaxiMentionTemp taxiMentionTemp;
    /**
     * One PayReq, reused and filled by WeiXinAPI.genPayReq on each WeChat payment.
     */
    private PayReq req;
    private String wxPrepayId;
    /**
     * Null until MyCouponActivity returns a coupon. It is then sent with every pay and price
     * request. PersonalDoctorServicePriceTask clears it to "" when a request made with it fails.
     */
    private String couponId;
    /**
     * These op flags are passed to ZhufuAPI.pay and return as msg.what in mHandler, which routes
     * the result by them. SDK_CHECK_FLAG only displays the message text.
     */
    private static final int ALI_PAY_FOR_SEND = 13;
    private static final int ALI_PAY_FOR_SERVIE = 1;
    private static final int SDK_CHECK_FLAG = 2;
    private static final int SDK_PAY_CLINIC = 11;
    private static final int SDK_PAY_FOR_ENCOURAGE = 12;
    private static final int SDK_PAY_PERSONAL_DOCTER = 10;
    //是否支持卡券
    private boolean isSuportedCoupon = false;
    /**
     * Clinic order bean, used by all three clinic modes for the order number, the amounts and the
     * coupon count.
     */
    private OrderSaveBean savebean;
    private boolean isClinicOrder;
    private boolean isClinicDetail;
    private boolean isClinicContributing;
    /**
     * Set to "CLINC_DETAILS" only by startActivityForClinic; back() then opens the clinic order
     * list.
     */
    private String jumpFrom;

    /**
     * Bound to the list in personal-doctor mode. Its getPriceString formats the amounts shown
     * after each price response.
     */
    private PersonalDoctorServiceAdapter mPersonalDoctorServiceAdapter;

	/**
	 * Puts service_id with no question_id or order_info, so initdata reaches the buy_service
	 * branch and creates a service order.
	 */
	public static void startActivityForOneService(Context context,
            String serviceId) {
        Intent intent = new Intent(context, BuyServiceActivity.class);
        intent.putExtra("service_id", serviceId);
        context.startActivity(intent);
    }

    /**
     * Delegates with a null department list.
     */
    public static void startActivityForQuesAsk(Context context, String quesId) {
        startActivityForQuesAsk(context, quesId, null);
    }

    /**
     * Sends question_id without order_info, which is exactly the condition of initdata's first
     * branch.
     */
    public static void startActivityForQuesAsk(Context context, String quesId,
            ArrayList<Tags> tagsList) {
        Intent intent = new Intent(context, BuyServiceActivity.class);
        intent.putExtra("question_id", quesId);
        intent.putExtra("departments_list", tagsList);
        context.startActivity(intent);
    }

    /**
     * Sends both order_info and question_id. Because the question branch requires order_info to be
     * absent, this always lands in the encouragement branch.
     */
    public static void startAcitivityForEncourage(Context context,
            QuestionOrder questionOrder, String quesId, Doctor doctor,
            boolean isBackQueDetail) {
        Intent intent = new Intent(context, BuyServiceActivity.class);
        intent.putExtra("order_info", questionOrder);
        intent.putExtra("question_id", quesId);
        intent.putExtra("doctor", doctor);
        intent.putExtra("IS_BACK_QUE_DETAIL", isBackQueDetail);
        context.startActivity(intent);
    }

    /**
     * count_down is the number of seconds left to pay. The clinic countdown thread lowers it by
     * one per tick.
     */
    public static void startActivityForContributing(Context context,
            OrderSaveBean savebean, int count_down) {
        Intent intent = new Intent(context, BuyServiceActivity.class);
        intent.putExtra("clinic_contributing", savebean);
        intent.putExtra("count_down", count_down);
        context.startActivity(intent);
    }

    /**
     * Adds jump_from "CLINC_DETAILS", so leaving this screen opens ClinicOrderListActivity.
     */
    public static void startActivityForClinic(Context context,
            OrderSaveBean savebean, int count_down) {
        Intent intent = new Intent(context, BuyServiceActivity.class);
        intent.putExtra("clinic_order", savebean);
        intent.putExtra("count_down", count_down);
        intent.putExtra("jump_from", "CLINC_DETAILS");
        context.startActivity(intent);
    }

    /**
     * Uses the key "clinic_orde_detail", which initdata maps to classform "clinic_my". No
     * jump_from is set.
     */
    public static void startActivityForClinicDetail(Context context,
            OrderSaveBean savebean, int count_down,boolean isClinic) {
        Intent intent = new Intent(context, BuyServiceActivity.class);
        intent.putExtra("clinic_orde_detail", savebean);
        intent.putExtra("count_down", count_down);
        context.startActivity(intent);
    }

    /**
     * initdata detects this flow by personal_doctor_name. The other two ids feed the price and pay
     * requests.
     */
    public static void startActivityForPersonalDoctor(Context context,
                                                      String doctorName, String personalDoctorId,String contractId) {
        Intent intent = new Intent(context, BuyServiceActivity.class);
        intent.putExtra("personal_doctor_id", personalDoctorId);
        intent.putExtra("personal_doctor_name", doctorName);
        intent.putExtra("contract_id", contractId);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        // context is assigned before the layout is set; every task and adapter later uses this
        // field.
        context = this;
        setContentView(R.layout.activity_buyservice);
    }

    @Override
    protected void initView() {
        mTvTitle = (TextView) findViewById(R.id.tv_title_name);
        mTvTitle.setText("购买服务");

        wallet_img = (ImageView) findViewById(R.id.wallet_img);
        imv_WX = (ImageView) findViewById(R.id.imv_WX);
        imv_zfb = (ImageView) findViewById(R.id.imv_zfb);
        wallet_tv = (TextView) findViewById(R.id.wallet_tv);
        tv_paymoney = (TextView) findViewById(R.id.tv_paymoney);
        tv_discount = (TextView) findViewById(R.id.tv_discount);
        tv_pay = (TextView) findViewById(R.id.tv_pay);
        tv_preferential = (TextView) findViewById(R.id.tv_preferential);
        is_tv_preferential = (TextView) findViewById(R.id.is_tv_preferential);
        listview = (ListViewForScrollView) findViewById(R.id.listview);
        couponLayout = (LinearLayout) findViewById(R.id.coupon_layout);
        layout_clinicpay = (LinearLayout) findViewById(R.id.layout_clinicpay);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_order_money = (TextView) findViewById(R.id.tv_order_money);
        tv_timelimit = (TextView) findViewById(R.id.tv_timelimit);
    }

    @Override
    protected void initdata() {
        // Registers with the WeChat SDK, then adds this activity to SunActivityManager. back()
        // later asks the manager whether this class is still tracked.
        wxapi = WXAPIFactory.createWXAPI(this, null);
        wxapi.registerApp("WECHAT_APP_ID_PLACEHOLDER");
        req = new PayReq();
        classform = "";
        SunActivityManager.getAppManager().addActivity(this);

        // Only the first matching key selects the mode. Its order matters: encouragement extras
        // also contain question_id, so the question branch must require that order_info is absent.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            jumpFrom = getIntent().getStringExtra("jump_from");
            if (bundle.containsKey("question_id")
                    && !bundle.containsKey("order_info")) {
                isBuyQuestion = true;
                classform = "BUY_QUES";
                quesId = bundle.getString("question_id");
                departmentList = (List<Tags>) bundle
                        .getSerializable("departments_list");
                // The question order is created on the server, and showPayInfo runs only when that
                // request succeeds.
                new QuesOrderCreate().execute();
            } else if (bundle.containsKey("order_info")) {
            	//判断是否为送鼓励
				isSendEncourage = true;
                mTvTitle.setText("送鼓励");
                classform = "SEND_ENCOU2_DOC";
                couponLayout.setVisibility(View.GONE);
                findViewById(R.id.price_layout).setVisibility(View.GONE);
                questionOrder = (QuestionOrder) bundle
                        .getSerializable("order_info");
                quesId = bundle.getString("question_id");
                isBackQueDetail = bundle.getBoolean("IS_BACK_QUE_DETAIL");

                // A non-empty question id upgrades classform from SEND_ENCOU2_DOC to
                // SEND_ENCOU2_QUE. Both are treated alike on the WeChat path.
                if (!TextUtils.isEmpty(quesId)) {
                    classform = "SEND_ENCOU2_QUE";
                }
                mDoctor = (Doctor) bundle.getSerializable("doctor");
                showEnrouagePayInfo(questionOrder);
            } else if (bundle.containsKey("service_id")) {
                isBuyService = true;
                classform = "buy_service";
                serviceId = bundle.getString("service_id");
                new ServiceOrderCreate().execute();
            } else if (bundle.containsKey("clinic_order")) {
                isClinicOrder = true;
                classform = "clinic_order";
                mTvTitle.setText("支付");
                savebean = (OrderSaveBean) bundle.getSerializable("clinic_order");
                // count_down must be read before showClinicPayInfo, because that call starts the
                // thread whose ticks decrement it.
                count_down = bundle.getInt("count_down");
                showClinicPayInfo(savebean);
            } else if(bundle.containsKey("clinic_orde_detail")){
                isClinicDetail = true;
                classform = "clinic_my";
                mTvTitle.setText("支付");
                savebean = (OrderSaveBean) bundle.getSerializable("clinic_orde_detail");
                count_down = bundle.getInt("count_down");
                showClinicPayInfo(savebean);
            }else if(bundle.containsKey("clinic_contributing")){
                isClinicContributing = true;
                classform="clinic_contributing";
		mTvTitle.setText("支付");
		savebean = (OrderSaveBean) bundle.getSerializable("clinic_contributing");
		count_down = bundle.getInt("count_down");
		showClinicPayInfo(savebean);
            }else if (bundle.containsKey("personal_doctor_name")) {
                classform = "personal_doctor_pay";
                mTvTitle.setText("购买服务");
                // Stores the ids that PersonalDoctorServicePriceTask and the pay request read
                // later.
                homeDocrName = bundle.getString("personal_doctor_name");
                homeDocId = bundle.getString("personal_doctor_id");
                contractId = bundle.getString("contract_id");

                tv_title.setVisibility(View.GONE);
                showPersonalDoctorInfo();
            }
        }
    }

    @Override
    protected void setOnClickListener() {
        // Each tap starts a new PayAsynTask using the current play_type, couponId and order.
        tv_pay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new PayAsynTask().execute();
            }
        });

        tv_preferential.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // isSuportedCoupon comes from the server's available-coupon count, set in
                // showPayInfo, showClinicPayInfo or PersonalDoctorServicePriceTask. When it is
                // false, taps do nothing.
                if (isSuportedCoupon) {
                    // onActivityResult uses the request code to pick the recalculation. 2 runs
                    // GetOrderCalculate; 3 reruns the personal-doctor price task. For example,
                    // once personal-doctor pricing has created its bean, the code becomes 3.
                    int requestCode = 2;//非私家医生
                    if(mPersonalDoctorServiceBean!=null){
                        requestCode = 3;
                    }
                    // MyCouponActivity receives "pay" with an order number for clinic or question
                    // orders. It receives "service" with the personal-doctor bizId. Otherwise it
                    // gets an empty from value and an empty order number.
                    String pay = "";
                    if (isClinicOrder || isClinicDetail||isClinicContributing) {
                        orderno = savebean.getOrderNo();
                        pay = "pay";
                    } else {
                        if (questionOrder != null && questionOrder.getOrderBean() != null) {
                            orderno = questionOrder.getOrderBean().getOrder_number();
                            pay = "pay";
                        }else{
                            // The personal-doctor order is used only when its order has a uid.
                            if(mPersonalDoctorServiceBean!=null&&mPersonalDoctorServiceBean.order.uid!=null){
                                orderno = mPersonalDoctorServiceBean.order.bizId;
                                pay = "service";
                            }else{
                                orderno = "";
                            }
                        }
                    }
                    startActivityForResult(
                            new Intent(context, MyCouponActivity.class).
                                    putExtra("from", pay).putExtra("orderNo",orderno),
                            requestCode);


                }
            }
        });

    }

    private void jumpIntoQuestionDetail() {
        // Finishes any existing QuestionDetailActivity so that one new instance, flagged
        // IS_BACK_DIRECT, takes its place. This activity then finishes.
        SunActivityManager.getAppManager().finishActivity(
                QuestionDetailActivity.class);
        Intent intent = new Intent(this, QuestionDetailActivity.class);
        intent.putExtra("question_id", quesId);
        intent.putExtra("IS_BACK_DIRECT", true);
        startActivity(intent);
        finish();
    }

    private void back() {
        // The manager only knows this class if initdata added it. In that case navigation happens
        // first and the manager finishes it; otherwise a plain finish() is used.
        if (SunActivityManager.getAppManager().getActivity(
                BuyServiceActivity.class) != null) {
            if (isBackQueDetail) {
                jumpIntoQuestionDetail();
            }else {
                // Clinic flows that came from clinic details, and contributing orders, go to the
                // clinic order list before closing.
                if (("CLINC_DETAILS".equals(jumpFrom))||isClinicContributing) {
                    IntentUtil.startActivity(this, ClinicOrderListActivity.class);
                }
            }
            SunActivityManager.getAppManager().finishActivity(
                    BuyServiceActivity.class);
            Log.i("BuyServiceActivity", "SunActivityManager.finish");
        } else {
            Log.i("BuyServiceActivity", "BuyServiceActivity.finish");
            finish();
        }
    }

    public void goBack(View v) {
        back();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Runs the same exit path as the title-bar back button. super.onKeyDown is still called
        // afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
        }

        return super.onKeyDown(keyCode, event);
    }

    public void gowallet(View v) {
        // Also called by PayAsynTask.onPreExecute to force wallet payment when the amount is zero.
        play_type = "1";
        wallet_img.setBackgroundResource(R.drawable.selected_g);
        imv_WX.setBackgroundResource(R.drawable.selected_no);
        imv_zfb.setBackgroundResource(R.drawable.selected_no);
    }

    public void goWX(View v) {
        play_type = "3";
        wallet_img.setBackgroundResource(R.drawable.selected_no);
        imv_WX.setBackgroundResource(R.drawable.selected_g);
        imv_zfb.setBackgroundResource(R.drawable.selected_no);
    }

    public void goZfb(View v) {
        play_type = "2";
        wallet_img.setBackgroundResource(R.drawable.selected_no);
        imv_WX.setBackgroundResource(R.drawable.selected_no);
        imv_zfb.setBackgroundResource(R.drawable.selected_g);
    }

    private void showPayInfo(QuestionOrder questionOrder) {
        // Coupon availability comes from parsing getAvailableCouponTotal as an int. Above zero
        // enables the coupon picker and shows the hint; otherwise the label reads "无使用" and taps
        // are ignored.
        if (questionOrder != null && Integer.parseInt(questionOrder.getAvailableCouponTotal()) > 0){//有卡券
            is_tv_preferential.setVisibility(View.VISIBLE);
            isSuportedCoupon = true;
            tv_preferential.setText("未使用");
        }else{
            isSuportedCoupon = false;
            tv_preferential.setText("无使用");
        }
        wallet_tv.setText("¥"
                + NumberUtil.format2Points(questionOrder.getWallet()));
        // The discount row shows the order bean's serial number, formatted like the other amounts.
        tv_discount.setText("¥"
                + NumberUtil.format2Points(questionOrder.getOrderBean()
                .getSerial_number()));
        tv_paymoney.setText("¥"
                + NumberUtil.format2Points(questionOrder.getOrderBean()
                .getOrder_price()));
        // The order's tags fill the service list through ServerAdapter.
        serverAdapter = new ServerAdapter(context, questionOrder.getTags());
        listview.setAdapter(serverAdapter);
        serverAdapter.notifyDataSetChanged();
    }

    /**
     * 送鼓励信息
     *
     * @param questionOrder
     */
    private void showEnrouagePayInfo(QuestionOrder questionOrder) {
        // No coupon check runs here; initdata already hid the coupon and price rows for this mode.
        // The discount is shown without format2Points.
        wallet_tv.setText("¥"
                + NumberUtil.format2Points(questionOrder.getWallet()));
        tv_discount.setText("¥"
                + questionOrder.getOrderBean().getSerial_number());
        tv_paymoney.setText("¥"
                + NumberUtil.format2Points(questionOrder.getOrderBean()
                .getOrder_price()));
        // The first tag's content is overwritten with the order name before the list is bound, so
        // the list's first row shows the order being paid.
        if (questionOrder.getTags() != null
                && questionOrder.getTags().size() > 0) {
            questionOrder.getTags().get(0)
                    .setTagContent(questionOrder.getOrderBean().orderName);
            serverAdapter = new ServerAdapter(context,
                    questionOrder.getTags());
            listview.setAdapter(serverAdapter);
            serverAdapter.notifyDataSetChanged();
        }
    }

    //==========诊所挂号成功后支付页显示
    private int count_down;
    /**
     * count_down holds the seconds left, and this thread drives it down. onDestroy interrupts the
     * thread. An interrupt during sleep returns out of run; an interrupt at any other time ends
     * the while test.
     */
    private Thread countDownThread;
    private void showClinicPayInfo(OrderSaveBean savebean) {
		// The coupon count string is parsed as an int, so a non-numeric value throws here.
		if(savebean !=null&&Integer.parseInt(savebean.getCouponTotal()) >0){
			is_tv_preferential.setVisibility(View.VISIBLE);
			isSuportedCoupon = true;
			tv_preferential.setText("未使用");
		}else{
                        tv_preferential.setText("无使用");
			isSuportedCoupon = false;
		}
        layout_clinicpay.setVisibility(View.VISIBLE);
        tv_title.setVisibility(View.GONE);
        tv_order_money.setText("¥" + NumberUtil.format2Points(savebean.getPayAmount()));
        // The thread sends an empty Message about once a second. All decrementing and text updates
        // happen in handler on the main thread, so count_down is only written there. For example,
        // count_down 900 becomes 899 on the first tick.
        countDownThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!Thread.currentThread().isInterrupted()) {
                    handler.sendMessage(new Message());
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        });
        countDownThread.start();
        wallet_tv.setText("¥"+ NumberUtil.format2Points(savebean.getWalletBlance()));
        tv_discount.setText("¥" + savebean.getDiscount());
        tv_paymoney.setText("¥" + NumberUtil.format2Points(savebean.getPayAmount()));
    }

    /**
     * Each message lowers count_down by one. While it stays positive, the remaining time is shown
     * through TimeUtil.secToTime. For example, count_down 2 shows the remaining time on the first
     * tick (1) and the timeout text on the second (0).
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            count_down--;
            if (count_down > 0) {
                String str = TimeUtil.secToTime(count_down);
                tv_timelimit.setText(str + "秒内完成支付,以免订单超时被取消");
            } else {
                tv_timelimit.setText("您的订单已超时,请重新下单！");
                tv_pay.setFocusable(false);
            }
        }
    };

    private void showPersonalDoctorInfo() {
        // Restyles the notice text and shrinks the amount texts and list spacing for the
        // personal-doctor layout.
        tipTextViewStyleSet();
        wallet_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        tv_discount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        tv_paymoney.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        listview.setDividerHeight(Util.getDimens(R.dimen.size12));
        LayoutParams params = (LayoutParams)listview.getLayoutParams();
        params.setMargins(params.leftMargin,params.topMargin,params.rightMargin,Util.getDimens(R.dimen.size12));
        listview.setLayoutParams(params);

        // The adapter is given a bean even before any data arrives. PersonalDoctorServicePriceTask
        // later fills this same object in place and calls notifyDataSetChanged.
        if(mPersonalDoctorServiceBean == null){
            mPersonalDoctorServiceBean = new PersonalDoctorServiceBean();
        }
        classform = "personal_doctor_pay";
        mPersonalDoctorServiceAdapter = new PersonalDoctorServiceAdapter(context,mPersonalDoctorServiceBean);
        listview.setAdapter(mPersonalDoctorServiceAdapter);
        // The price task runs only when there is a network connection; otherwise a no-network
        // toast is shown.
        if(NetworkUtil.isNetwork(context)){
            new PersonalDoctorServicePriceTask().execute();
        }else{
            alertToast(Util.getString(R.string.no_net_tip), Toast.LENGTH_SHORT);;
        }
    }

    private void tipTextViewStyleSet(){
        // Turns tv_title into a full-width, 40-dimen-high bar with the notice background,
        // vertically centred 14dip text and side padding.
        tv_title.setBackgroundColor(Util.getColor(R.color.color_notice));
        LayoutParams params = (LayoutParams)tv_title.getLayoutParams();
        params.height = Util.getDimens(R.dimen.size40);
        params.width = LayoutParams.MATCH_PARENT;
        params.setMargins(0,0,0,0);
        tv_title.setLayoutParams(params);
        tv_title.setPadding(Util.getDimens(R.dimen.size12),0,Util.getDimens(R.dimen.size12),0);
        tv_title.setGravity(Gravity.CENTER_VERTICAL);
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        tv_title.setTextColor(Util.getColor(R.color.color_text_black));
    }

    public class PayAsynTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
            // Every amount setter prefixes "¥", so substring(1) drops it before parsing. For
            // example, "¥0.00" gives 0, so the payment is forced to the wallet.
            String moneyStr = tv_paymoney.getText().toString().trim();
            if(!TextUtils.isEmpty(moneyStr)&&Double.parseDouble(moneyStr.substring(1)) > 0){
            }else{
                gowallet(new View(context));
            }
        }

        @Override
        protected String doInBackground(String... params) {
            String result = null;
            // The order comes from questionOrder first, then the clinic bean, then the
            // personal-doctor bizId with contractId. If none applies, result stays null and
            // onPostExecute shows the network error.
            if (questionOrder != null && questionOrder.getOrderBean() != null) {
                result = JavaHttpPostDate.app_pay_pro(context, play_type,
                        couponId, questionOrder.getOrderBean().getOrder_number());
            } else {
                if (isClinicOrder||isClinicDetail||isClinicContributing) {
                    result = JavaHttpPostDate.app_pay_pro(context, play_type,
                            couponId, savebean.getOrderNo());
                } else if(mPersonalDoctorServiceBean!=null&&mPersonalDoctorServiceBean.order.uid!=null){
                    result = HttpPostDate.personalDoctorServicePay(context,play_type,
                            mPersonalDoctorServiceBean.order.bizId,couponId,contractId);
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            closeDialog();
                if (result != null) {

                    // The result code is read separately from result. The data.order fields are
                    // then parsed. A JSONException leaves obj null, and the branches below check
                    // for that.
                    String run_number = JavaHttpJsonUtile.getrun_Number(result);
                    JSONObject jsonObject = null;
                    String payAmout = null;
                    JSONObject obj = null;
                    try {
                        jsonObject = new JSONObject(result);
                        JSONObject object = jsonObject.getJSONObject("data");
                        obj = object.getJSONObject("order");
                        wxPrepayId = obj.optString("wxPrepayId","");
                        payAmout = obj.optString("payAmount");
                        // Rebuilt on every response. Its bizId is the target used by the wallet
                        // navigation and by mHandler's clinic and service cases.
                        taxiMentionTemp = new TaxiMentionTemp();
                        taxiMentionTemp.expenseTitle = obj.optString("expenseTitle");
                        taxiMentionTemp.expenseContent = obj.optString("expenseContent");
                        taxiMentionTemp.expenseExplain = obj.optString("expenseExplain");
                        taxiMentionTemp.reminderTitle = obj.optString("reminderTitle");
                        taxiMentionTemp.reminderContent = obj.optString("reminderContent");
                        taxiMentionTemp.bizId = obj.optString("bizId");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    switch (Integer.parseInt(run_number)) {
                        case HttpResponseCode.SUCCESS:
                            //私家医生bizId
                            JSONObject orderObj = jsonObject.optJSONObject("data").optJSONObject("order");
                            mPersonDoctorOrderBizId = orderObj.optString("bizId");
                            if (play_type.equals("3")) {//微信支付
                                String pkey = obj.optString("pkey");
                                // The WeChat keys in pkey are decoded into Constants before
                                // genPayReq. classform then decides what to remember for the
                                // payment.
                                decodeWechatPayInfo(pkey);
                                if ("clinic_order".equals(classform) || "clinic_contributing".equals(classform)||"clinic_my".equals(classform)) {
                                    PayHelper.saveWxPayBizId(BuyServiceActivity.this, mPersonDoctorOrderBizId);
                                } else if ("SEND_ENCOU2_DOC".equals(classform) || "SEND_ENCOU2_QUE".equals(classform)) {
                                /**
                                 * 微信 送鼓励支付标识
                                 */
                                    tempDocter = mDoctor;
                                    // Encouragement payments keep the doctor and question in
                                    // static fields rather than saving a bizId.
                                    tempQuesId = quesId;
                                } else if ("personal_doctor_pay".equals(classform)) {
                                    if(mPersonalDoctorServiceBean!=null&&jsonObject!=null){
                                        // Marks the source as personal_doctor_pay in Util, then
                                        // saves the order bizId.
                                        Util.setFrom("personal_doctor_pay");
                                        PayHelper.saveWxPayBizId(BuyServiceActivity.this, mPersonDoctorOrderBizId);
                                    }
                                } else {
                                    // Covers buy_service and BUY_QUES. The saved id is quesId,
                                    // which in buy_service mode is the order bizId set by
                                    // ServiceOrderCreate.
                                    if (isSendEncourage) {
                                        tempDocter = mDoctor;
                                        tempQuesId = quesId;
                                    } else {
                                        PayHelper.saveWxPayBizId(BuyServiceActivity.this, quesId);
                                    }
                                }
                                // The payment request is built and sent only after the identifying
                                // state above has been stored.
                                WeiXinAPI.genPayReq(BuyServiceActivity.this, req, wxPrepayId, wxapi);
                            } else if (play_type.equals("2")) {
                                if (obj != null) {
                                    String pkey = obj.optString("pkey");
                                    if (questionOrder != null && questionOrder.getOrderBean() != null) {
                                        // The op flag tells mHandler how to route the result:
                                        // ALI_PAY_FOR_SEND for encouragement, ALI_PAY_FOR_SERVIE
                                        // for other question or service orders.
                                        int opFlag = ALI_PAY_FOR_SERVIE;
                                        if(isSendEncourage){
                                            opFlag = ALI_PAY_FOR_SEND;
                                        }
                                        ZhufuAPI.pay(context, mHandler, pkey,
                                                opFlag,
                                                payAmout, questionOrder.getOrderBean()
                                                        .getOrder_number(), "支付",
                                                "支付", jsonObject.optJSONObject("data").optJSONObject("order").optString("notifyURL"));
                                    } else {
                                        // Clinic and personal-doctor ZhufuAPI payments take the
                                        // amount, order number and notify URL from the response's
                                        // order object, not from local state.
                                        if(isClinicOrder||isClinicDetail||isClinicContributing){//诊所
                                            ZhufuAPI.pay(context, mHandler, pkey,
                                                    SDK_PAY_CLINIC,
                                                    orderObj.optString("payAmount"),
                                                    orderObj.optString("orderNo"), "支付",
                                                    "支付", orderObj.optString("notifyURL"));
                                        } else if (mPersonalDoctorServiceBean != null && jsonObject != null){//私家医生
                                            ZhufuAPI.pay(context,mHandler,pkey,SDK_PAY_PERSONAL_DOCTER,
                                                    orderObj.optString("payAmount"),
                                                    orderObj.optString("orderNo"), "支付",
                                                    "支付", orderObj.optString("notifyURL"));
                                        }else{
                                            ToastUtil.show(BuyServiceActivity.this, "订单信息异常,请重试!");
                                        }
                                    }
                                }

                            } else {
                                // Wallet payment (play_type "1") finishes within this response, so
                                // navigation happens here. Question and service orders reopen
                                // QuestionDetailActivity with the response bizId.
                                if (isBuyQuestion || isBuyService) {
                                    SunActivityManager.getAppManager().finishActivity(QuestionDetailActivity.class);
                                    QuestionDetailActivity.startActivity(context,taxiMentionTemp.bizId);
                                    finish();
                                } else {
                                    if(isClinicOrder||isClinicDetail||isClinicContributing){
                                        ClinicOrderDetailActivity.start(context, taxiMentionTemp.bizId);
                                        finish();
                                    }else {
                                        if (isSendEncourage) {
                                            EncourageSendSucessActivity.startActivity(BuyServiceActivity.this, mDoctor, quesId);
                                            finish();
                                        } else {
                                            // A personal-doctor wallet payment opens
                                            // ClinicPayEntryActivity with "1", the same value
                                            // mHandler uses for a successful personal-doctor
                                            // ZhufuAPI result.
                                            if(mPersonalDoctorServiceBean!=null&&jsonObject!=null){
                                                ClinicPayEntryActivity.startActivity(context,"1");
                                            }else{
                                                finish();
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                        case HttpResponseCode.LOGIN_CODE:
                            // The LOGIN_CODE result hands off to UserUtil.userPastDue.
                            UserUtil.userPastDue(context);
                            break;
                        case HttpResponseCode.BIND_PHONE:
                            BindPhoneActivity.startActivity(context);
                            break;
                        default:
                            // The server message stored in Util is shown and then cleared.
                            Toast.makeText(context, Util.getRun_mess(),
                                    Toast.LENGTH_LONG).show();
                            Util.setRun_mess("");
                            break;
                    }
                } else {
                    Toast.makeText(context, "网络错误", Toast.LENGTH_LONG)
                            .show();
                }

        }

    }


    /**
     * Creates the order for quesId. The result code comes from Util.getRun_number() after
     * getQuestionOrder parses the response, not from result directly.
     */
    public class QuesOrderCreate extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();

        }

        @Override
        protected String doInBackground(String... params) {
            return JavaHttpPostDate.createQuestionOrder(context,
                    quesId);

        }

        @Override
        protected void onPostExecute(String result) {
            closeDialog();
            // An empty or null result is treated as a network failure and no order is shown.
            if (!TextUtils.isEmpty(result)) {
                questionOrder = JavaHttpJsonUtile.getQuestionOrder(result);
                switch (Integer.parseInt(Util.getRun_number())) {
                    case HttpResponseCode.SUCCESS:
                        showPayInfo(questionOrder);

                        break;
                    case HttpResponseCode.LOGIN_CODE:
                        UserUtil.userPastDue(context);
                        break;
                    case HttpResponseCode.BIND_PHONE:
                        BindPhoneActivity.startActivity(context);
                        break;
                    default:
                        Toast.makeText(context, Util.getRun_mess(),
                                Toast.LENGTH_LONG).show();
                        Util.setRun_mess("");
                        break;
                }
            } else {
                Toast.makeText(context, "网络异常", Toast.LENGTH_LONG).show();
            }

        }

    }

    /**
     * Creates an order for serviceId and shows it through the same showPayInfo used for questions.
     */
    private class ServiceOrderCreate extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected String doInBackground(String... params) {
            return JavaHttpPostDate.createServiceOrder(context,
                    serviceId);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            closeDialog();
            if (!TextUtils.isEmpty(result)) {
                questionOrder = JavaHttpJsonUtile.getQuestionOrder(result);
                switch (Integer.parseInt(Util.getRun_number())) {
                    case HttpResponseCode.SUCCESS:
                        if (questionOrder != null) {
                            // quesId is replaced by the new order's bizId. The WeChat path later
                            // saves it through PayHelper.
                            quesId = questionOrder.getOrderBean().bizId;
                        }
                        showPayInfo(questionOrder);
                        break;
                    case HttpResponseCode.LOGIN_CODE:
                        // Unlike the question flow, an expired login here also closes this screen.
                        finish();
                        UserUtil.userPastDue(context);
                        break;
                    case HttpResponseCode.BIND_PHONE:
                        BindPhoneActivity.startActivity(context);
                        break;
                    default:
                        Toast.makeText(context, Util.getRun_mess(),
                                Toast.LENGTH_LONG).show();
                        Util.setRun_mess("");
                        break;
                }
            } else {
                Toast.makeText(context, "网络异常", Toast.LENGTH_LONG).show();
            }

        }

    }
    @Override
    public String toString() {
        return getLocalClassName();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Receives ZhufuAPI results. msg.obj is parsed as a PayResult before the switch, and msg.what
     * selects the flow. In the payment cases, resultStatus "9000" or "8000" takes the success
     * route.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            PayResult payResult = new PayResult((String) msg.obj);
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
            switch (msg.what) {
                case SDK_PAY_PERSONAL_DOCTER://私家医生
                    if (TextUtils.equals(resultStatus, "9000")
                            || TextUtils.equals(resultStatus, "8000")) {
                        // For personal doctors, both outcomes open ClinicPayEntryActivity: "1"
                        // after success, "2" plus a toast after failure.
                        ClinicPayEntryActivity.startActivity(
                                BuyServiceActivity.this,"1");
                    } else {
                        ClinicPayEntryActivity.startActivity(
                                BuyServiceActivity.this,"2");
                        alertToast("支付失败", Toast.LENGTH_SHORT);
                    }
                    break;
                case SDK_PAY_CLINIC://诊所
                    if (TextUtils.equals(resultStatus, "9000")
                            || TextUtils.equals(resultStatus, "8000")) {
                        // Clinic success opens the order detail for the bizId from the last pay
                        // response.
                        ClinicOrderDetailActivity.start(context,taxiMentionTemp.bizId);
                        finish();
                    } else {
                        ToastUtil.show(BuyServiceActivity.this, "支付失败");
                    }
                    break;
                case ALI_PAY_FOR_SERVIE:
                    if (TextUtils.equals(resultStatus, "9000")
                            || TextUtils.equals(resultStatus, "8000")) {
                        // Replaces any open question detail with one for the paid order's bizId.
                        SunActivityManager.getAppManager().finishActivity(QuestionDetailActivity.class);
                        QuestionDetailActivity.startActivity(context,taxiMentionTemp.bizId);
                    } else {
                        alertToast("支付失败", Toast.LENGTH_SHORT);
                    }
                    break;
                case SDK_CHECK_FLAG:
                    alertToast("检查结果为：" + msg.obj, Toast.LENGTH_SHORT);
                    break;
                case ALI_PAY_FOR_SEND: {
                    if (TextUtils.equals(resultStatus, "9000")
                            || TextUtils.equals(resultStatus, "8000")) {
                        // Encouragement success opens the success screen for the stored doctor and
                        // question, then closes this one.
                        EncourageSendSucessActivity.startActivity(
                                BuyServiceActivity.this, mDoctor, quesId);
                        finish();
                    } else {
                        ToastUtil.show(BuyServiceActivity.this, "支付失败");
                    }
                }
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Last price breakdown from GetOrderCalculate.
     */
    private OrderCalculate ordercalculate;
    /**
     * The order number passed to MyCouponActivity, set by the coupon click listener just before
     * launch.
     */
    private String orderno = "";

    /**
     * Recalculates the price after a coupon is picked (request code 2). It sends the question
     * order number or the clinic order number together with couponId.
     */
    public class GetOrderCalculate extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected String doInBackground(String... params) {
            String result = "";
            // The order source follows the same priority as PayAsynTask. Without a question or
            // clinic order the result stays "".
            if (questionOrder != null && questionOrder.getOrderBean() != null) {
                result = JavaHttpPostDate.getCalculatePrice(
                        context,
                        questionOrder.getOrderBean().getOrder_number(),
                        couponId);
            } else {
                if (isClinicOrder||isClinicDetail||isClinicContributing) {
                    result = JavaHttpPostDate.getCalculatePrice(
                            context, savebean.getOrderNo(),couponId);
                }else{
                    ToastUtil.show(BuyServiceActivity.this, "订单信息异常,请重试!");
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            closeDialog();
            if (result != null) {
                ordercalculate = JavaHttpJsonUtile.getCalculatePrice(result);
                switch (Integer.parseInt(Util.getRun_number())) {
                    // On success, the discount, order total, payable amount and coupon label are
                    // all refreshed. The label shows the favourable amount prefixed with "-¥".
                    case HttpResponseCode.SUCCESS:
                        tv_discount.setText("¥"
                                + ordercalculate.getFavourableAmount());
                        tv_order_money.setText("¥"
                                + NumberUtil.format2Points(ordercalculate.getPayAmount()));
                        tv_paymoney
                                .setText("¥"
                                        + NumberUtil.format2Points(ordercalculate.getPayAmount()));
                        tv_preferential.setText("-¥"
                                + NumberUtil.format2Points(ordercalculate.getFavourableAmount()));
                        break;
                    case HttpResponseCode.LOGIN_CODE:
                        UserUtil.userPastDue(context);
                        break;
                    default:
                        Toast.makeText(context, Util.getRun_mess(),
                                Toast.LENGTH_LONG).show();
                        Util.setRun_mess("");
                        break;
                }
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-null result is treated as a coupon choice, whatever resultCode is. couponId
        // comes from the returned CouponBean.
        if (data != null) {
            CouponBean bean = (CouponBean) data.getSerializableExtra("couponbean");
            couponId = bean.getCouponId();
            // For request code 2, the coupon hint is hidden and the order is recalculated.
            if (requestCode == 2) {
                is_tv_preferential.setVisibility(View.GONE);
                new GetOrderCalculate().execute();
            }else if(requestCode == 3){
                // For request code 3, the price task reruns only with a non-empty coupon. The task
                // ignores the execute arguments and reads couponId and homeDocServiceId from
                // fields.
                if(!TextUtils.isEmpty(couponId)){
                    new PersonalDoctorServicePriceTask().execute(mPersonalDoctorServiceBean.order.bizId,couponId);
                }
            }

        }
    }

    //===============================private doctor ==============================
    private PersonalDoctorServiceBean mPersonalDoctorServiceBean = null;
    /**
     * homeDocServiceId is null until the adapter reports a selection, so the first price request
     * carries no service id.
     */
    private String homeDocrName,homeDocId,homeDocServiceId,contractId;
    /**
     * Adapter callback for a service pick. Pricing is refetched for the new service, keeping any
     * chosen coupon.
     */
    @Override
    public void onServiceSelected(String serviceId) {
        homeDocServiceId = serviceId;
        new PersonalDoctorServicePriceTask().execute();
    }

    /**
     * 获取私家医生购买服务定价信息
     */
    public class PersonalDoctorServicePriceTask extends AsyncTask<String, Void, String>{
        /**
         * Set in doInBackground when a coupon is in use. It decides whether a failure clears
         * couponId and whether the coupon row shows an amount.
         */
        private boolean isShowCouponPrice = false;
        @Override
        protected void onPreExecute() {
            showProgressDialog();
        }
        /**
         * Requests pricing for the doctor, the selected service and the current coupon.
         */
        @Override
        protected String doInBackground(String... params) {
            if(!TextUtils.isEmpty(couponId)){
                isShowCouponPrice = true;
            }
            return HttpPostDate.getPersonalDoctorServiceInfo(context,homeDocId,
                    homeDocServiceId, couponId);
        }

        @Override
        protected void onPostExecute(String result) {
            closeDialog();
            // A failed request made with a coupon clears couponId, so the next request runs
            // without it.
            if (result == null) {
                alertToast(Util.getString(R.string.err_net_tip), Toast.LENGTH_SHORT);
                if(isShowCouponPrice){
                    couponId = "";
                }
            } else {
                try {
                    JSONObject resultObj = new JSONObject(result);
                    // When isNetSuccess rejects the response and a coupon was used, the coupon is
                    // dropped. Run codes "11" and "12" also close this screen after going to
                    // re-login or phone binding.
                    if(!NetworkUtil.isNetSuccess(context, resultObj)) {
                        if(isShowCouponPrice){
                            couponId = "";
                            if("11".equals(resultObj.optJSONObject("query").optString("run_number"))){
                                UserUtil.userPastDue(context);
                                finish();
                            }else if("12".equals(resultObj.optJSONObject("query").optString("run_number"))){
                                BindPhoneActivity.startActivity(context);
                                finish();
                            }
                        }
                        return;
                    }
                    // Fills the shared bean in place, so the adapter holding it sees the new data
                    // after notifyDataSetChanged.
                    JsonUtil.json2PersonalDoctorServiceBean(resultObj.optJSONObject("data"),mPersonalDoctorServiceBean);
                    wallet_tv.setText(mPersonalDoctorServiceAdapter.getPriceString(mPersonalDoctorServiceBean.walletAvailableBlance,""));
                    tv_discount.setText(mPersonalDoctorServiceAdapter.getPriceString(mPersonalDoctorServiceBean.order.favourableAmount,""));
                    tv_paymoney.setText(mPersonalDoctorServiceAdapter.getPriceString(mPersonalDoctorServiceBean.order.payAmount,""));
                    CharSequence couponPriceTmp = "";
                    int visibilty = View.GONE;
                    // With a coupon applied, the label shows the favourable amount. Otherwise
                    // availableCouponTotal "0" disables the picker, and any other value enables it
                    // and shows the hint. For example, a total of "3" with no coupon gives "未使用".
                    if(isShowCouponPrice){
                        couponPriceTmp = mPersonalDoctorServiceAdapter.getPriceString(mPersonalDoctorServiceBean.order.favourableAmount,"");
                    }else{
                        if("0".equals(mPersonalDoctorServiceBean.availableCouponTotal)){
                            isSuportedCoupon = false;
                            couponPriceTmp = "无使用";
                        }else{
                            isSuportedCoupon = true;
                            visibilty = View.VISIBLE;
                            couponPriceTmp = "未使用";
                        }
                    }

                    is_tv_preferential.setVisibility(visibilty);
                    tv_preferential.setText(couponPriceTmp);
                    mPersonalDoctorServiceAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    //===============================private doctor ==============================
    private void decodeWechatPayInfo(String apiKey){
        // pkey is decoded with ZhufuAPI.decryptBASE64 and split on "#!". An empty decode changes
        // nothing. Fewer than three parts shows an error and keeps the old Constants. Otherwise
        // the first three parts become APP_ID, API_KEY and MCH_ID in order.
        String encode = ZhufuAPI.decryptBASE64(apiKey);
        if(!TextUtils.isEmpty(encode)){
            String[] strings =  encode.split("#!");
            if(strings.length<3){
                ToastUtil.show(context, "服务器支付错误");
            }else{
                Constants.APP_ID = strings[0];
                Constants.API_KEY = strings[1];
                Constants.MCH_ID = strings[2];
            }
        }
    }
    /**
     * Order bizId from the most recent successful pay response.
     */
    public String mPersonDoctorOrderBizId;
    @Override
    protected void onDestroy() {
        // Stops the countdown thread and drops queued handler messages, so no tick reaches the
        // views of a destroyed activity.
        super.onDestroy();
        if (countDownThread != null) {
            countDownThread.interrupt();
        }
        handler.removeCallbacksAndMessages(null);

        Toast.makeText(this,"onDestroy",Toast.LENGTH_SHORT);
    }
}
