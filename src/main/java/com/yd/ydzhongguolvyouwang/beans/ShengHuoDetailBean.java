package com.yd.ydzhongguolvyouwang.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class ShengHuoDetailBean implements Serializable {

	private String companyid;
	private String cname;
	private String added1;
	private String address;
	private String score;
	private String imgurl;
	private String map_lng;
	private String map_lat;
	private String telno;
	private String content;
	private ArrayList<LatiLongtiBean> latiLongtiBeans = new ArrayList<LatiLongtiBean>();

	public String getCompanyid() {
		return companyid;
	}

	public void setCompanyid(String companyid) {
		this.companyid = companyid;
	}

	public String getCname() {
		return cname;
	}

	public void setCname(String cname) {
		this.cname = cname;
	}

	public String getAdded1() {
		return added1;
	}

	public void setAdded1(String added1) {
		this.added1 = added1;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getImgurl() {
		return imgurl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public String getMap_lng() {
		return map_lng;
	}

	public void setMap_lng(String map_lng) {
		this.map_lng = map_lng;
	}

	public String getMap_lat() {
		return map_lat;
	}

	public void setMap_lat(String map_lat) {
		this.map_lat = map_lat;
	}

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
