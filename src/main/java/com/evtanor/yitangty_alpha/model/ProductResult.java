/*
 * Holds a response made of a status, a code, a message and a list of product entries. Each entry
 * is a ResultEntity with an id, title, photo, price, inventory, a fixed number and a new-record
 * flag. Plain setters fill the fields and matching getters read them back, with no checks or
 * conversions, so a null result list stays null.
 */
package com.evtanor.yitangty_alpha.model;

import java.util.List;

public class ProductResult {

    /**
     * The list is stored and returned as the same reference, so changes made through getResult are
     * seen by every holder of this object.
     */
    private List<ResultEntity> result;
    private String status;
    private String code;
    private String msg;

    public void setResult(List<ResultEntity> result) {
        this.result = result;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<ResultEntity> getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Static nested, so entries can be created without an enclosing ProductResult. Price,
     * inventory and the fixed number are plain ints and read 0 when never set, while unset String
     * fields read null.
     */
    public static class ResultEntity {

        private int fixedNumber;
        private String productId;
        private int productInventory;
        private String productPhoto;
        private int productPrice;
        private String productTitle;
        private boolean isNewRecord;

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
