/*
 * The full view of one news item: id_N, title, content, ispic, imgurl and createdate_D. It shares
 * id_N, title, ispic and imgurl with NewsListBean, but neither class extends the other and nothing
 * here converts between them.
 */
package com.yd.ydzhongguolvyouwang.beans;

import java.io.Serializable;

public class NewsDetailBean implements Serializable {

	private String id_N;
	private String title;
	private String content;
	/**
	 * Stored as a string, not a boolean, so any test on it compares text.
	 */
	private String ispic;
	private String imgurl;
	private String createdate_D;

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

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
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

	public String getCreatedate_D() {
		return createdate_D;
	}

	public void setCreatedate_D(String createdate_D) {
		this.createdate_D = createdate_D;
	}
}
