/*
 * A child category inside CommdityCategoryListBean, holding only an id_N and a title as strings.
 */
package com.yd.ydzhongguolvyouwang.beans;

import java.io.Serializable;

public class CommodityCategoryBean implements Serializable {

	private String id_N;
	private String title;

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
}
