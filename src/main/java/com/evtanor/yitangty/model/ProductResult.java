/*
 * Wraps a list of product entries with msg, code and status strings, and the nested ResultEntity
 * holds each product's photo, title, price, fixed number, inventory and id. Accessors store and
 * return values as given, so the list passed to setResult is the same object getResult later
 * returns. Changes made to it through either side are seen by both.
 */
package com.evtanor.yitangty.model;

import java.util.List;

public class ProductResult {

    /**
     * This stays null until setResult is called, so callers must tell an empty list apart from a
     * null one.
     */
    private List<ResultEntity> result;
    private String msg;
    private String code;
    private String status;

    public void setResult(List<ResultEntity> result) {
        this.result = result;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<ResultEntity> getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Declared static, so entries can be created without a ProductResult instance; unlike Goods it
     * has no description or delivery fields and is not Serializable.
     */
    public static class ResultEntity {

        private String productPhoto;
        private String productTitle;
        private boolean isNewRecord;
        private int fixedNumber;
        /**
         * Ints default to 0, so an entry whose price was never set reads as price 0.
         */
        private int productPrice;
        private int productInventory;
        private String productId;

        public void setProductPhoto(String productPhoto) {
            this.productPhoto = productPhoto;
        }

        public void setProductTitle(String productTitle) {
            this.productTitle = productTitle;
        }

        public void setIsNewRecord(boolean isNewRecord) {
            this.isNewRecord = isNewRecord;
        }

        public void setFixedNumber(int fixedNumber) {
            this.fixedNumber = fixedNumber;
        }

        public void setProductPrice(int productPrice) {
            this.productPrice = productPrice;
        }

        public void setProductInventory(int productInventory) {
            this.productInventory = productInventory;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getProductPhoto() {
            return productPhoto;
        }

        public String getProductTitle() {
            return productTitle;
        }

        public boolean isIsNewRecord() {
            return isNewRecord;
        }

        public int getFixedNumber() {
            return fixedNumber;
        }

        public int getProductPrice() {
            return productPrice;
        }

        public int getProductInventory() {
            return productInventory;
        }

        public String getProductId() {
            return productId;
        }
    }
}
