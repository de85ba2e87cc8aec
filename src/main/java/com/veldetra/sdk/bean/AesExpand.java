/*
 * Mutable holder of a compression flag, four length values, a key byte array and an ECDHE type
 * code, all read and written through plain accessors with no checks between them.
 */
package com.veldetra.sdk.bean;

public class AesExpand {


    private boolean comperessed;
    private int addLength;
    /**
     * keyLength is stored separately and is not compared with key.length anywhere here.
     */
    private int keyLength;
    private int lvLength;
    private int tagLength;
    /**
     * setKey stores the caller's array itself and getKey returns that same array, so later edits
     * to it show through this object.
     */
    private byte[] key;
    private int ecdheType;

    public int getAddLength() {
        return addLength;
    }

    public int getEcdheType() {
        return ecdheType;
    }

    public byte[] getKey() {
        return key;
    }

    public int getKeyLength() {
        return keyLength;
    }

    public int getLvLength() {
        return lvLength;
    }

    public int getTagLength() {
        return tagLength;
    }

    public boolean isComperessed() {
        return comperessed;
    }

    public void setAddLength(int addLength) {
        this.addLength = addLength;
    }

    public void setComperessed(boolean comperessed) {
        this.comperessed = comperessed;
    }

    public void setEcdheType(int ecdheType) {
        this.ecdheType = ecdheType;
    }

    public void setKey(byte[] key) {
        this.key = key;
    }

    public void setKeyLength(int keyLength) {
        this.keyLength = keyLength;
    }

    public void setLvLength(int lvLength) {
        this.lvLength = lvLength;
    }

    public void setTagLength(int tagLength) {
        this.tagLength = tagLength;
    }
}
