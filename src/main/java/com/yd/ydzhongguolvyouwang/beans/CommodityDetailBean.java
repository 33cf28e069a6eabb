/*
 * Adds a content string to every field of CommodityBean, and inherits its Serializable.
 */
package com.yd.ydzhongguolvyouwang.beans;

public class CommodityDetailBean extends CommodityBean {

	private String content;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
