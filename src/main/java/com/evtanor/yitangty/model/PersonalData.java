/*
 * Holds a sign string, the int MyIntegra and two counts kept as Strings, WonderfulNumber and
 * CollectNumber, each passed through plain accessors.
 */
package com.evtanor.yitangty.model;

public class PersonalData {

    private String sign;
    private int MyIntegra;
    /**
     * These counts are Strings, unlike the int MyIntegra, so an unset value reads null rather than
     * 0 and any arithmetic needs parsing first.
     */
    private String WonderfulNumber;
    private String CollectNumber;

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setMyIntegra(int MyIntegra) {
        this.MyIntegra = MyIntegra;
    }

    public void setWonderfulNumber(String WonderfulNumber) {
        this.WonderfulNumber = WonderfulNumber;
    }

    public void setCollectNumber(String CollectNumber) {
        this.CollectNumber = CollectNumber;
    }

    public String getSign() {
        return sign;
    }

    public int getMyIntegra() {
        return MyIntegra;
    }

    public String getWonderfulNumber() {
        return WonderfulNumber;
    }

    public String getCollectNumber() {
        return CollectNumber;
    }
}
