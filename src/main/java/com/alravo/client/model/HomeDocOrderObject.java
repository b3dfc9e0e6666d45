package com.alravo.client.model;

import java.util.List;

/**
 * 特需服务列表
 * 
 */
public class HomeDocOrderObject {

	/**
	 * The paging ints default to 0, and gridModel stays null until it is assigned.
	 */
	public int currentPage; // 当前页面
	public int totalPage; // 总页数
	public int startRow; // 开始行数
	public int totalRow; // 总条数
	public int pageSize; // 一页几个
	public List<HomeDocOrderEntity> gridModel; // 数据信息
}
