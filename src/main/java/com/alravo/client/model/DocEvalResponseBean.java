/*
 * Evaluation reply with a tips message and a Y/N coupon flag.
 */
package com.alravo.client.model;

public class DocEvalResponseBean {

	public String tips;
	/**
	 * "Y":送代金券 "N":不送代金券
	 */
	public String provideCoupon;

}
