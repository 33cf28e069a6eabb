/*
 * Holds seven strings, gong_username, gong_sfz, gong_yue, gong_shangnian, gong_bennian, gong_zong
 * and gong_time, each with a plain getter and setter. Every value stays text as received: none is
 * parsed, summed or formatted here, so gong_zong is not derived from the other fields. Any figure
 * must be parsed before use, and all fields start as null.
 */
package com.yd.ydzhongguolvyouwang.beans;

import java.io.Serializable;

public class GongjijinBean implements Serializable {

	private String gong_username;
	private String gong_sfz;
	private String gong_yue;
	private String gong_shangnian;
	private String gong_bennian;
	private String gong_zong;
	private String gong_time;

	public String getGong_username() {
		return gong_username;
	}

	public void setGong_username(String gong_username) {
		this.gong_username = gong_username;
	}

	public String getGong_sfz() {
		return gong_sfz;
	}

	public void setGong_sfz(String gong_sfz) {
		this.gong_sfz = gong_sfz;
	}

	public String getGong_yue() {
		return gong_yue;
	}

	public void setGong_yue(String gong_yue) {
		this.gong_yue = gong_yue;
	}

	public String getGong_shangnian() {
		return gong_shangnian;
	}

	public void setGong_shangnian(String gong_shangnian) {
		this.gong_shangnian = gong_shangnian;
	}

	public String getGong_bennian() {
		return gong_bennian;
	}

	public void setGong_bennian(String gong_bennian) {
		this.gong_bennian = gong_bennian;
	}

	public String getGong_zong() {
		return gong_zong;
	}

	public void setGong_zong(String gong_zong) {
		this.gong_zong = gong_zong;
	}

	public String getGong_time() {
		return gong_time;
	}

	public void setGong_time(String gong_time) {
		this.gong_time = gong_time;
	}
}
