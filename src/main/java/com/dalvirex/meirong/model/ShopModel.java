/*
 * Holds one shop's seven text values in a mutable object that a caller creates empty and then
 * fills field by field. No getter parses, trims or checks anything, so a field that was never set
 * reads back as null.
 */
package com.dalvirex.meirong.model;

/**
 * 店铺模型对象
 */
public class ShopModel {

    private String shopId;
    private String shopName;
    private String address;
    /**
     * The browse count is stored as text, so a caller must parse it before counting, comparing or
     * sorting, and must handle text that is not a number.
     */
    private String browseNum;
    private String shopImage;
    /**
     * shopImage and imagPath are two separate fields, and setting one never changes the other.
     */
    private String imagPath;
    private String shopExplain;

    public ShopModel() {
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBrowseNum() {
        return browseNum;
    }

    public void setBrowseNum(String browseNum) {
        this.browseNum = browseNum;
    }

    public String getShopImage() {
        return shopImage;
    }

    public void setShopImage(String shopImage) {
        this.shopImage = shopImage;
    }

    public String getImagPath() {
        return imagPath;
    }

    public void setImagPath(String imagPath) {
        this.imagPath = imagPath;
    }

    public String getShopExplain() {
        return shopExplain;
    }

    public void setShopExplain(String shopExplain) {
        this.shopExplain = shopExplain;
    }
}
