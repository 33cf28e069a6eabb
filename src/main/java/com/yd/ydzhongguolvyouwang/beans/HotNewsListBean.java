/*
 * A hot-news item with only a title and an imgurl, both stored as the strings given.
 */
package com.yd.ydzhongguolvyouwang.beans;

import java.io.Serializable;

public class HotNewsListBean implements Serializable {

	private String title;
	private String imgurl;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImgurl() {
		return imgurl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}
}
