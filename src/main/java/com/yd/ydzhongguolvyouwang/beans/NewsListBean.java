/*
 * A news list entry with id_N, title, summary, ispic and imgurl. NewsAdapter shows only the title
 * and summary; the other fields are carried along but not read by that adapter.
 */
package com.yd.ydzhongguolvyouwang.beans;

import java.io.Serializable;

public class NewsListBean implements Serializable {

	private String id_N;
	private String title;
	private String summary;
	private String ispic;
	private String imgurl;

	public String getId_N() {
		return id_N;
	}

	public void setId_N(String id_N) {
		this.id_N = id_N;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getIspic() {
		return ispic;
	}

	public void setIspic(String ispic) {
		this.ispic = ispic;
	}

	public String getImgurl() {
		return imgurl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}
}
