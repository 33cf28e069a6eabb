/*
 * Holds one coupon's details: title, createdate_D, content, imgurl, and the starttime_D and
 * endtime_D pair. All six are strings kept as received. No date is parsed or compared here, so
 * nothing checks that the start comes before the end.
 */
package com.yd.ydzhongguolvyouwang.beans;

import java.io.Serializable;

public class CouponDetailBean implements Serializable {

	private String title;
	private String createdate_D;
	private String content;
	private String imgurl;
	private String starttime_D;
	private String endtime_D;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCreatedate_D() {
		return createdate_D;
	}

	public void setCreatedate_D(String createdate_D) {
		this.createdate_D = createdate_D;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getImgurl() {
		return imgurl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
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
}
