/*
 * Wraps a list of exchange records, each holding an order number, status, product photo and title,
 * an int price and a creation date.
 */
package com.evtanor.yitangty.model;

import java.util.List;

/**
 * 兑换记录列表
 */
public class ExchangeResult {
	/**
	 * This is null until setResult is called.
	 */
	private List<ResultEntity> result;

	public List<ResultEntity> getResult() {
		return result;
	}

	public void setResult(List<ResultEntity> result) {
		this.result = result;
	}

	/**
	 * One record. status and createDate are kept as strings exactly as stored, so no state or date
	 * parsing happens here.
	 */
	public static class ResultEntity {
		private String indentNo;
		private String status;
		private String productPhoto;
		private String productTitle;
		/**
		 * productPrice is the only int field, and it reads 0 until set.
		 */
		private int productPrice;
		private String createDate;

		public String getIndentNo() {
			return indentNo;
		}

		public void setIndentNo(String indentNo) {
			this.indentNo = indentNo;
		}

		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public String getProductPhoto() {
			return productPhoto;
		}

		public void setProductPhoto(String productPhoto) {
			this.productPhoto = productPhoto;
		}

		public String getProductTitle() {
			return productTitle;
		}

		public void setProductTitle(String productTitle) {
			this.productTitle = productTitle;
		}

		public int getProductPrice() {
			return productPrice;
		}

		public void setProductPrice(int productPrice) {
			this.productPrice = productPrice;
		}

		public String getCreateDate() {
			return createDate;
		}

		public void setCreateDate(String createDate) {
			this.createDate = createDate;
		}
	}
}
