/*
 * Describes one product: id_N, pname, price, imgurl, sales_N and a list of SpecBean.
 * CommodityAdapter shows the price after a ￥ sign and the sales after a label, and puts the whole
 * bean into the detail Intent as a Serializable.
 */
package com.yd.ydzhongguolvyouwang.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class CommodityBean implements Serializable {

	private String id_N;
	private String pname;
	private String price;
	private String imgurl;
	private String sales_N;
	/**
	 * Empty by default, which lets CommodityAdapter call size() on it safely; the adapter reads
	 * only the element at index 0.
	 */
	private ArrayList<SpecBean> specList = new ArrayList<SpecBean>();

	public String getId_N() {
		return id_N;
	}

	public void setId_N(String id_N) {
		this.id_N = id_N;
	}

	public String getPname() {
		return pname;
	}

	public void setPname(String pname) {
		this.pname = pname;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getImgurl() {
		return imgurl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public String getSales_N() {
		return sales_N;
	}

	public void setSales_N(String sales_N) {
		this.sales_N = sales_N;
	}

	public ArrayList<SpecBean> getSpecList() {
		return specList;
	}

	public void setSpecList(ArrayList<SpecBean> specList) {
		this.specList = specList;
	}
}
