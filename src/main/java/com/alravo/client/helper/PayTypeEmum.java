/*
 * Lists the payment kinds that the client tells apart.
 */
package com.alravo.client.helper;

public enum PayTypeEmum {

	CLINIC_PAY_TYPE, // 挂号支付
    CLINIC_SPECIAL_CODE; // 特权码支付
}
