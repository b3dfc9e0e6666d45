/*
 * Pairs agreement text with the details of one special-service order.
 */
package com.alravo.client.model;

/**
 * 特需服务待定数据
 */
public class HomeDocOrderDetail {
	public String agreement;
	public HomeDocOrderEntity detail;
}
