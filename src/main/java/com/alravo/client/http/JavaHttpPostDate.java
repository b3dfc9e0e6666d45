/*
 * Sends the client's requests to its servers as POST forms and returns each reply as a string.
 * Every public method follows the same steps: it takes the shared list from
 * NameValuePairUtil.getPublicParams(context), appends its own named fields, and posts the list
 * through SunHttpHelper to a base constant plus a path. It then returns whatever that call
 * returned, or null if an exception was caught. The class holds no fields, so calls share no data;
 * the only thing they share is the class lock taken by the methods declared synchronized, which
 * makes those methods run one at a time. TopicSend is the one method built on commons-httpclient
 * pairs and PostFileByHttp, and the last five methods go through the private post helper instead
 * of repeating the try/catch.
 */
package com.alravo.client.http;

import android.content.Context;
import android.text.TextUtils;

import com.alravo.client.utils.NameValuePairUtil;
import com.alravo.client.utils.Util;
import com.alravo.common.utils.AppUtils;
import com.alravo.common.utils.EncryUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * A holder of static request builders, with nothing to construct or initialise first. Each method
 * runs its request in the calling thread and returns only when SunHttpHelper returns, so the
 * caller waits for the whole network exchange.
 */
public class JavaHttpPostDate {
    /**
     * @param user_name 用户名
     * @param user_pw   密码
     * @return
     */
    public synchronized static String userLogin(Context context, String user_name,
                                                String user_pw) {
        // The result starts as null and is assigned only by the last statement of the try block.
        // Any exception before or inside the post, including one from getPublicParams or the
        // password encoding, therefore makes the method return null. Because the method is
        // synchronized on the class, it also waits for any other synchronized method of this class
        // that is still in progress.
        String userInfo = null;
        try {
            ArrayList<NameValuePair> userParams = NameValuePairUtil.getPublicParams(context);
            userParams.add(new BasicNameValuePair("mobile", user_name));
            // The password field carries the output of EncryUtil.encodeByMD5L32(user_pw), never
            // user_pw itself. userRegist encodes the password the same way, so the value sent at
            // registration and the value sent at login are produced by the same function.
            userParams.add(new BasicNameValuePair("password", EncryUtil.encodeByMD5L32(user_pw)));
            // Paths joined to JAVAURLSOCIAL never start with a slash, while the paths joined to
            // HOST_URL start with "/api/". An endpoint cannot be moved from one base to the other
            // without rewriting its path as well.
            userInfo = SunHttpHelper.JavaPostFileByHttp(HttpConstants.JAVAURLSOCIAL + "auth/v1/login", userParams);
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }
        return userInfo;
    }

    /**
     * Sends phone_num as mobile and passes type through unchanged as the type field. The method is
     * not synchronized, so it can run while a synchronized method of this class holds the class
     * lock.
     */
    public static String phoneSms_quick(Context context, String phone_num, String type) {
        String phoneSms_quick = null;
        try {
            ArrayList<NameValuePair> phoneSms_quickParams = NameValuePairUtil.getPublicParams(context);
            phoneSms_quickParams.add(new BasicNameValuePair("mobile", phone_num));
            phoneSms_quickParams.add(new BasicNameValuePair("type", type));
            phoneSms_quick = SunHttpHelper.JavaPostFileByHttp(HttpConstants.JAVAURLSOCIAL + "tool/v1/sns", phoneSms_quickParams);
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }
        return phoneSms_quick;
    }

    /**
     * 手机号码登陆（快速注册）
     *
     * @return
     */
    public static String phone_login(Context context, String username,
                                     String user_pw) {
        // The second argument, although named user_pw, is sent verbatim as validateCode. Unlike
        // the password in userLogin, it is not passed through encodeByMD5L32.
        String login_json = null;
        try {
            ArrayList<NameValuePair> phoneLoginParams = NameValuePairUtil.getPublicParams(context);
            phoneLoginParams.add(new BasicNameValuePair("mobile", username));
            phoneLoginParams.add(new BasicNameValuePair("validateCode", user_pw));
            login_json = SunHttpHelper.JavaPostFileByHttp(HttpConstants.JAVAURLSOCIAL + "auth/v1/login/phone", phoneLoginParams);
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }
        return login_json;
    }

    /**
     * 第三方登陆接口（快速注册）
     *
     * @param context
     * @param openid
     * @param access_token
     * @param type
     * @param user_name
     * @param avatar
     * @return
     */
    public synchronized static String user_oauth_login(Context context, String openid, String access_token, String type, String user_name,
                                                       String avatar) {
        // All five arguments are added as uid, token, loginType, userName and photoURL with no
        // emptiness checks. A null or empty avatar or user name is still added as a pair rather
        // than left out; how such a value appears in the request depends on SunHttpHelper.
        String qqLogin_json = null;
        try {
            ArrayList<NameValuePair> qqLoginParams = NameValuePairUtil.getPublicParams(context);
            qqLoginParams.add(new BasicNameValuePair("uid", openid));
            qqLoginParams.add(new BasicNameValuePair("token", access_token));
            qqLoginParams.add(new BasicNameValuePair("loginType", type));
            qqLoginParams.add(new BasicNameValuePair("userName", user_name));
            qqLoginParams.add(new BasicNameValuePair("photoURL", avatar));
            qqLogin_json = SunHttpHelper.JavaPostFileByHttp(HttpConstants.JAVAURLSOCIAL + "auth/v1/login/oauth", qqLoginParams);
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }
        return qqLogin_json;
    }

    /**
     * @param user_name 用户名,validateCode 验证码
     * @param code
     * @param user_pw   密码
     * @return
     */
    public synchronized static String userRegist(Context context, String user_name, String code,
                                                 String user_pw, String qr_code) {
        // Sends four fields in this order: mobile, validateCode, the encoded password and
        // userQrcode. qr_code is added even when it is null or empty, unlike the optional fields
        // elsewhere in this class that are guarded by TextUtils.isEmpty.
        String userInfo = null;
        try {
            ArrayList<NameValuePair> userParams = NameValuePairUtil.getPublicParams(context);
            userParams.add(new BasicNameValuePair("mobile", user_name));
            userParams.add(new BasicNameValuePair("validateCode", code));
            userParams.add(new BasicNameValuePair("password", EncryUtil.encodeByMD5L32(user_pw)));
            userParams.add(new BasicNameValuePair("userQrcode", qr_code));
            userInfo = SunHttpHelper.JavaPostFileByHttp(HttpConstants.JAVAURLSOCIAL + "user/v1/register",
                    userParams);
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }
        return userInfo;
    }

    public synchronized static String outLogin(Context context) {
        // Adds no fields of its own, so the request body is exactly the list returned by
        // getPublicParams.
        String outLogin = null;
        try {
            ArrayList<NameValuePair> outLoginParams = NameValuePairUtil.getPublicParams(context);
            outLogin = SunHttpHelper.JavaPostFileByHttp(HttpConstants.JAVAURLSOCIAL + "auth/v1/logout", outLoginParams);
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }
        return outLogin;
    }

    /**
     * @param user_name 用户名,validateCode 验证码
     * @return
     */
    public synchronized static String user_oauth_bind(Context context, String user_name, String code) {
        // Uses the same two field names as phone_login, mobile and validateCode, but posts them to
        // user/v1/bind.
        String user_oauth_bind = null;
        try {
            ArrayList<NameValuePair> userBindParams = NameValuePairUtil.getPublicParams(context);
            userBindParams.add(new BasicNameValuePair("mobile", user_name));
            userBindParams.add(new BasicNameValuePair("validateCode", code));
            user_oauth_bind = SunHttpHelper.JavaPostFileByHttp(HttpConstants.JAVAURLSOCIAL + "user/v1/bind",
                    userBindParams);
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }
        return user_oauth_bind;
    }

    /**
     * @param user_id 用户id
     * @return
     */
    public synchronized static String user_Info(Context context, String user_id) {
        // The field is named user_id in snake case, while most fields in this class are camel
        // case. The key has to stay exactly as written, because the server receives it as typed.
        String user_info = null;
        try {
            ArrayList<NameValuePair> userInfoParams = NameValuePairUtil.getPublicParams(context);
            userInfoParams.add(new BasicNameValuePair("user_id", user_id));
            user_info = SunHttpHelper.JavaPostFileByHttp(HttpConstants.JAVAURLSOCIAL + "user/v1/get", userInfoParams);
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }
        return user_info;
    }


    /**
     * Posts questionId to question/v1/order/create and returns the reply string unchanged. Reading
     * anything from that reply, such as an order number, is left to the caller.
     */
    public synchronized static String createQuestionOrder(Context context, String question_id) {
        String question_info = null;
        try {
            ArrayList<NameValuePair> questionInfoParams = NameValuePairUtil.getPublicParams(context);
            questionInfoParams.add(new BasicNameValuePair("questionId", question_id));
            question_info = SunHttpHelper.JavaPostFileByHttp(HttpConstants.JAVAURLSOCIAL + "question/v1/order/create", questionInfoParams);
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }
        return question_info;
    }

    //创建服务订单
    public synchronized static String createServiceOrder(Context context, String serviceId) {
        // Works like createQuestionOrder but sends serviceId to product/v1/order/create. It reuses
        // the questionInfoParams variable name, although the list carries a service id.
        String result = null;
        try {
            ArrayList<NameValuePair> questionInfoParams = NameValuePairUtil.getPublicParams(context);
            questionInfoParams.add(new BasicNameValuePair("serviceId", serviceId));
            result = SunHttpHelper.JavaPostFileByHttp(HttpConstants.JAVAURLSOCIAL + "product/v1/order/create", questionInfoParams);
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }
        return result;
    }
    /**
     * The severid argument is sent as orderNo, and play_type is sent as payType. For example,
     * ("1", null, "A1") posts payType=1 and orderNo=A1 with no couponId field, while ("1", "7",
     * "A1") also adds couponId=7 between them.
     */
    public static String app_pay_pro(Context context, String play_type, String couponId, String severid) {
        String app_pay_pro = null;
        try {
            ArrayList<NameValuePair> appPayProParams = NameValuePairUtil.getPublicParams(context);
            appPayProParams.add(new BasicNameValuePair("payType", play_type));
            // TextUtils.isEmpty is true for both null and "", so either value leaves couponId out
            // of the request entirely. getCalculatePrice, by contrast, always adds couponId.
            if (!TextUtils.isEmpty(couponId))
                appPayProParams.add(new BasicNameValuePair("couponId", couponId));
            appPayProParams.add(new BasicNameValuePair("orderNo", severid));
            app_pay_pro = SunHttpHelper.JavaPostFileByHttp(HttpConstants.JAVAURLSOCIAL + "order/v1/pay", appPayProParams);
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }
        return app_pay_pro;
    }

    /**
     * 添加孕孕产档案
     *
     * @param context
     * @return
     */
    public synchronized static String addrecord(Context context, String birthday, String username, String sex, String idcard) {
        // birthday, username and sex are always sent, even when they are empty. Only idcard is
        // optional.
        String result = null;
        try {
            ArrayList<NameValuePair> addRecordParams = NameValuePairUtil
                    .getPublicParams(context);
            addRecordParams.add(new BasicNameValuePair("birthday", birthday));
            addRecordParams.add(new BasicNameValuePair("username", username));
            addRecordParams.add(new BasicNameValuePair("sex", sex));
            // The idNo field appears only when idcard is non-null and non-empty. An empty id card
            // value therefore produces no idNo key at all, rather than an empty one.
            if (!TextUtils.isEmpty(idcard))
                addRecordParams.add(new BasicNameValuePair("idNo", idcard));
            result = SunHttpHelper.JavaPostFileByHttp(
                    HttpConstants.JAVAURLSOCIAL + "ehr/v1/save", addRecordParams);
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 档案列表
     *
     * @param context
     * @return
     */
    public synchronized static String recordlist(Context context, String currentPage, String pageRow) {
        // Paging values are passed as strings with no parsing or range check. Whatever the caller
        // gives, including null, becomes the value of currentPage and pageRow.
        String result = null;
        try {
            ArrayList<NameValuePair> recordlistParams = NameValuePairUtil
                    .getPublicParams(context);
            recordlistParams.add(new BasicNameValuePair("currentPage", currentPage));
            recordlistParams.add(new BasicNameValuePair("pageRow", pageRow));
            result = SunHttpHelper.JavaPostFileByHttp(
                    HttpConstants.JAVAURLSOCIAL + "ehr/v1/list", recordlistParams);
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }

        return result;
    }

    //私人医生动态
    public static String personaldoctor_list(Context context, String personalDoctorId, String currentPage, String pageRow) {
        // Sends personalDoctorId followed by the two paging fields. The catch block only prints
        // the stack trace and leaves result at null.
        String result = null;
        try {
            ArrayList<NameValuePair> doctorLsParams = NameValuePairUtil.getPublicParams(context);
            doctorLsParams.add(new BasicNameValuePair("personalDoctorId", personalDoctorId));
            doctorLsParams.add(new BasicNameValuePair("currentPage", currentPage));
            doctorLsParams.add(new BasicNameValuePair("pageRow", pageRow));
            result = SunHttpHelper.JavaPostFileByHttp(HttpConstants.JAVAURLSOCIAL + "personaldoctor/v1/doctor/list",
                    doctorLsParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Posts doctorId with currentPage and pageRow to mind/v1/list. The three values are passed
     * through without checks.
     */
    public synchronized static String encouragelist(Context context, String doctorId, String currentPage, String pageRow) {
        String result = null;
        try {
            ArrayList<NameValuePair> encouragelistParams = NameValuePairUtil
                    .getPublicParams(context);
            encouragelistParams.add(new BasicNameValuePair("doctorId", doctorId));
            encouragelistParams.add(new BasicNameValuePair("currentPage", currentPage));
            encouragelistParams.add(new BasicNameValuePair("pageRow", pageRow));
            result = SunHttpHelper.JavaPostFileByHttp(
                    HttpConstants.JAVAURLSOCIAL + "mind/v1/list", encouragelistParams);
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }

        return result;
    }

    /**
     * All six fields are added unconditionally, in the order of the parameters: doctorId, first,
     * evaluateLevel, currentPage, pageRow and evaluateType. None is skipped when empty.
     */
    public synchronized static String commentlist(Context context, String doctorId, String first, String evaluateLevel, String currentPage, String pageRow, String evaluateType) {
        String result = null;
        try {
            ArrayList<NameValuePair> commentlistParams = NameValuePairUtil
                    .getPublicParams(context);
            commentlistParams.add(new BasicNameValuePair("doctorId", doctorId));
            commentlistParams.add(new BasicNameValuePair("first", first));
            commentlistParams.add(new BasicNameValuePair("evaluateLevel", evaluateLevel));
            commentlistParams.add(new BasicNameValuePair("currentPage", currentPage));
            commentlistParams.add(new BasicNameValuePair("pageRow", pageRow));
            commentlistParams.add(new BasicNameValuePair("evaluateType", evaluateType));
            result = SunHttpHelper.JavaPostFileByHttp(
                    HttpConstants.JAVAURLSOCIAL + "evaluate/v1/list", commentlistParams);
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }

        return result;
    }

    /**
     * doctorId, mindId and questionId are always sent. The content field is added only when the
     * text is non-empty, so an empty message posts the three ids alone.
     */
    public static String sendEncourgeSave(Context context, String docId, String mindId, String quesId, String content) {
        String result = null;
        try {
            ArrayList<NameValuePair> encourageLikeParams = NameValuePairUtil.getPublicParams(context);
            encourageLikeParams.add(new BasicNameValuePair("doctorId", docId));
            encourageLikeParams.add(new BasicNameValuePair("mindId", mindId));
            encourageLikeParams.add(new BasicNameValuePair("questionId", quesId));
            if (!TextUtils.isEmpty(content))
                encourageLikeParams.add(new BasicNameValuePair("content", content));
            result = SunHttpHelper.JavaPostFileByHttp(
                    HttpConstants.JAVAURLSOCIAL + "mind/v1/save", encourageLikeParams);
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Sends only doctorId to mind/v1/add. mind/v1/save, used by sendEncourgeSave, takes more
     * fields.
     */
    public synchronized static String sendEncourage(Context context, String doctorId) {
        String result = null;
        try {
            ArrayList<NameValuePair> jianyiphotoParams = NameValuePairUtil
                    .getPublicParams(context);
            jianyiphotoParams.add(new BasicNameValuePair("doctorId", doctorId));
            result = SunHttpHelper.JavaPostFileByHttp(
                    HttpConstants.JAVAURLSOCIAL + "mind/v1/add", jianyiphotoParams);
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }

        return result;
    }

    /**
     * The type argument is sent under the key evaluateType, the same key that commentlist and
     * submit_comment use for their evaluateType value.
     */
    public synchronized static String getComment(Context context, String doctorId, String type) {
        String result = null;
        try {
            ArrayList<NameValuePair> getCommentParams = NameValuePairUtil
                    .getPublicParams(context);
            getCommentParams.add(new BasicNameValuePair("doctorId", doctorId));
            getCommentParams.add(new BasicNameValuePair("evaluateType", type));
            result = SunHttpHelper.JavaPostFileByHttp(
                    HttpConstants.JAVAURLSOCIAL + "evaluate/v1/add", getCommentParams);
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }

        return result;
    }

    /**
     * The path after JAVAURLSOCIAL comes from the caller's url argument, so one method serves any
     * endpoint that takes bussinessId and type. The key is spelled bussinessId, exactly as the
     * server receives it.
     */
    public synchronized static String collect(Context context, String bussinessId, String type, String url) {
        String result = null;
        try {
            ArrayList<NameValuePair> collectParams = NameValuePairUtil
                    .getPublicParams(context);
            collectParams.add(new BasicNameValuePair("bussinessId", bussinessId));
            collectParams.add(new BasicNameValuePair("type", type));
            result = SunHttpHelper.JavaPostFileByHttp(
                    HttpConstants.JAVAURLSOCIAL + url, collectParams);
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }

        return result;
    }

    /**
     * The bussinessId argument is sent under the key newsId, the same key Collect uses. The
     * endpoint is whatever relative path url names.
     */
    public synchronized static String collect_del(Context context, String bussinessId, String type, String url) {
        String result = null;
        try {
            ArrayList<NameValuePair> collectParams = NameValuePairUtil
                    .getPublicParams(context);
            collectParams.add(new BasicNameValuePair("newsId", bussinessId));
            result = SunHttpHelper.JavaPostFileByHttp(
                    HttpConstants.JAVAURLSOCIAL + url, collectParams);
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Sends bussinessId under the key topicId to the caller-chosen path.
     */
    public synchronized static String topic_del(Context context, String bussinessId, String url) {
        String result = null;
        try {
            ArrayList<NameValuePair> collectParams = NameValuePairUtil
                    .getPublicParams(context);
            collectParams.add(new BasicNameValuePair("topicId", bussinessId));
            result = SunHttpHelper.JavaPostFileByHttp(
                    HttpConstants.JAVAURLSOCIAL + url, collectParams);
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Uses HOST_URL with a path that starts with "/api/", not JAVAURLSOCIAL. uncollectDoc posts
     * the same doctorId field to this path with "/cancel" appended.
     */
    public synchronized static String collectDoc(Context context, String docId) {
        String result = null;
        try {
            ArrayList<NameValuePair> collectDoctorParams = NameValuePairUtil
                    .getPublicParams(context);
            collectDoctorParams.add(new BasicNameValuePair("doctorId", docId));
            result = SunHttpHelper.JavaPostFileByHttp(
                    HttpConstants.HOST_URL + "/api/attation/v1/qdoctor", collectDoctorParams);
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Mirrors collectDoc: the same field and base, with the path extended by "/cancel".
     */
    public synchronized static String uncollectDoc(Context context, String docId) {
        String result = null;
        try {
            ArrayList<NameValuePair> uncollectDocParams = NameValuePairUtil
                    .getPublicParams(context);
            uncollectDocParams.add(new BasicNameValuePair("doctorId", docId));
            result = SunHttpHelper.JavaPostFileByHttp(
                    HttpConstants.HOST_URL + "/api/attation/v1/qdoctor/cancel", uncollectDocParams);
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }

        return result;
    }

    /**
     * @param context
     * @param question_id
     * @return
     */
    public static String questionInfo(Context context, String question_id, String timestamp, String operType) {
        // Posts questionId, timestamp and operType to HOST_URL + "/api/question/v1/detail". Both
        // timestamp and operType are forwarded exactly as given.
        String questionInfo = null;
        try {
            ArrayList<NameValuePair> questionInfoParams = NameValuePairUtil.getPublicParams(context);
            questionInfoParams.add(new BasicNameValuePair("questionId", question_id));
            questionInfoParams.add(new BasicNameValuePair("timestamp", timestamp));
            questionInfoParams.add(new BasicNameValuePair("operType", operType));
            questionInfo = SunHttpHelper.JavaPostFileByHttp(HttpConstants.HOST_URL + "/api/question/v1/detail", questionInfoParams);
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }
        return questionInfo;
    }

    /**
     * All six fields, including content and tagId, are always added. Unlike sendEncourgeSave, an
     * empty comment text is still sent as an empty content value.
     */
    public synchronized static String submit_comment(Context context, String questionId, String doctorId, String evaluateLevel, String content, String tagId, String evaluateType) {
        String result = null;
        try {
            ArrayList<NameValuePair> submitCommentParams = NameValuePairUtil
                    .getPublicParams(context);
            submitCommentParams.add(new BasicNameValuePair("questionId", questionId));
            submitCommentParams.add(new BasicNameValuePair("doctorId", doctorId));
            submitCommentParams.add(new BasicNameValuePair("evaluateLevel", evaluateLevel));
            submitCommentParams.add(new BasicNameValuePair("content", content));
            submitCommentParams.add(new BasicNameValuePair("tagId", tagId));
            submitCommentParams.add(new BasicNameValuePair("evaluateType", evaluateType));
            result = SunHttpHelper.JavaPostFileByHttp(
                    HttpConstants.JAVAURLSOCIAL + "evaluate/v1/save", submitCommentParams);
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }
        return result;
    }

    //查询搜索热词
    public static String Keyword(Context context) {
        // Takes no paging arguments. It always asks for page 1 with a pageRow of 10000, so the
        // whole keyword list is requested in a single page.
        String Keyword = null;
        try {
            ArrayList<NameValuePair> keywordParams = NameValuePairUtil.getPublicParams(context);
            keywordParams.add(new BasicNameValuePair("currentPage", "1"));
            keywordParams.add(new BasicNameValuePair("pageRow", "10000"));
            Keyword = SunHttpHelper.JavaPostFileByHttp(HttpConstants.JAVAURLSOCIAL + "visit/v1/search/keyword", keywordParams);
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }
        return Keyword;
    }

    //搜索首页
    public static String search_index(Context context, String keyword) {
        // Requests page 1 with 2 rows. The overload below lets the caller choose both numbers and
        // also sends cityIndex.
        String result = null;
        try {
            ArrayList<NameValuePair> searchResultParams = NameValuePairUtil
                    .getPublicParams(context);
            searchResultParams.add(new BasicNameValuePair("keyword", keyword));
            // 搜索结果页每页展示条数
            searchResultParams.add(new BasicNameValuePair("currentPage", "1"));
            searchResultParams.add(new BasicNameValuePair("pageRow", "2"));
            String latitude = AppUtils.getLatitude(context);
            String longitude = AppUtils.getLongitude(context);
            // The coordinates are sent only as a pair: both must be non-empty. For example,
            // latitude "31.2" with an empty longitude sends neither field, so the server never
            // sees one coordinate without the other.
            if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                searchResultParams.add(new BasicNameValuePair("latitude", latitude));
                searchResultParams.add(new BasicNameValuePair("longitude", longitude));
            }
            result = SunHttpHelper.JavaPostFileByHttp(
                    HttpConstants.JAVAURLSOCIAL+"visit/v1/search/result", searchResultParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * pageNum and pageSize are converted with String.valueOf, so pageNum 2 and pageSize 20 become
     * currentPage "2" and pageRow "20".
     */
    public static String search_index(Context context, String keyword, int pageNum, int pageSize, String cityid) {
        String result = null;
        try {
            ArrayList<NameValuePair> searchResultParams = NameValuePairUtil.getPublicParams(context);
            searchResultParams.add(new BasicNameValuePair("keyword", keyword));
            // 搜索结果页每页展示条数
            searchResultParams.add(new BasicNameValuePair("currentPage", String.valueOf(pageNum)));
            searchResultParams.add(new BasicNameValuePair("pageRow", String.valueOf(pageSize)));
            String latitude = AppUtils.getLatitude(context);
            String longitude = AppUtils.getLongitude(context);
            if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                searchResultParams.add(new BasicNameValuePair("latitude", latitude));
                searchResultParams.add(new BasicNameValuePair("longitude", longitude));
            }
            // cityIndex is added even when cityid is null or empty. week_time, in contrast, leaves
            // cityIndex out in that case.
            searchResultParams.add(new BasicNameValuePair("cityIndex", cityid));
            result = SunHttpHelper.JavaPostFileByHttp(HttpConstants.JAVAURLSOCIAL + "visit/v1/search/result", searchResultParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    //搜索结果
    public static String search_doctor_more(Context context, String keyword, String start_num, String page_num) {
        // start_num is sent as currentPage and page_num as pageRow. No location fields are added,
        // unlike the hospital search below.
        String result = null;
        try {
            ArrayList<NameValuePair> searchResultParams = NameValuePairUtil
                    .getPublicParams(context);
            searchResultParams.add(new BasicNameValuePair("keyword", keyword));
            // 搜索结果页每页展示条数
            searchResultParams.add(new BasicNameValuePair("currentPage", start_num));
            searchResultParams.add(new BasicNameValuePair("pageRow", page_num));
            result = SunHttpHelper.JavaPostFileByHttp(
                    HttpConstants.JAVAURLSOCIAL + "visit/v1/search/result/doctor", searchResultParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Combines the location pair, an always-present cityIndex and an optional belongs field.
     * Hospital results can therefore be filtered by city and, when clinicType is given, by that
     * type.
     */
    public static String search_hospital_more(Context context, String keyword, String start_num, String page_num,
                                               String cityId, String clinicType) {
        String result = null;
        try {
            ArrayList<NameValuePair> searchResultParams = NameValuePairUtil.getPublicParams(context);
            searchResultParams.add(new BasicNameValuePair("keyword", keyword));
            // 搜索结果页每页展示条数
            searchResultParams.add(new BasicNameValuePair("currentPage", start_num));
            searchResultParams.add(new BasicNameValuePair("pageRow", page_num));
            String latitude = AppUtils.getLatitude(context);
            String longitude = AppUtils.getLongitude(context);
            if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                searchResultParams.add(new BasicNameValuePair("latitude", latitude));
                searchResultParams.add(new BasicNameValuePair("longitude", longitude));
            }
            searchResultParams.add(new BasicNameValuePair("cityIndex", cityId));
            // belongs is sent only for a non-empty clinicType, so passing null or "" searches
            // without that filter.
            if(!TextUtils.isEmpty(clinicType)) {
                searchResultParams.add(new BasicNameValuePair("belongs", clinicType));
            }
            result = SunHttpHelper.JavaPostFileByHttp(HttpConstants.JAVAURLSOCIAL + "visit/v1/search/result/hospital", searchResultParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Posts to the HOST_URL base with an "/api/" path and sends only the two paging fields on top
     * of the public parameters.
     */
    public static String getDocClinicList(Context context, String start_num, String page_num){
        String result = null;
        try {
            ArrayList<NameValuePair> searchResultParams = NameValuePairUtil.getPublicParams(context);
            // 搜索结果页每页展示条数
            searchResultParams.add(new BasicNameValuePair("currentPage", start_num));
            searchResultParams.add(new BasicNameValuePair("pageRow", page_num));
            result = SunHttpHelper.JavaPostFileByHttp(HttpConstants.HOST_URL+"/api/visit/v1/doctor/list", searchResultParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 科室列表
     *
     * @param context
     * @return
     */
    public static String department_list(Context context) {
        // The page is fixed at 1 with 30 rows. Departments beyond the first 30 are never requested
        // by this method.
        String result = null;
        try {
            ArrayList<NameValuePair> searchResultParams = NameValuePairUtil.getPublicParams(context);
            // 搜索结果页每页展示条数
            searchResultParams.add(new BasicNameValuePair("currentPage", "1"));
            searchResultParams.add(new BasicNameValuePair("pageRow", "30"));
            result = SunHttpHelper.JavaPostFileByHttp(HttpConstants.HOST_URL+"/api/visit/v1/medicaldept/list", searchResultParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 医生可预约时间列表
     *
     * @param context
     * @param cityId
     * @return
     */
    public static String week_time(Context context, String cityId, String clinicType) {
        // Asks for page 1 with 7 rows. Both filters are optional: cityIndex is sent only for a
        // non-empty cityId, and belongs only for a non-empty clinicType.
        String result = null;
        try {
            ArrayList<NameValuePair> isSuntAppointParams = NameValuePairUtil
                    .getPublicParams(context);
            isSuntAppointParams.add(new BasicNameValuePair("currentPage", "1"));
            isSuntAppointParams.add(new BasicNameValuePair("pageRow", "7"));
            if(!TextUtils.isEmpty(cityId))
                isSuntAppointParams.add(new BasicNameValuePair("cityIndex", cityId));
            if(!TextUtils.isEmpty(clinicType)) {
                isSuntAppointParams.add(new BasicNameValuePair("belongs", clinicType));
            }
            result = SunHttpHelper.JavaPostFileByHttp(
                    HttpConstants.JAVAURLSOCIAL + "visit/v2/doctor/availabletime/list", isSuntAppointParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    //医院主页
    public static String hospital_info(Context context, String hospital_id) {
        // Fixes currentPage at 1 and pageRow at 10000, so one request asks for every doctor of
        // hospitalId in a single page.
        String result = null;
        try {
            ArrayList<NameValuePair> get_hospitalinfoParams = NameValuePairUtil
                    .getPublicParams(context);
            get_hospitalinfoParams.add(new BasicNameValuePair("currentPage", "1"));
            get_hospitalinfoParams.add(new BasicNameValuePair("pageRow", "10000"));
            get_hospitalinfoParams.add(new BasicNameValuePair("hospitalId", hospital_id));
            result = SunHttpHelper.JavaPostFileByHttp(
                    HttpConstants.JAVAURLSOCIAL + "visit/v1/doctor/list/byhospital", get_hospitalinfoParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    //获取状态信息
    public static String status_detail(Context context, String instanceId) {
        // Sends instanceId to visit/v1/appointment/instance and returns the reply string as it is.
        String result = null;
        try {
            ArrayList<NameValuePair> isLostParams = NameValuePairUtil
                    .getPublicParams(context);
            isLostParams.add(new BasicNameValuePair("instanceId", instanceId));
            result = SunHttpHelper.JavaPostFileByHttp(
                    HttpConstants.JAVAURLSOCIAL + "visit/v1/appointment/instance", isLostParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    // 我的预约
    public static String appointment(Context context, String url, String start_num, String page_num) {
        // The caller supplies the relative path, so the same paging request serves any appointment
        // list endpoint under JAVAURLSOCIAL.
        String result = null;
        try {
            ArrayList<NameValuePair> getTopicLsParams = NameValuePairUtil
                    .getPublicParams(context);
            getTopicLsParams.add(new BasicNameValuePair("currentPage", start_num));
            getTopicLsParams.add(new BasicNameValuePair("pageRow", page_num));
            result = SunHttpHelper.JavaPostFileByHttp(
                    HttpConstants.JAVAURLSOCIAL + url, getTopicLsParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    //判断是否关注该医生
    public static String isFollow(Context context, String url, String id) {
        // Sends only doctorId to the caller's path. isFollowHospital does the same with
        // hospitalId.
        String result = null;
        try {
            ArrayList<NameValuePair> getEssLsParams = NameValuePairUtil
                    .getPublicParams(context);
            getEssLsParams.add(new BasicNameValuePair("doctorId", id));
            result = SunHttpHelper.JavaPostFileByHttp(
                    HttpConstants.JAVAURLSOCIAL + url, getEssLsParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    //判断是否关注该医院
    public static String isFollowHospital(Context context, String url, String id) {
        // Same as isFollow except that the id is sent under the key hospitalId.
        String result = null;
        try {
            ArrayList<NameValuePair> getDoctorInfoParams = NameValuePairUtil
                    .getPublicParams(context);
            getDoctorInfoParams.add(new BasicNameValuePair("hospitalId", id));
            result = SunHttpHelper.JavaPostFileByHttp(
                    HttpConstants.JAVAURLSOCIAL + url, getDoctorInfoParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    //我的关注（医生、医院）
    public static String follow_list(Context context, String start_num, String page_num, String url) {
        // The location pair, when present, is added before the paging fields. Both coordinates
        // must be non-empty for either to be sent.
        String result = null;
        try {
            ArrayList<NameValuePair> getEssParams = NameValuePairUtil
                    .getPublicParams(context);
            String latitude = AppUtils.getLatitude(context);
            String longitude = AppUtils.getLongitude(context);
            if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                getEssParams.add(new BasicNameValuePair("latitude", latitude));
                getEssParams.add(new BasicNameValuePair("longitude", longitude));
            }
            getEssParams.add(new BasicNameValuePair("currentPage", start_num));
            getEssParams.add(new BasicNameValuePair("pageRow", page_num));
            result = SunHttpHelper.JavaPostFileByHttp(
                    HttpConstants.JAVAURLSOCIAL + url, getEssParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 取消订单
     *
     * @param context
     * @param orderNo
     * @return
     */
    public static String ordercancle(Context context, String orderNo) {
        // Posts orderNo to order/v1/cancel. The reply is returned unparsed, so success or failure
        // has to be read from that string by the caller.
        String result = null;
        try {
            ArrayList<NameValuePair> orderCancelParams = NameValuePairUtil
                    .getPublicParams(context);
            orderCancelParams.add(new BasicNameValuePair("orderNo", orderNo));
            result = SunHttpHelper.JavaPostFileByHttp(
                    HttpConstants.JAVAURLSOCIAL + "order/v1/cancel",
                    orderCancelParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 判断该服务所能用的优惠券
     *
     * @param context
     * @return
     */
    public static String couponList(Context context, String orderNo, String url) {
        // The same argument is sent under one of two keys, chosen by the path. For example, url
        // "coupon/v1/personal/available/list" sends serviceId=orderNo, and any other path sends
        // orderNo.
        String result = null;
        try {
            ArrayList<NameValuePair> couponListParams = NameValuePairUtil
                    .getPublicParams(context);
            // The comparison calls equals on url, so a null url throws NullPointerException inside
            // the try. The exception is caught and the method returns null without posting.
            if (url.equals("coupon/v1/personal/available/list"))
                couponListParams.add(new BasicNameValuePair("serviceId", orderNo));
            else
                couponListParams.add(new BasicNameValuePair("orderNo", orderNo));
            result = SunHttpHelper.JavaPostFileByHttp(
                    HttpConstants.JAVAURLSOCIAL + url, couponListParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 根据订单和优惠券请求价格显示
     *
     * @param context
     * @param orderNo
     * @param couponId
     * @return
     */
    public static String getCalculatePrice(Context context, String orderNo, String couponId) {
        // couponId is always added, even when it is null or empty. app_pay_pro, by contrast,
        // leaves the field out when it is empty.
        String price = null;
        try {
            ArrayList<NameValuePair> priceParams = NameValuePairUtil
                    .getPublicParams(context);
            priceParams.add(new BasicNameValuePair("orderNo", orderNo));
            priceParams.add(new BasicNameValuePair("couponId", couponId));
            price = SunHttpHelper.JavaPostFileByHttp(
                    HttpConstants.JAVAURLSOCIAL + "order/v1/calculate", priceParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return price;
    }

    /**
     * 获取所有城市列表
     *
     * @param context
     * @param parameter
     * @return
     */
    public static String city_List(Context context, String parameter) {
        // Forwards the single parameter argument under the key parameter to
        // classroom/v1/school/provincecity.
        String result = null;
        try {
            ArrayList<NameValuePair> params = NameValuePairUtil.getPublicParams(context);
            params.add(new BasicNameValuePair("parameter", parameter));
            result = SunHttpHelper.JavaPostFileByHttp(HttpConstants.JAVAURLSOCIAL + "classroom/v1/school/provincecity", params);
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 根据城市获取孕校列表
     *
     * @param context
     * @param cityId
     * @param province_id
     * @param currentPage
     * @param pageRow
     * @return
     */
    public static String school_list(Context context, String cityId, String province_id, String currentPage, String pageRow) {
        // Sends cityId together with currentPage and pageRow, in that order, to
        // classroom/v1/school/list.
        String result = null;
        try {
            ArrayList<NameValuePair> params = NameValuePairUtil.getPublicParams(context);
            params.add(new BasicNameValuePair("cityId", cityId));
            params.add(new BasicNameValuePair("currentPage", currentPage));
            params.add(new BasicNameValuePair("pageRow", pageRow));
            result = SunHttpHelper.JavaPostFileByHttp(HttpConstants.JAVAURLSOCIAL + "classroom/v1/school/list", params);
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 获取孕校列表/子教室列表
     *
     * @param hospitalId
     * @param city_id
     * @param start_num
     * @param page_num
     * @param state
     * @param orderby
     * @return
     */
    public static String classroom_List(Context context, String hospitalId, String city_id, String start_num, String page_num, String state, String orderby) {
        // Posts hospitalId, the two paging fields, orderby and state. start_num becomes
        // currentPage and page_num becomes pageRow.
        String result = null;
        try {
            ArrayList<NameValuePair> params = NameValuePairUtil.getPublicParams(context);
            params.add(new BasicNameValuePair("hospitalId", hospitalId));
            params.add(new BasicNameValuePair("currentPage", start_num));
            params.add(new BasicNameValuePair("pageRow", page_num));
            params.add(new BasicNameValuePair("orderby", orderby));
            params.add(new BasicNameValuePair("state", state));
            result = SunHttpHelper.JavaPostFileByHttp(HttpConstants.JAVAURLSOCIAL + "classroom/v1/list", params);
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 课件列表
     *
     * @param context
     * @param start_num
     * @param page_num
     * @return
     */
    public static String courseware_List(Context context, String start_num, String page_num) {
        // The keys here are start_num and page_num, not the currentPage and pageRow used by the
        // other classroom requests. Switching one naming scheme for the other changes what the
        // server receives.
        String result = null;
        try {
            ArrayList<NameValuePair> params = NameValuePairUtil.getPublicParams(context);
            params.add(new BasicNameValuePair("start_num", start_num));
            params.add(new BasicNameValuePair("page_num", page_num));
            result = SunHttpHelper.JavaPostFileByHttp(HttpConstants.JAVAURLSOCIAL + "classroom/v1/courseware/list", params);
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 课堂详情
     *
     * @param context
     * @param classroom_id
     * @param state
     * @return
     */
    public static String classroom_info(Context context, String classroom_id, String state) {
        // Besides classroomId and state, the request carries fixed values: an empty sord,
        // currentPage 1 and pageRow 5.
        String result = null;
        try {
            ArrayList<NameValuePair> params = NameValuePairUtil.getPublicParams(context);
            params.add(new BasicNameValuePair("classroomId", classroom_id));
            // sord is always sent with an empty string value, so the caller has no say in ordering
            // for this request.
            params.add(new BasicNameValuePair("sord", ""));
            params.add(new BasicNameValuePair("state", state));
            params.add(new BasicNameValuePair("currentPage", "1"));
            params.add(new BasicNameValuePair("pageRow", "5"));
            result = SunHttpHelper.JavaPostFileByHttp(HttpConstants.JAVAURLSOCIAL + "classroom/v1/detail", params);
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }
        return result;
    }

    /**
     * One of two TopicCommentList overloads, told apart by argument count. This six-argument form
     * posts bussinessId and type to community/v1/comment/list, while the seven-argument form
     * further down posts whereId and search to bbs/v1/comment/list.
     */
    public static String TopicCommentList(Context context, String bussinessId, String type, String sord, String currentPage, String pageRow) {
        String result = null;
        try {
            ArrayList<NameValuePair> batch = NameValuePairUtil
                    .getPublicParams(context);
            batch.add(new BasicNameValuePair("bussinessId", bussinessId));
            batch.add(new BasicNameValuePair("type", type));
            batch.add(new BasicNameValuePair("sord", sord));
            batch.add(new BasicNameValuePair("currentPage", currentPage));
            batch.add(new BasicNameValuePair("pageRow", pageRow));
            result = SunHttpHelper.JavaPostFileByHttp(HttpConstants.JAVAURLSOCIAL + "community/v1/comment/list", batch);
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 约课时间页面
     *
     * @param context
     * @param classroomId
     * @return
     */
    public static String classroomDate(Context context, String classroomId) {
        // Posts classroomId to classroom/v1/order and returns the reply string.
        String result = null;
        try {
            ArrayList<NameValuePair> params = NameValuePairUtil.getPublicParams(context);
            params.add(new BasicNameValuePair("classroomId", classroomId));
            result = SunHttpHelper.JavaPostFileByHttp(HttpConstants.JAVAURLSOCIAL + "classroom/v1/order", params);
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 发表答案评论/图片
     *
     * @param context
     * @param type
     * @param bussinessId
     * @param text
     * @param picturePath
     * @param pid
     * @return
     */
    public static String TopicSend(Context context, String type, String bussinessId, String text, String picturePath, String pid) {
        // Unlike every other request here, this one builds
        // org.apache.commons.httpclient.NameValuePair entries from Util.getPublicParams and posts
        // them with SunHttpHelper.PostFileByHttp. BasicNameValuePair entries cannot be added to
        // this list, because its element type is different.
        String topic_send_json = null;
        try {
            ArrayList<org.apache.commons.httpclient.NameValuePair> data = Util
                    .getPublicParams(context);
            data.add(new org.apache.commons.httpclient.NameValuePair("type", type));
            data.add(new org.apache.commons.httpclient.NameValuePair("bussinessId", bussinessId));
            data.add(new org.apache.commons.httpclient.NameValuePair("text", text));
            // picturePath is placed as a plain string under the key file. Whether file contents
            // are uploaded is decided by PostFileByHttp, not here.
            data.add(new org.apache.commons.httpclient.NameValuePair("file", picturePath));
            data.add(new org.apache.commons.httpclient.NameValuePair("pid", pid));

            topic_send_json = SunHttpHelper.PostFileByHttp(HttpConstants.JAVAURLSOCIAL + "community/v1/comment/add", data);

        } catch (Exception e) {
            // The catch only prints the stack trace, so a failure anywhere above, including in
            // Util.getPublicParams, returns null.
            e.printStackTrace();
        }
        return topic_send_json;
    }

    /**
     * Sends bussinessId, type and sourcePath, with no checks, to community/v1/share.
     */
    public static String share(Context context, String bussinessId, String type, String sourcePath) {
        String result = null;
        try {
            ArrayList<NameValuePair> requestParams = NameValuePairUtil
                    .getPublicParams(context);

            requestParams.add(new BasicNameValuePair("bussinessId", bussinessId));
            requestParams.add(new BasicNameValuePair("type", type));
            requestParams.add(new BasicNameValuePair("sourcePath", sourcePath));
            result = SunHttpHelper.JavaPostFileByHttp(
                    HttpConstants.JAVAURLSOCIAL + "community/v1/share", requestParams);
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 获取新闻列表
     *
     * @param context
     * @param newsClass 分类
     * @param start_num
     * @param page_num
     * @return
     */
    public static String newsList(Context context, String newsClass, String start_num, String page_num) {
        // newsClass selects the category. start_num and page_num are mapped onto currentPage and
        // pageRow.
        String result = null;
        try {
            ArrayList<NameValuePair> params = NameValuePairUtil.getPublicParams(context);
            params.add(new BasicNameValuePair("newsClass", newsClass));
            params.add(new BasicNameValuePair("currentPage", start_num));
            params.add(new BasicNameValuePair("pageRow", page_num));
            result = SunHttpHelper.JavaPostFileByHttp(HttpConstants.JAVAURLSOCIAL + "news/v1/list", params);
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 新闻详情
     *
     * @param context
     * @param news_id
     * @param orderby
     * @param start_num
     * @param page_num
     * @return
     */
    public static String newsComment(Context context, String news_id, String orderby, String start_num, String page_num) {
        // orderby is sent under the key sord, and news_id under newsId. The same call also carries
        // paging, so the reply covers the details and one page of whatever list this endpoint
        // returns.
        String result = null;
        try {
            ArrayList<NameValuePair> params = NameValuePairUtil.getPublicParams(context);
            params.add(new BasicNameValuePair("newsId", news_id));
            params.add(new BasicNameValuePair("sord", orderby));
            params.add(new BasicNameValuePair("currentPage", start_num));
            params.add(new BasicNameValuePair("pageRow", page_num));
            result = SunHttpHelper.JavaPostFileByHttp(HttpConstants.JAVAURLSOCIAL + "news/v1/news/detail", params);
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 收藏文章
     *
     * @param context
     * @param type      类型
     * @param collect_id 收藏ID
     * @return
     */
    public static String Collect(Context context, String type, String collect_id, String url) {
        // Sends collect_id as newsId to the relative path given by url, so the caller picks the
        // endpoint for collecting or uncollecting.
        String result = null;
        try {
            ArrayList<NameValuePair> params = NameValuePairUtil.getPublicParams(context);
            params.add(new BasicNameValuePair("newsId", collect_id));

            result = SunHttpHelper.JavaPostFileByHttp(HttpConstants.JAVAURLSOCIAL + url, params);
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 点赞
     * @param context
     * @param type
     * @param newsId
     * @return
     */
    public static String newsDetilesLike(Context context, String type, String newsId) {
        // Posts newsId to the fixed path news/v1/news/love.
        String result = null;
        try {
            ArrayList<NameValuePair> params = NameValuePairUtil.getPublicParams(context);
            params.add(new BasicNameValuePair("newsId", newsId));
            result = SunHttpHelper.JavaPostFileByHttp(HttpConstants.JAVAURLSOCIAL + "news/v1/news/love", params);
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取饮食分类
     *
     * @param context
     * @return
     */
    public static String getEatClassfy(Context context, String start_num, String page_num) {
        // The base URL comes from HttpConstants.host applied to a fixed literal, not from
        // JAVAURLSOCIAL or HOST_URL, and the path after it starts with "/api/v1/". Paging uses the
        // keys start_num and page_num.
        String result = null;
        try {
            ArrayList<NameValuePair> params = NameValuePairUtil.getPublicParams(context);
            params.add(new BasicNameValuePair("start_num", start_num));
            params.add(new BasicNameValuePair("page_num", page_num));
            result = SunHttpHelper.JavaPostFileByHttp(HttpConstants.host("http://app6.api-host.example") + "/api/v1/eat_class.php", params);
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Uses the same host literal as getRecipeList, so changing the base for recipes means editing
     * both methods. It sends main_id plus start_num and page_num.
     */
    public static String getRecipeClassfy(Context context, String main_id, String start_num, String page_num) {
        String result = null;
        try {
            ArrayList<NameValuePair> params = NameValuePairUtil.getPublicParams(context);
            params.add(new BasicNameValuePair("main_id", main_id));
            params.add(new BasicNameValuePair("start_num", start_num));
            params.add(new BasicNameValuePair("page_num", page_num));
            result = SunHttpHelper.JavaPostFileByHttp(HttpConstants.host("http://app7.api-host.example") + "/api/v1/recipes_class.php", params);
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取食谱列表
     *
     * @param context
     * @return
     */
    public static String getRecipeList(Context context, String recipes_class_id, String keyword, String width, String start_num, String page_num) {
        // All five fields are always sent. width, keyword and recipes_class_id are forwarded as
        // strings even when they are empty.
        String result = null;
        try {
            ArrayList<NameValuePair> params = NameValuePairUtil.getPublicParams(context);
            params.add(new BasicNameValuePair("recipes_class_id", recipes_class_id));
            params.add(new BasicNameValuePair("keyword", keyword));
            params.add(new BasicNameValuePair("width", width));
            params.add(new BasicNameValuePair("start_num", start_num));
            params.add(new BasicNameValuePair("page_num", page_num));
            result = SunHttpHelper.JavaPostFileByHttp(HttpConstants.host("http://app7.api-host.example") + "/api/v1/recipes.php", params);
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取营养分类
     *
     * @param context
     * @return
     */
    public static String getNutritionClassfy(Context context, String start_num, String page_num) {
        // Shares its host literal with getNutritionList. It sends only the two paging fields,
        // start_num and page_num.
        String result = null;
        try {
            ArrayList<NameValuePair> params = NameValuePairUtil.getPublicParams(context);
            params.add(new BasicNameValuePair("start_num", start_num));
            params.add(new BasicNameValuePair("page_num", page_num));
            result = SunHttpHelper.JavaPostFileByHttp(HttpConstants.host("http://app8.api-host.example") + "/api/v1/nutrition_class.php", params);
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取营养列表
     *
     * @param context
     * @return
     */
    public static String getNutritionList(Context context, String nutrition_class_id, String keyword, String start_num, String page_num) {
        // Sends nutrition_class_id and keyword before start_num and page_num, to the same host as
        // getNutritionClassfy.
        String result = null;
        try {
            ArrayList<NameValuePair> params = NameValuePairUtil.getPublicParams(context);
            params.add(new BasicNameValuePair("nutrition_class_id", nutrition_class_id));
            params.add(new BasicNameValuePair("keyword", keyword));
            params.add(new BasicNameValuePair("start_num", start_num));
            params.add(new BasicNameValuePair("page_num", page_num));
            result = SunHttpHelper.JavaPostFileByHttp(HttpConstants.host("http://app8.api-host.example") + "/api/v1/nutrition.php", params);
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 我的课堂
     *
     * @param context
     * @param start_num
     * @param page_num
     * @return
     */
    public static String classroomList(Context context, String start_num, String page_num) {
        // Posts only the two paging fields to classroom/v1/course/attend.
        String result = null;
        try {
            ArrayList<NameValuePair> params = NameValuePairUtil.getPublicParams(context);
            params.add(new BasicNameValuePair("currentPage", start_num));
            params.add(new BasicNameValuePair("pageRow", page_num));
            result = SunHttpHelper.JavaPostFileByHttp(HttpConstants.JAVAURLSOCIAL + "classroom/v1/course/attend", params);
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 问答收藏列表
     *
     * @param context
     * @param start_num
     * @param page_num
     * @return
     */
    public static String questionCollectList(Context context, String start_num, String page_num) {
        // Although it lists collected questions, the path is under news,
        // news/v1/news/collect/list, with the paging fields only.
        String result = null;
        try {
            ArrayList<NameValuePair> params = NameValuePairUtil.getPublicParams(context);
            params.add(new BasicNameValuePair("currentPage", start_num));
            params.add(new BasicNameValuePair("pageRow", page_num));
            result = SunHttpHelper.JavaPostFileByHttp(HttpConstants.JAVAURLSOCIAL + "news/v1/news/collect/list", params);
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 钱包列表
     *
     * @param context
     * @param start_num
     * @param page_num
     * @return
     */
    public static String getWalletList(Context context, String start_num, String page_num) {
        // The path segment "detial" is spelled that way, and the string must match the server path
        // exactly.
        String result = null;
        try {
            ArrayList<NameValuePair> params = NameValuePairUtil.getPublicParams(context);
            params.add(new BasicNameValuePair("currentPage", start_num));
            params.add(new BasicNameValuePair("pageRow", page_num));
            result = SunHttpHelper.JavaPostFileByHttp(HttpConstants.JAVAURLSOCIAL + "wallet/v2/detial", params);
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 提现
     *
     * @param context
     * @param applyAmount
     * @return
     */
    public static String getIncomeAdd(Context context, String applyAmount) {
        // applyAmount is passed through as a string, without parsing or range checking. Its format
        // is whatever the caller supplies.
        String result = null;
        try {
            ArrayList<NameValuePair> params = NameValuePairUtil.getPublicParams(context);
            params.add(new BasicNameValuePair("applyAmount", applyAmount));
            result = SunHttpHelper.JavaPostFileByHttp(HttpConstants.JAVAURLSOCIAL + "withdraw/v1/apply", params);
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 银行卡
     *
     * @param context
     * @return
     */
    public static String bankcard(Context context) {
        // Adds no fields beyond the public parameters and posts them to money/v1/bankcard/get.
        String result = null;
        try {
            ArrayList<NameValuePair> params = NameValuePairUtil.getPublicParams(context);
            result = SunHttpHelper.JavaPostFileByHttp(HttpConstants.JAVAURLSOCIAL + "money/v1/bankcard/get", params);
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 添加银行卡
     *
     * @param context
     * @param id
     * @param userName
     * @param cardNum
     * @param bankName
     * @param bankBranch
     * @param bankCode
     * @return
     */
    public static String addbankcard(Context context, String id, String userName, String cardNum, String bankName, String bankBranch, String bankCode, String url) {
        // id and all five card fields are always sent. The relative url comes from the caller, so
        // the same field set can go to more than one endpoint.
        String result = null;
        try {
            ArrayList<NameValuePair> params = NameValuePairUtil.getPublicParams(context);
            params.add(new BasicNameValuePair("id", id));
            params.add(new BasicNameValuePair("userName", userName));
            params.add(new BasicNameValuePair("cardNum", cardNum));
            params.add(new BasicNameValuePair("bankName", bankName));
            params.add(new BasicNameValuePair("bankBranch", bankBranch));
            params.add(new BasicNameValuePair("bankCode", bankCode));
            result = SunHttpHelper.JavaPostFileByHttp(HttpConstants.JAVAURLSOCIAL + url, params);
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 可选银行卡列表
     *
     * @param context
     * @return
     */
    public static String getbankList(Context context) {
        // Posts only the public parameters to money/v1/bankcard/availablelist.
        String result = null;
        try {
            ArrayList<NameValuePair> params = NameValuePairUtil.getPublicParams(context);
            result = SunHttpHelper.JavaPostFileByHttp(HttpConstants.JAVAURLSOCIAL + "money/v1/bankcard/availablelist", params);
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 验证银行卡密码
     *
     * @param context
     * @param password
     * @return
     */
    public static String getpassword(Context context, String password) {
        // Sends the password argument under the key pwd to money/v1/bankcard/verifypwd.
        String result = null;
        try {
            ArrayList<NameValuePair> params = NameValuePairUtil.getPublicParams(context);
            params.add(new BasicNameValuePair("pwd", password));
            result = SunHttpHelper.JavaPostFileByHttp(HttpConstants.JAVAURLSOCIAL + "money/v1/bankcard/verifypwd", params);
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 太阳币信息
     *
     * @param context
     * @return
     */
    public static String sunValueInfo(Context context) {
        // Adds no fields of its own and posts to sunny/v1/info.
        String result = null;
        try {
            ArrayList<NameValuePair> params = NameValuePairUtil.getPublicParams(context);
            result = SunHttpHelper.JavaPostFileByHttp(HttpConstants.JAVAURLSOCIAL + "sunny/v1/info", params);
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 太阳币历史
     *
     * @param context
     * @return
     */
    public static String GoldInfo(Context context) {
        // Posts only the public parameters to sunny/v1/history/list. No paging fields are sent.
        String result = null;
        try {
            ArrayList<NameValuePair> params = NameValuePairUtil.getPublicParams(context);
            result = SunHttpHelper.JavaPostFileByHttp(HttpConstants.JAVAURLSOCIAL + "sunny/v1/history/list", params);
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 签到跟 签到信息
     *
     * @param context
     * @return
     */
    public static String Sign(Context context, String url) {
        // The caller-supplied path selects the endpoint and no extra fields are added, so the same
        // code serves any request that needs only the public parameters.
        String result = null;
        try {
            ArrayList<NameValuePair> params = NameValuePairUtil.getPublicParams(context);
            result = SunHttpHelper.JavaPostFileByHttp(HttpConstants.JAVAURLSOCIAL +url, params);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Adds no fields and posts to bbs/v1/bbsList. On a caught exception it only prints the stack
     * trace and returns null.
     */
    public static String getBbsList(Context context) {
        String getBbsList = null;
        try {
            ArrayList<NameValuePair> getBbsListParams = NameValuePairUtil
                    .getPublicParams(context);
            getBbsList = SunHttpHelper.JavaPostFileByHttp(
                    HttpConstants.JAVAURLSOCIAL + "bbs/v1/bbsList", getBbsListParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getBbsList;
    }

    /**
     * The search term goes under the key keyWord with a capital W, unlike the keyword key in the
     * visit and recipe searches.
     */
    public static String getSearchTopicList(Context context, String keyword, String startNum, String pageNum) {
        String getSearchTopicList = null;
        try {
            ArrayList<NameValuePair> getSearchTopicLsParams = NameValuePairUtil
                    .getPublicParams(context);
            getSearchTopicLsParams.add(new BasicNameValuePair("keyWord", keyword));
            getSearchTopicLsParams.add(new BasicNameValuePair("currentPage", startNum));
            getSearchTopicLsParams.add(new BasicNameValuePair("pageRow", pageNum));
            getSearchTopicList = SunHttpHelper.JavaPostFileByHttp(
                    HttpConstants.JAVAURLSOCIAL + "bbs/v1/topic/search", getSearchTopicLsParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getSearchTopicList;
    }

    /**
     * Posts only the public parameters to bbs/v1/roles/get.
     */
    public static String getRole(Context context) {
        String result = null;
        try {
            ArrayList<NameValuePair> getRoleParams = NameValuePairUtil
                    .getPublicParams(context);
            result = SunHttpHelper.JavaPostFileByHttp(
                    HttpConstants.JAVAURLSOCIAL + "bbs/v1/roles/get", getRoleParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The id, type and isInfo arguments become bbsId, bbsType and bbsInfo, followed by the paging
     * fields.
     */
    public static String getTopicList(Context context, String id, String type, String isInfo, String startNum, String pageNum) {
        String getList = null;
        try {
            ArrayList<NameValuePair> getTopicLsParams = NameValuePairUtil
                    .getPublicParams(context);
            getTopicLsParams.add(new BasicNameValuePair("bbsId", id));
            getTopicLsParams.add(new BasicNameValuePair("bbsType", type));
            getTopicLsParams.add(new BasicNameValuePair("bbsInfo", isInfo));
            getTopicLsParams.add(new BasicNameValuePair("currentPage", startNum));
            getTopicLsParams.add(new BasicNameValuePair("pageRow", pageNum));
            getList = SunHttpHelper.JavaPostFileByHttp(
                    HttpConstants.JAVAURLSOCIAL + "bbs/v1/topic/list", getTopicLsParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getList;
    }

    /**
     * Sends topicId to bbs/v1/topic/detial, keeping that path's spelling.
     */
    public static String TopicDetail(Context context, String topic_id) {
        String topicDetail = null;
        try {
            ArrayList<NameValuePair> topicDetailParams = NameValuePairUtil
                    .getPublicParams(context);
            topicDetailParams.add(new BasicNameValuePair("topicId", topic_id));
            topicDetail = SunHttpHelper.JavaPostFileByHttp(
                    HttpConstants.JAVAURLSOCIAL + "bbs/v1/topic/detial",
                    topicDetailParams);
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }

        return topicDetail;
    }

    /**
     * This seven-argument overload targets bbs/v1/comment/list. It sends where_id as whereId and
     * order as sord, and it includes a search field that the six-argument overload lacks.
     */
    public static String TopicCommentList(Context context, String where_id, String type, String order, String search, String start_num, String page_num) {
        String result = null;
        try {
            ArrayList<NameValuePair> batch = NameValuePairUtil
                    .getPublicParams(context);
            batch.add(new BasicNameValuePair("whereId", where_id));
            batch.add(new BasicNameValuePair("type", type));
            batch.add(new BasicNameValuePair("sord", order));
            batch.add(new BasicNameValuePair("search", search));
            batch.add(new BasicNameValuePair("currentPage", start_num));
            batch.add(new BasicNameValuePair("pageRow", page_num));
            result = SunHttpHelper.JavaPostFileByHttp(
                    HttpConstants.JAVAURLSOCIAL + "bbs/v1/comment/list", batch);
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }

        return result;
    }

    /**
     * @param context
     * @param topic_id
     * @param url      类型 隐藏话题/置顶 /精华/ 推荐/移动/修改/举报/删除话题
     * @return
     */
    public static String Topic_manage(Context context, String topic_id, String url) {
        // Only topicId is sent, so every action reached through url has to accept that single
        // field. Topic_move and Topic_report, which also send bbsId or reportInfoId, have methods
        // of their own.
        String topic_id_json = null;
        try {
            ArrayList<NameValuePair> topicParams = NameValuePairUtil
                    .getPublicParams(context);
            topicParams.add(new BasicNameValuePair("topicId", topic_id));

            topic_id_json = SunHttpHelper.JavaPostFileByHttp(
                    HttpConstants.JAVAURLSOCIAL + url, topicParams);
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }
        return topic_id_json;
    }

    /**
     * No fields beyond the public parameters; url alone decides which endpoint is posted to.
     */
    public static String user_action_info(Context context, String url) {
        String side_top_json = null;
        try {
            ArrayList<NameValuePair> side_top_params = NameValuePairUtil
                    .getPublicParams(context);
            side_top_json = SunHttpHelper.JavaPostFileByHttp(
                    HttpConstants.JAVAURLSOCIAL + url, side_top_params);
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }
        return side_top_json;
    }

    /**
     * Sends topicId and reportInfoId to the fixed path bbs/v1/report/add.
     */
    public static String Topic_report(Context context, String topic_id, String report_id) {
        String topic_report_id_json = null;
        try {
            ArrayList<NameValuePair> reportParams = NameValuePairUtil
                    .getPublicParams(context);
            reportParams.add(new BasicNameValuePair("topicId", topic_id));
            reportParams.add(new BasicNameValuePair("reportInfoId", report_id));
            topic_report_id_json = SunHttpHelper.JavaPostFileByHttp(
                    HttpConstants.JAVAURLSOCIAL + "bbs/v1/report/add", reportParams);
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }
        return topic_report_id_json;
    }

    /**
     * Sends topicCommentId to whatever relative path url gives.
     */
    public static String topic_comment_del(Context context, String topic_comment_id, String url) {
        String topic_comment_id_json = null;
        try {
            ArrayList<NameValuePair> commentParams = NameValuePairUtil.getPublicParams(context);
            commentParams.add(new BasicNameValuePair("topicCommentId", topic_comment_id));
            topic_comment_id_json = SunHttpHelper.JavaPostFileByHttp(
                    HttpConstants.JAVAURLSOCIAL + url,
                    commentParams);
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }
        return topic_comment_id_json;
    }

    /**
     * Sends topicId together with the destination bbsId to bbs/v1/topic/move.
     */
    public static String Topic_move(Context context, String topic_id,
                                    String bbs_id) {
        String user_edit = null;
        try {
            ArrayList<NameValuePair> faceParams = NameValuePairUtil
                    .getPublicParams(context);
            faceParams.add(new BasicNameValuePair("topicId", topic_id));
            faceParams.add(new BasicNameValuePair("bbsId", bbs_id));
            user_edit = SunHttpHelper.JavaPostFileByHttp(
                    HttpConstants.JAVAURLSOCIAL + "bbs/v1/topic/move", faceParams);
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }
        return user_edit;
    }

    /**
     * user_id, gag_txt_id and gag_time_id become userId, gagTxtId and gagTimeId, and all are sent
     * unconditionally.
     */
    public static String User_gag_add(Context context, String user_id,
                                      String gag_txt_id, String gag_time_id) {
        String user_edit = null;
        try {
            ArrayList<NameValuePair> faceParams = NameValuePairUtil
                    .getPublicParams(context);
            faceParams.add(new BasicNameValuePair("userId", user_id));
            faceParams.add(new BasicNameValuePair("gagTxtId", gag_txt_id));
            faceParams.add(new BasicNameValuePair("gagTimeId", gag_time_id));

            user_edit = SunHttpHelper.JavaPostFileByHttp(
                    HttpConstants.JAVAURLSOCIAL + "bbs/v1/gag/add", faceParams);
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }
        return user_edit;
    }

    /**
     * Unlike TopicSend, this builds BasicNameValuePair entries and posts with JavaPostFileByHttp.
     * where_id is sent as topicId, topic_comment_id as pid, and filePath as the string value of
     * file.
     */
    public static String CircleTopicSend(Context context,
                                         String where_id, String topic_comment_id,
                                         String topic_comment_txt, String filePath) {
        String topic_send_json = null;
        try {
            ArrayList<NameValuePair> dataTopic = NameValuePairUtil
                    .getPublicParams(context);
            dataTopic.add(new BasicNameValuePair("topicId", where_id));
            dataTopic.add(new BasicNameValuePair("pid", topic_comment_id));
            dataTopic.add(new BasicNameValuePair("text", topic_comment_txt));
            dataTopic.add(new BasicNameValuePair("file", filePath));

            topic_send_json = SunHttpHelper.JavaPostFileByHttp(
                    HttpConstants.JAVAURLSOCIAL + "bbs/v1/comment/add", dataTopic);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return topic_send_json;
    }

    /**
     * Posts only the public parameters to the caller's path.
     */
    public static String Bbs_number(Context context,
                                    String bbs_number_json_url) {
        String bbs_number_json = null;
        try {
            ArrayList<NameValuePair> bbs_id_Params = NameValuePairUtil
                    .getPublicParams(context);
            bbs_number_json = SunHttpHelper.JavaPostFileByHttp(
                    HttpConstants.JAVAURLSOCIAL + bbs_number_json_url, bbs_id_Params);
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }
        return bbs_number_json;
    }

    /**
     * Posts only the two paging fields to the caller-chosen path. The variable names do not
     * restrict which list endpoint it is used with.
     */
    public static String Topic_manage_list(Context context, String start_num, String page_num, String url) {
        String getEssLimitList = null;
        try {
            ArrayList<NameValuePair> getEssLsParams = NameValuePairUtil
                    .getPublicParams(context);
            getEssLsParams.add(new BasicNameValuePair("currentPage", start_num));
            getEssLsParams.add(new BasicNameValuePair("pageRow", page_num));

            getEssLimitList = SunHttpHelper.JavaPostFileByHttp(
                    HttpConstants.JAVAURLSOCIAL + url, getEssLsParams);
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }

        return getEssLimitList;
    }

    /**
     * Sends userId to the caller's path.
     */
    public static String User_gag_rollback(Context context, String user_id, String url) {
        String user_edit = null;
        try {
            ArrayList<NameValuePair> faceParams = NameValuePairUtil
                    .getPublicParams(context);
            faceParams.add(new BasicNameValuePair("userId", user_id));
            user_edit = SunHttpHelper.JavaPostFileByHttp(
                    HttpConstants.JAVAURLSOCIAL + url, faceParams);

        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }
        return user_edit;
    }

    //我的发布 发表的文章
    public static String getMyTopicList(Context context, String url, String startNum, String pageNum) {
        // Posts currentPage and pageRow to whichever path url names.
        String getMyTopicList = null;
        try {
            ArrayList<NameValuePair> getMyTopicLsParams = NameValuePairUtil
                    .getPublicParams(context);
            getMyTopicLsParams.add(new BasicNameValuePair("currentPage", startNum));
            getMyTopicLsParams.add(new BasicNameValuePair("pageRow", pageNum));
            getMyTopicList = SunHttpHelper.JavaPostFileByHttp(
                    HttpConstants.JAVAURLSOCIAL + url, getMyTopicLsParams);
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }
        return getMyTopicList;
    }

    /**
     * Posts only the public parameters to shop/v1/sunny/config and returns the reply unparsed.
     */
    public static String getSunShopUrl(Context context) {
        String getShopUrl = null;
        try {
            ArrayList<NameValuePair> shopParams = NameValuePairUtil
                    .getPublicParams(context);
            getShopUrl = SunHttpHelper.JavaPostFileByHttp(
                    HttpConstants.JAVAURLSOCIAL + "shop/v1/sunny/config",
                    shopParams);
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }
        return getShopUrl;
    }

    /**
     * All three fields are always sent, even when phone or the last contact field is empty. The
     * method is synchronized, so it waits for the class lock like the other synchronized calls.
     */
    public synchronized static String feedBack(Context context, String feedback_content, String feedback_phone, String feedback_qq) {
        String feedBack = null;
        try {
            ArrayList<NameValuePair> feedbackParams = NameValuePairUtil
                    .getPublicParams(context);
            feedbackParams.add(new BasicNameValuePair("feedbackContent", feedback_content));
            feedbackParams.add(new BasicNameValuePair("phone", feedback_phone));
            feedbackParams.add(new BasicNameValuePair("qq", feedback_qq));
            feedBack = SunHttpHelper.JavaPostFileByHttp(
                    HttpConstants.JAVAURLSOCIAL + "setting/v1/feedback", feedbackParams);
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }
        return feedBack;
    }

    /**
     * 表单请求 JAVAURLSOCIAL + api: 公共参数加上成对的 name,value 字段
     */
    private static String post(Context context, String api, String... fields) {
        // Does the same work as the hand-written methods in one place: the public parameters, then
        // fields read in name/value order, posted to JAVAURLSOCIAL + api. Callers list fields as
        // alternating names and values. With no fields, only the public parameters are sent.
        try {
            ArrayList<NameValuePair> params = NameValuePairUtil.getPublicParams(context);
            // Stops once fewer than two entries remain, so an odd trailing entry is dropped. For
            // example, ("a", "1", "b") adds a=1 at i=0; at i=2 the test 3 < 3 fails, so "b" is
            // never sent.
            for (int i = 0; i + 1 < fields.length; i += 2) {
                params.add(new BasicNameValuePair(fields[i], fields[i + 1]));
            }
            return SunHttpHelper.JavaPostFileByHttp(HttpConstants.JAVAURLSOCIAL + api, params);
        } catch (Exception e) {
            e.printStackTrace();
            // Returning null from the catch gives the same failure result as the older methods,
            // whose local result stays null. Unlike many of them, this catch block does not also
            // print the exception through System.out.
            return null;
        }
    }

    // 按时间("time")或科室("diease")的门诊医生列表
    public static String doctor_list(Context context, String from, String currentPage, String pageRow, String value) {
        // "time".equals(from) cannot throw on null. Any other from value, including null, posts to
        // bydept. The same value argument goes out as visitTime on the time route and as clinicId
        // on the department route.
        if ("time".equals(from)) {
            return post(context, "visit/v2/doctor/list/bytime", "currentPage", currentPage, "pageRow", pageRow, "visitTime", value);
        }
        return post(context, "visit/v2/doctor/list/bydept", "currentPage", currentPage, "pageRow", pageRow, "clinicId", value);
    }

    // 门诊医生详情
    public static String doctor_new_detial(Context context, String doctorId, String hospitalId) {
        // Sends doctorId and hospitalId as two name/value pairs to visit/v2/doctor/detail.
        return post(context, "visit/v2/doctor/detail", "doctorId", doctorId, "hospitalId", hospitalId);
    }

    // 预约确认
    public static String order_confirm(Context context, String visitDetailId, String visitInfoId, String visitInstanceId) {
        // Passes three id pairs, six strings, so the helper's loop uses every entry.
        return post(context, "visit/v1/order/confirm", "visitDetailId", visitDetailId, "visitInfoId", visitInfoId,
                "visitInstanceId", visitInstanceId);
    }

    // 保存预约
    public static String order_save(Context context, String visitDetailId, String visitInfoId, String visitInstanceId,
                                    String detail, String userName, String birth, String mobile, String gender) {
        // Passes sixteen strings, forming eight complete pairs, so all eight fields reach the
        // request in the order written. Adding a field means adding both its name and its value,
        // otherwise the pairs that follow shift out of step.
        return post(context, "visit/v1/appointment/save", "visitDetailId", visitDetailId, "visitInfoId", visitInfoId,
                "visitInstanceId", visitInstanceId, "detail", detail, "userName", userName, "birth", birth,
                "mobile", mobile, "gender", gender);
    }

    // 预约订单详情
    public static String order_detail(Context context, String orderId) {
        // Sends a single orderId pair to visit/v1/order/detail.
        return post(context, "visit/v1/order/detail", "orderId", orderId);
    }
}
