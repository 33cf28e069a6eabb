/*
 * Wraps a single imgurl string so that it can sit in a typed, Serializable list, such as
 * LoadingBean's imgs.
 */
package com.yd.ydzhongguolvyouwang.beans;

import java.io.Serializable;

public class ImgBean implements Serializable {

	private String imgurl;

	public String getImgurl() {
		return imgurl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}
}
