/*
 * One page of encouragement entries, with current page, total pages, total rows and page size.
 */
package com.alravo.client.model;

import java.util.List;

/**
 * 鼓励列表
 * @fileName EncourageListObj.java
 */
public class EncourageListObj {

	public List<EncouragModel> mEncouragModelList; 
	public int currentPage;
	public int totalPage;
	public int totalRow;
	public int pageSize;
}
