package com.alravo.client.model;

/**
 * total is a String defaulting to "0", so parsing it before it is set gives 0 rather than failing.
 */
public class SearchBean {
	/**
	 * 变更类型
	 */
	private String query_type="";
	/**
	 * 变更内容总条数
	 */
	private String total="0";
	/**
	 * 所有变更类型
	 */
	private String all_query_type="";
	/**
	 * @return query_type
	 */
	public String getQuery_type() {
		return query_type;
	}
	/**
	 * @param query_type 要设置的 query_type
	 */
	public void setQuery_type(String query_type) {
		this.query_type = query_type;
	}
	/**
	 * @return total
	 */
	public String getTotal() {
		return total;
	}
	/**
	 * @param total 要设置的 total
	 */
	public void setTotal(String total) {
		this.total = total;
	}
	/**
	 * @return all_query_type
	 */
	public String getAll_query_type() {
		return all_query_type;
	}
	/**
	 * @param all_query_type 要设置的 all_query_type
	 */
	public void setAll_query_type(String all_query_type) {
		this.all_query_type = all_query_type;
	}
	/**
	 * @return list
	 */
	public String getList() {
		// list is a plain String defaulting to "", not a collection.
		return list;
	}
	/**
	 * @param list 要设置的 list
	 */
	public void setList(String list) {
		this.list = list;
	}
	/**
	 * 变更内容明细
	 */
	private String list="";
	

}
