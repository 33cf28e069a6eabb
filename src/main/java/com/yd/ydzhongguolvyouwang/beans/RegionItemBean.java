/*
 * One entry inside a RegionBean, holding only its title string.
 */
package com.yd.ydzhongguolvyouwang.beans;

import java.io.Serializable;

public class RegionItemBean implements Serializable {

	private String title;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
