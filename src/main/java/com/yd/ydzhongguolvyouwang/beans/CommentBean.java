/*
 * Keeps one comment's userid, content and createdate_D as strings. The date stays text in whatever
 * form it arrives; nothing here parses it.
 */
package com.yd.ydzhongguolvyouwang.beans;

import java.io.Serializable;

public class CommentBean implements Serializable {

	private String userid;
	private String content;
	private String createdate_D;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreatedate_D() {
		return createdate_D;
	}

	public void setCreatedate_D(String createdate_D) {
		this.createdate_D = createdate_D;
	}
}
