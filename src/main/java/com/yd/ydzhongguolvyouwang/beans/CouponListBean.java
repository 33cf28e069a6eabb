/*
 * Describes one row of a coupon list: id_N, title, starttime_D, endtime_D, num_N and imgurl, all
 * stored as strings.
 */
package com.yd.ydzhongguolvyouwang.beans;

import java.io.Serializable;

public class CouponListBean implements Serializable {

	private String id_N;
	private String title;
	private String starttime_D;
	private String endtime_D;
	/**
	 * Stored as text, not a number: any arithmetic must parse it first and handle a null or
	 * non-numeric value.
	 */
	private String num_N;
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

	public String getStarttime_D() {
		return starttime_D;
	}

	public void setStarttime_D(String starttime_D) {
		this.starttime_D = starttime_D;
	}

	public String getEndtime_D() {
		return endtime_D;
	}

	public void setEndtime_D(String endtime_D) {
		this.endtime_D = endtime_D;
	}

	public String getNum_N() {
		return num_N;
	}

	public void setNum_N(String num_N) {
		this.num_N = num_N;
	}

	public String getImgurl() {
		return imgurl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}
}
