/*
 * Serializable holder for one user's fields, all plain strings with no checks. The tests read
 * truename and phone back from the application's current bean after login, and uid and ukey carry
 * the same names that the bindTel and profile-update calls send.
 */
package com.yd.ydzhongguolvyouwang.beans;

import java.io.Serializable;

public class UserBean implements Serializable {

	private String uid;
	private String ukey;
	private String truename;
	private String email;
	private String phone;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUkey() {
		return ukey;
	}

	public void setUkey(String ukey) {
		this.ukey = ukey;
	}

	public String getTruename() {
		return truename;
	}

	public void setTruename(String truename) {
		this.truename = truename;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
