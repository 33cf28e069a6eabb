/*
 * One place for the map: title, address, phone, createdate_D and a list of LatiLongtiBean items.
 * It has the same list field as BusinessCardBean but no type link to it, and nothing here converts
 * one into the other.
 */
package com.yd.ydzhongguolvyouwang.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class MapBean implements Serializable {

	private String title;
	private String address;
	private String phone;
	private String createdate_D;
	/**
	 * Empty by default; the setter keeps the caller's list object itself.
	 */
	private ArrayList<LatiLongtiBean> latiLongtiBeans = new ArrayList<LatiLongtiBean>();

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getCreatedate_D() {
		return createdate_D;
	}

	public void setCreatedate_D(String createdate_D) {
		this.createdate_D = createdate_D;
	}

	public ArrayList<LatiLongtiBean> getLatiLongtiBeans() {
		return latiLongtiBeans;
	}

	public void setLatiLongtiBeans(ArrayList<LatiLongtiBean> latiLongtiBeans) {
		this.latiLongtiBeans = latiLongtiBeans;
	}
}
