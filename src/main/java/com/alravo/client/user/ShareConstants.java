/*
 * Holds two sets of string codes: the two-digit share channel codes and the share type codes "1"
 * to "12", which name the module a share came from. In the channel codes the first digit groups
 * the platform: WeChat uses 1x, QQ uses 2x and Sina uses 31. The value "11" and "12" each appear
 * in both sets, so a bare value does not show which set it belongs to.
 */
package com.alravo.client.user;

public class ShareConstants {

    /**
     * 今日上新模块跳转分享：新闻url
     */
    public static final String SHARE_NEWS_TYPE = "1";


    /**
     * WECHAT_CIRCLE and WECHAT_FRIENDS have the same values as SHARE_NUTRITION_TYPE and
     * SHARE_PREGANCY_MOTHER_TYPE, so read them only where a channel is expected.
     */
    public static final String WECHAT_CIRCLE = "11";

    public static final String WECHAT_FRIENDS = "12";

    /**
     * qq好友跳转分享：qq
     */
    public static final String QQ = "22";

    /**
     * qq空间跳转分享：qq_zone
     */
    public static final String QQ_ZONE = "21";


    /**
     * 新浪微博跳转分享：sina
     */
    public static final String SINA = "31";


    /**
     * 妈妈团模块跳转分享：新闻url
     */
    public static final String SHARE_SCHOOL_TYPE = "2";

    /**
     * 话题模块跳转分享：话题url
     */
    public static final String SHARE_POST_TYPE = "3";


    /**
     * 医生说模块跳转分享:小的url
     */
    public static final String SHARE_DOC_SAY_TYPE = "4";

    /**
     * 问答模块：专业医生介绍和专业医生问答详情分享：小的
     */
    public static final String SHARE_DOC_TYPE = "5";

    /**
     * 发表鼓励页面：统计（本地）
     */
    public static final String SHARE_SEND_ENCOURAGE_TYPE = "6";


    /**
     * 动态问答详情分享：大的url
     */
    public static final String SHARE_QUE_DETAIL_TYPE = "7";


    /**
     * 畅吃模块点进文章或笔记后跳转分享:畅吃url
     */
    public static final String SHARE_EAT_TYPE = "8";


    /**
     * 准备怀孕模块跳转分享:准备怀孕的url
     */
    public static final String SHARE_PREGANCY_TYPE = "9";


    /**
     * 妈计划bmi模块-统计（本地）
     */
    public static final String SHARE_BMI_TYPE = "10";


    /**
     * 营养师-统计（本地）
     */
    public static final String SHARE_NUTRITION_TYPE = "11";


    /**
     * 首页弹出分享新浪的url跳转
     */
    public static final String SHARE_PREGANCY_MOTHER_TYPE = "12";

}
