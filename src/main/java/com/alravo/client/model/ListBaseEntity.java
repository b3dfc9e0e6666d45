package com.alravo.client.model;

/**
 * Paging fields shared by the list replies (data.list{currentPage,totalPage,...,gridModel[]}).
 */
public class ListBaseEntity {
	public int currentPage; // 当前页面
	public int totalPage; // 总页数
	public int startRow; // 开始行数
	public int totalRow; // 总条数
	public int pageSize; // 一页几个
}
