/*
 * Extends ShengHuoBean with telno, content and a list of LatiLongtiBean.
 */
package com.yd.ydzhongguolvyouwang.beans;

import java.util.ArrayList;

public class ShengHuoDetailBean extends ShengHuoBean {

	private String telno;
	private String content;
	/**
	 * Empty by default, and its setter keeps the list reference it is given. Serializable comes
	 * from the superclass, and LatiLongtiBean is Serializable too.
	 */
	private ArrayList<LatiLongtiBean> latiLongtiBeans = new ArrayList<LatiLongtiBean>();

	public String getTelno() {
		return telno;
	}

	public void setTelno(String telno) {
		this.telno = telno;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public ArrayList<LatiLongtiBean> getLatiLongtiBeans() {
		return latiLongtiBeans;
	}

	public void setLatiLongtiBeans(ArrayList<LatiLongtiBean> latiLongtiBeans) {
		this.latiLongtiBeans = latiLongtiBeans;
	}
}
