package com.alravo.client.model;

/**
 * 汪币收支
 *
 * @param user_price	支出金额或收入金额
 * @param user_class	收支信息  39为支出或用户使用微信支付时系统做退款，40为收   入，41为微信支付的首次扣款
 * @param user_time		收支时间
 * @param pay_type		什么时间做的操作 (这里不做解析,要放一个数字,不然好像看起来有问题)
 * @param user_memo		操作说明
 */
public class WalletDetailBean {
	
	/**
	 * The amount is text and must be parsed before summing. user_class holds codes such as "39",
	 * "40" or "41" as strings, so compare them as strings.
	 */
	private String user_price;//收支金额
	private String user_class;//收支类型
	private String user_time;//收支时间
	private String pay_type;//使用的支付方式
	private String user_memo;//对这条消息的描述

	public String getUser_memo() {
		return user_memo;
	}
	public void setUser_memo(String user_memo) {
		this.user_memo = user_memo;
	}
	public String getUser_price() {
		return user_price;
	}
	public void setUser_price(String user_price) {
		this.user_price = user_price;
	}
	public String getUser_class() {
		return user_class;
	}
	public void setUser_class(String user_class) {
		this.user_class = user_class;
	}
	public String getUser_time() {
		return user_time;
	}
	public void setUser_time(String user_time) {
		this.user_time = user_time;
	}
	public String getPay_type() {
		return pay_type;
	}
	public void setPay_type(String pay_type) {
		this.pay_type = pay_type;
	}
	
}
