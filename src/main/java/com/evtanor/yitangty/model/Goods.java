/*
 * Holds one product record together with a consignee, phone and address, as plain fields behind
 * getters and setters with no checks or derived values. Because it implements Serializable, a
 * whole instance can pass through Java object serialization, delivery fields included.
 */
package com.evtanor.yitangty.model;

import java.io.Serializable;

public class Goods implements Serializable {
    private String productId;
    private String productTitle;
    /**
     * Price, fixed number and inventory are ints, so an instance built without setters reports 0
     * for each, while the String fields stay null.
     */
    private int productPrice;
    private int fixedNumber;
    private int productInventory;
    private String productPhoto;
    private String productDescribe;
    /**
     * This boolean is reached through setIsNewRecord and isIsNewRecord, so JavaBeans introspection
     * names the property isNewRecord rather than newRecord.
     */
    private boolean isNewRecord;
    /**
     * Consignee, phone and address are kept exactly as given, with no format check, and a null set
     * here comes back as null.
     */
    private String consignee;
    private String phone;
    private String address;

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

    public int getProductInventory() {
        return productInventory;
    }

    public String getProductId() {
        return productId;
    }
}
