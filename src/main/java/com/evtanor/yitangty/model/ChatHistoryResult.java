/*
 * Holds one page of chat history as a list of entries, each carrying message text, media links,
 * sender, photo and time as strings, except for an int length.
 */
package com.evtanor.yitangty.model;

import java.util.List;

/**
 * 聊天记录：cursor不为空的一项只带下一页的游标
 */
public class ChatHistoryResult {
	/**
	 * This stays null until setResult is called, so readers must check it before iterating.
	 */
	private List<ResultEntity> result;

	public List<ResultEntity> getResult() {
		return result;
	}

	public void setResult(List<ResultEntity> result) {
		this.result = result;
	}

	/**
	 * One history entry. Every field is a string except length, which reads 0 until set.
	 */
	public static class ResultEntity {
		private String cursor;
		private String type;
		private String msg;
		/**
		 * url, secret and thumb are kept as raw strings and are not checked or combined here.
		 */
		private String url;
		private String secret;
		private String thumb;
		private int length;
		/**
		 * timestamp is a string, so sorting entries by it compares text, not numbers; for example,
		 * "9" sorts after "10".
		 */
		private String timestamp;
		private String userId;
		private String photo;

		public String getCursor() {
			return cursor;
		}

		public void setCursor(String cursor) {
			this.cursor = cursor;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getMsg() {
			return msg;
		}

		public void setMsg(String msg) {
			this.msg = msg;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public String getSecret() {
			return secret;
		}

		public void setSecret(String secret) {
			this.secret = secret;
		}

		public String getThumb() {
			return thumb;
		}

		public void setThumb(String thumb) {
			this.thumb = thumb;
		}

		public int getLength() {
			return length;
		}

		public void setLength(int length) {
			this.length = length;
		}

		public String getTimestamp() {
			return timestamp;
		}

		public void setTimestamp(String timestamp) {
			this.timestamp = timestamp;
		}

		public String getUserId() {
			return userId;
		}

		public void setUserId(String userId) {
			this.userId = userId;
		}

		public String getPhoto() {
			return photo;
		}

		public void setPhoto(String photo) {
			this.photo = photo;
		}
	}
}
