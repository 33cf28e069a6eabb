/*
 * An item_id and item_name pair. BusinessCardBean, MapBean and ShengHuoDetailBean each hold a list
 * of these.
 */
package com.yd.ydzhongguolvyouwang.beans;

import java.io.Serializable;

public class LatiLongtiBean implements Serializable {

	private String item_id;
	private String item_name;

	public String getItem_id() {
		return item_id;
	}

	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}

	public String getItem_name() {
		return item_name;
	}

	public void setItem_name(String item_name) {
		this.item_name = item_name;
	}
}
