package com.normetix.framework.page;

import java.util.List;

/**
 * The records of one page and the total number of records that the query matched.
 */
public class PageResultBean<T> {
	private List<T> recordList;
	/**
	 * Counts every match, not just this page. Page 2 of size 2 over 3 matches holds 1 record with
	 * a total of 3.
	 */
	private int totalRecordNumber;

	public List<T> getRecordList() {
		return recordList;
	}

	public void setRecordList(List<T> recordList) {
		this.recordList = recordList;
	}

	public int getTotalRecordNumber() {
		return totalRecordNumber;
	}

	public void setTotalRecordNumber(int totalRecordNumber) {
		this.totalRecordNumber = totalRecordNumber;
	}
}
