/*
 * Holds four strings, yi_name, yi_sfz, yi_money and yi_nianmoney, with plain accessors. The money
 * fields stay text as received and nothing here parses or sums them, so a reader must parse them
 * and handle null or non-numeric text.
 */
package com.yd.ydzhongguolvyouwang.beans;

import java.io.Serializable;

public class SheBaoBean implements Serializable {

	private String yi_name;
	private String yi_sfz;
	private String yi_money;
	private String yi_nianmoney;

	public String getYi_name() {
		return yi_name;
	}

	public void setYi_name(String yi_name) {
		this.yi_name = yi_name;
	}

	public String getYi_sfz() {
		return yi_sfz;
	}

	public void setYi_sfz(String yi_sfz) {
		this.yi_sfz = yi_sfz;
	}

	public String getYi_money() {
		return yi_money;
	}

	public void setYi_money(String yi_money) {
		this.yi_money = yi_money;
	}

	public String getYi_nianmoney() {
		return yi_nianmoney;
	}

	public void setYi_nianmoney(String yi_nianmoney) {
		this.yi_nianmoney = yi_nianmoney;
	}
}
