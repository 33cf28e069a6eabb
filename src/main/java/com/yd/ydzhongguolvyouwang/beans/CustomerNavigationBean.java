/*
 * One navigation entry, with id_N, tid_N and title strings plus a clicked flag that starts as
 * false.
 */
package com.yd.ydzhongguolvyouwang.beans;

import java.io.Serializable;

public class CustomerNavigationBean implements Serializable {

	private String id_N;
	private String tid_N;
	private String title;
	/**
	 * Setting this flag on one entry leaves every other entry's flag unchanged.
	 */
	private boolean clicked;

	public String getId_N() {
		return id_N;
	}

	public void setId_N(String id_N) {
		this.id_N = id_N;
	}

	public String getTid_N() {
		return tid_N;
	}

	public void setTid_N(String tid_N) {
		this.tid_N = tid_N;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public boolean isClicked() {
		return clicked;
	}

	public void setClicked(boolean clicked) {
		this.clicked = clicked;
	}
}
