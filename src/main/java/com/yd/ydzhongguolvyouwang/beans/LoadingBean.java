/*
 * Holds a layout string, a pointParam string and a list of ImgBean.
 */
package com.yd.ydzhongguolvyouwang.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class LoadingBean implements Serializable {

	private String layout;
	private String pointParam;
	/**
	 * Empty rather than null when created. setImgs stores the given list reference, so later
	 * changes made through that reference show up here.
	 */
	private ArrayList<ImgBean> imgs = new ArrayList<ImgBean>();

	public String getLayout() {
		return layout;
	}

	public void setLayout(String layout) {
		this.layout = layout;
	}

	public String getPointParam() {
		return pointParam;
	}

	public void setPointParam(String pointParam) {
		this.pointParam = pointParam;
	}

	public ArrayList<ImgBean> getImgs() {
		return imgs;
	}

	public void setImgs(ArrayList<ImgBean> imgs) {
		this.imgs = imgs;
	}
}
