/*
 * Holds profile figures: the two counts are Strings, the points value is an int, and sign is text.
 * An unset String reads as null, and an unset int reads as 0.
 */
package com.evtanor.yitangty_alpha.model;

public class PersonalData {
    private String WonderfulNumber;
    private String CollectNumber;
    private String sign;
    private int MyIntegra;

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * Parameter names match the field names, so the this. prefix in each setter is what stores the
     * value; without it the assignment would only change the parameter.
     */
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
