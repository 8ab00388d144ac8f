package com.normetix.framework.page;

/**
 * One page of a query: page numbers start at 1.
 */
public class PageBean {
	private int pageNum;
	private int pageSize;

	public PageBean(int pageNum, int pageSize) {
		this.pageNum = pageNum;
		this.pageSize = pageSize;
	}

	/**
	 * The offset of the page's first record, e.g. page 3 of size 10 starts at 20.
	 */
	public int getStartRecordNumber() {
		// Expects pageNum of at least 1, so page 1 starts at offset 0.
		return (pageNum - 1) * pageSize;
	}

	public int getPageSize() {
		return pageSize;
	}
}
