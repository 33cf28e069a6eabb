/*
 * Holds one album entry's id_N, title and imgurl as strings. Nothing is parsed or checked, so id_N
 * is kept exactly as text.
 */
package com.yd.ydzhongguolvyouwang.beans;

import java.io.Serializable;

public class AlbumBean implements Serializable {

	private String id_N;
	private String title;
	private String imgurl;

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

	public String getImgurl() {
		return imgurl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}
}
