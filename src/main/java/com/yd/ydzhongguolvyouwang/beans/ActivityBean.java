/*
 * Carries one activity record as five strings: title, begintime_D, endtime_D, request3 and
 * content. Each stays null until its setter runs, and no date is parsed. Because the class is
 * Serializable and has only String fields, the whole record can go into an Intent or Bundle extra.
 */
package com.yd.ydzhongguolvyouwang.beans;

import java.io.Serializable;

public class ActivityBean implements Serializable {

	private String title;
	private String begintime_D;
	private String endtime_D;
	private String request3;
	private String content;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getBegintime_D() {
		return begintime_D;
	}

	public void setBegintime_D(String begintime_D) {
		this.begintime_D = begintime_D;
	}

	public String getEndtime_D() {
		return endtime_D;
	}

	public void setEndtime_D(String endtime_D) {
		this.endtime_D = endtime_D;
	}

	public String getRequest3() {
		return request3;
	}

	public void setRequest3(String request3) {
		this.request3 = request3;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
