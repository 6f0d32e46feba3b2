/*
 * Holds two int counters, myWonderfulNum and collectionWonderfulNum, with plain accessors; both
 * read 0 until set, and nothing stops negative values.
 */
package com.evtanor.yitangty.model;

public class NumberModel {

    private int myWonderfulNum;
    private int collectionWonderfulNum;

    public void setMyWonderfulNum(int myWonderfulNum) {
        this.myWonderfulNum = myWonderfulNum;
    }

    public void setCollectionWonderfulNum(int collectionWonderfulNum) {
        this.collectionWonderfulNum = collectionWonderfulNum;
    }

    public int getMyWonderfulNum() {
        return myWonderfulNum;
    }

    public int getCollectionWonderfulNum() {
        return collectionWonderfulNum;
    }
}
