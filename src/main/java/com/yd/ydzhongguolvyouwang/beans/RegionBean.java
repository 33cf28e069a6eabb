/*
 * A region group: a title, its RegionItemBean entries, and a clicked flag.
 */
package com.yd.ydzhongguolvyouwang.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class RegionBean implements Serializable {

	private String title;
	/**
	 * Empty by default; setItemList keeps the list object it is passed.
	 */
	private ArrayList<RegionItemBean> itemList = new ArrayList<RegionItemBean>();
	/**
	 * False until setClicked(true) is called; setting it here changes no other RegionBean.
	 */
	private boolean clicked;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public ArrayList<RegionItemBean> getItemList() {
		return itemList;
	}

	public void setItemList(ArrayList<RegionItemBean> itemList) {
		this.itemList = itemList;
	}

	public boolean isClicked() {
		return clicked;
	}

	public void setClicked(boolean clicked) {
		this.clicked = clicked;
	}
}
