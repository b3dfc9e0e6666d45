/*
 * Extends BaseBean, adding a data field holding a DocEvalResponseBean.
 */
package com.alravo.client.model;

public class DocEvaBeanObj extends BaseBean {

	public DocEvalResponseBean data;

}
