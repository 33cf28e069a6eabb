/*
 * Describes one top-level category: its id_N and title, its child CommodityCategoryBean list, and
 * a clicked flag.
 */
package com.yd.ydzhongguolvyouwang.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class CommdityCategoryListBean implements Serializable {

	private String id_N;
	private String title;
	/**
	 * Begins as an empty list. The setter stores the given list reference, not a copy.
	 */
	private ArrayList<CommodityCategoryBean> tCategoryBeans = new ArrayList<CommodityCategoryBean>();
	/**
	 * Defaults to false and changes only through setClicked.
	 */
	private boolean clicked;

	public String getId_N() {
		return id_N;
	}

	public void setId_N(String id_N) {
		this.id_N = id_N;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public ArrayList<CommodityCategoryBean> gettCategoryBeans() {
		return tCategoryBeans;
	}

	public void settCategoryBeans(ArrayList<CommodityCategoryBean> tCategoryBeans) {
		this.tCategoryBeans = tCategoryBeans;
	}

	public boolean isClicked() {
		return clicked;
	}

	public void setClicked(boolean clicked) {
		this.clicked = clicked;
	}
}
