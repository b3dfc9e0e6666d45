package com.alravo.client.model;

import java.util.List;

public class DocClinicListEntity {

	/**
	 * Paging fields are ints and read 0 when they are never set.
	 */
	public int currentPage; // 当前页面
	public int totalPage; // 总页数
	public int startRow; // 开始行数
	public int totalRow; // 总条数
	public int pageSize; // 一页几个
	public List<DocClinicEntity> gridModel; // 医生信息
}
