/*
 * Holds two counts as primitive ints, which read as 0 until set.
 */
package com.evtanor.yitangty_alpha.model;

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
