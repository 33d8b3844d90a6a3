/*
 * Holds the basic data of a store and can export itself as AES-encrypted JSON. The key comes from
 * native code through Wellatra.aesKey.
 */
package com.wellatra.base.vo;

import com.google.gson.Gson;

import unnamed.AesUtil;

public class StoreVO extends BaseVO {
    private long storeId;
    private String storeName;
    private String branchName;
    /**
     * This is a boxed Boolean so that an unset value can be told apart; isHeadStore treats that
     * null as true.
     */
    private Boolean isHeadStore;
    private int sceneType;
    private boolean hasClosed; // 是否已停业

    public StoreVO(long storeId) {
        this.storeId = storeId;
    }

    public StoreVO() {
    }

    public String getBranchName() {
        return branchName;
    }

    public int getSceneType() {
        return sceneType;
    }

    public long getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public boolean isHasClosed() {
        return hasClosed;
    }

    /**
     * A StoreVO built with either constructor, and never given setHeadStore, reports itself as a
     * head store.
     */
    public boolean isHeadStore() {
        if (isHeadStore == null) {
            return true;
        } else {
            return isHeadStore;
        }
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setHasClosed(boolean hasClosed) {
        this.hasClosed = hasClosed;
    }

    /**
     * The setter takes a primitive, so once it is called the field can never go back to null.
     */
    public void setHeadStore(boolean headStore) {
        isHeadStore = headStore;
    }

    public void setSceneType(int sceneType) {
        this.sceneType = sceneType;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    /**
     * The JSON is built by Gson from this class's fields and then passed to AesUtil.encrypt
     * together with the native key. Calling Wellatra.aesKey first loads the native library.
     */
    public String toEncryptJson() {
        return AesUtil.encrypt(new Gson().toJson(this, StoreVO.class), Wellatra.aesKey());
    }

}
