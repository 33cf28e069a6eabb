/*
 * One message with sign, createdate_D and message strings. It has the same three fields as
 * SmsListBean, but the two types are unrelated.
 */
package com.yd.ydzhongguolvyouwang.beans;

import java.io.Serializable;

public class OnLineServiceBean implements Serializable {

	private String sign;
	private String createdate_D;
	private String message;

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getCreatedate_D() {
		return createdate_D;
	}

	public void setCreatedate_D(String createdate_D) {
		this.createdate_D = createdate_D;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
