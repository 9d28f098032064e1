/*
 * Holds a current page that starts at 1, and the page size used to judge whether more pages exist.
 */
package com.cyraren.action;

/**
 * 分页
 * 
 */
public class PageAction {
	/**
	 * 分页每页大小
	 */
	private int PAGESIZE = 20;
	/**
	 * 当前页
	 */
	private int currentPage = 1;

	/**
	 * A full page means more may follow: with size 20, 20 items gives true and 19 gives false.
	 */
	public boolean hasNextPage(int size) {
		return size >= PAGESIZE;
	}

	public void resetCurrentPage() {
		currentPage = 1;
	}

	public void nextPage() {
		currentPage++;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public void setPAGESIZE(int pagesize) {
		PAGESIZE = pagesize;
	}

}
