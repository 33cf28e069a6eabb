/*
 * A single comment with the commenter's uName and the comment text. The lower-case u in uName
 * produces the accessor names getuName and setuName.
 */
package com.yd.ydzhongguolvyouwang.beans;

import java.io.Serializable;

public class JZShengHuoCommentBean implements Serializable {

	private String uName;
	private String comment;

	public String getuName() {
		return uName;
	}

	public void setuName(String uName) {
		this.uName = uName;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}
}
