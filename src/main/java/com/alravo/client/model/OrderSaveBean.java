/*
 * Holds the values needed to save an order: order number, amounts in yuan, discount, wallet
 * balance, coupon count and two times, all as Strings behind plain getters and setters. No
 * arithmetic or validation happens here, so callers must parse the amounts and times themselves;
 * Serializable lets the bean be passed as one object.
 */
package com.alravo.client.model;

import java.io.Serializable;

/**
 * @desc 文件描述：用于保存订单的Bean
 */
public class OrderSaveBean implements Serializable{

	private String orderNo;// 订单编号
	private String payAmount;// 实付金额 ，元为单位
	/**
	 * Unlike its neighbours, carries no unit note; the bean stores whatever string it is given.
	 */
	private String discount;
	private String productPayPrice;// 商品支付钱，元为单位
	private String walletBlance;// 钱包余额,元为单位
	/**
	 * The field name starts with a capital letter while its accessors use getCouponTotal and
	 * setCouponTotal.
	 */
	private String CouponTotal;// 优惠券数量
	private String deadline;//过期时间
	private String systime;//当前系统时间
	
	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getPayAmount() {
		return payAmount;
	}

	public void setPayAmount(String payAmount) {
		this.payAmount = payAmount;
	}

	public String getProductPayPrice() {
		return productPayPrice;
	}

	public void setProductPayPrice(String productPayPrice) {
		this.productPayPrice = productPayPrice;
	}

	public String getWalletBlance() {
		return walletBlance;
	}

	public void setWalletBlance(String walletBlance) {
		this.walletBlance = walletBlance;
	}

	public String getCouponTotal() {
		return CouponTotal;
	}

	/**
	 * Assigns without this. because the parameter's lower-case c makes it a different name from
	 * the field.
	 */
	public void setCouponTotal(String couponTotal) {
		CouponTotal = couponTotal;
	}

	public String getDeadline() {
		return deadline;
	}

	/**
	 * The deadline and system time are stored side by side so a caller can compare them, but no
	 * comparison happens in this bean.
	 */
	public void setDeadline(String deadline) {
		this.deadline = deadline;
	}

	public String getSystime() {
		return systime;
	}

	public void setSystime(String systime) {
		this.systime = systime;
	}

}
