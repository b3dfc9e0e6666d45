package com.alravo.client.model;

import java.util.List;

/**
 * 签约中首页Bean
 */
public class HomePageBean {
    // 滚动新闻
    public List<String> wordlist;

    // 广告图
    public List<BannerBean> banner;

    // 医生List
    public List<DocBean> starlist;
}
