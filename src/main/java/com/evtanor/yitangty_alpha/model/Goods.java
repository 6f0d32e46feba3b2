/*
 * Serializable holder for a product and its delivery details. Prices, stock and quantity are
 * primitive ints and read as 0 until set; the Strings read as null. isNewRecord is a boolean that
 * defaults to false. Each setter stores its value unchanged, and each getter returns it.
 */
package com.evtanor.yitangty_alpha.model;

import java.io.Serializable;

/**
 * Class : 商品
 */
public class Goods implements Serializable {

    private String productId;
    private String productTitle;
    private String productPhoto;
    /**
     * A whole-number points price; fractional amounts cannot be stored.
     */
    private int productPrice;//积分
    private  int productInventory;// 库存
    private  String productDescribe;// 描述
    /**
     * Quantity from 0 upward; the setter does not check this, so it also keeps a negative value.
     */
    private  int fixedNumber;//商品数量0~n
    private  String consignee;// 收货人
    private  String phone;// 收货人电话
    private  String address;// 收货地址
    private  boolean isNewRecord;// 是否新记录

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }

    public void setProductPhoto(String productPhoto) {
        this.productPhoto = productPhoto;
    }

    /**
     * Setter and getter are named setIsNewRecord and isIsNewRecord, both built around the
     * isNewRecord field.
     */
    public void setIsNewRecord(boolean isNewRecord) {
        this.isNewRecord = isNewRecord;
    }

    public void setProductDescribe(String productDescribe) {
        this.productDescribe = productDescribe;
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

    public String getProductTitle() {
        return productTitle;
    }

    public String getProductPhoto() {
        return productPhoto;
    }

    /**
     * Returns false when never set, the boolean default.
     */
    public boolean isIsNewRecord() {
        return isNewRecord;
    }

    public String getProductDescribe() {
        return productDescribe;
    }

    public int getFixedNumber() {
        return fixedNumber;
    }

    public int getProductPrice() {
        return productPrice;
    }

    /**
     * Stock reads as 0 when never set, which cannot be told apart from a real stock of zero.
     */
    public int getProductInventory() {
        return productInventory;
    }

    public String getProductId() {
        return productId;
    }
}
