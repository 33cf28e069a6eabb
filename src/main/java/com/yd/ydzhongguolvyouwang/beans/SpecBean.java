/*
 * Serializable holder for a single shop_name string, set and read through its two accessors.
 */
package com.yd.ydzhongguolvyouwang.beans;

import java.io.Serializable;

public class SpecBean implements Serializable {

	private String shop_name;

	public String getShop_name() {
		return shop_name;
	}

	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}
}
