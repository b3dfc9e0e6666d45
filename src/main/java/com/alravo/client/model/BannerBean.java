package com.alravo.client.model;

public class BannerBean {
    public String type;//类型：0 头条 1 推荐
    public String ordernum;//序号(0-4)
    public String ossURL;//oss地址
    public String linkURL;//链接地址
    public String bannerDesc;//描述
    public String urlOpentype;//是否支持外联
}
