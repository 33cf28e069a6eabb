/*
 * Holds a card's cname, content, address, telno and img as plain strings, plus a list of
 * LatiLongtiBean entries. Every nested type is Serializable, so the whole card, list included,
 * serializes as one object.
 */
package com.yd.ydzhongguolvyouwang.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class BusinessCardBean implements Serializable {

	private String cname;
	private String content;
	private String address;
	private String telno;
	private String img;
	/**
	 * Starts as an empty list rather than null, so callers can add to it or check its size before
	 * any setter runs. setLatiLongtiBeans stores the caller's list object itself.
	 */
	private ArrayList<LatiLongtiBean> latiLongtiBeans = new ArrayList<LatiLongtiBean>();

	public String getCname() {
		return cname;
	}

	public void setCname(String cname) {
		this.cname = cname;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getTelno() {
		return telno;
	}

	public void setTelno(String telno) {
		this.telno = telno;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public ArrayList<LatiLongtiBean> getLatiLongtiBeans() {
		return latiLongtiBeans;
	}

	public void setLatiLongtiBeans(ArrayList<LatiLongtiBean> latiLongtiBeans) {
		this.latiLongtiBeans = latiLongtiBeans;
	}
}
