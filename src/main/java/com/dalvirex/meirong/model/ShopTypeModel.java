/*
 * Holds a shop category's name and id and can be passed between components as a Parcelable.
 * writeToParcel writes the name and then the id, and the Parcel constructor reads them back in
 * that order. CREATOR calls that constructor to rebuild instances.
 */
package com.dalvirex.meirong.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商家类别模型对象
 */
public class ShopTypeModel implements Parcelable {

    private String shopTypeName;
    private String shopTypeId;

    /**
     * The reads must keep the same order as writeToParcel; swapping them would put the id into the
     * name and the name into the id.
     */
    protected ShopTypeModel(Parcel in) {
        shopTypeName = in.readString();
        shopTypeId = in.readString();
    }

    public static final Creator<ShopTypeModel> CREATOR = new Creator<ShopTypeModel>() {
        @Override
        public ShopTypeModel createFromParcel(Parcel in) {
            return new ShopTypeModel(in);
        }

        @Override
        public ShopTypeModel[] newArray(int size) {
            return new ShopTypeModel[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because the object holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(shopTypeName);
        dest.writeString(shopTypeId);
    }

    public String getShopTypeId() {
        return shopTypeId;
    }

    public void setShopTypeId(String shopTypeId) {
        this.shopTypeId = shopTypeId;
    }

    public String getShopTypeName() {
        return shopTypeName;
    }

    public void setShopTypeName(String shopTypeName) {
        this.shopTypeName = shopTypeName;
    }

    /**
     * Leaves both fields null until the setters run; null strings survive the parcel round trip
     * because writeString accepts null and readString returns it.
     */
    public ShopTypeModel() {

    }
}
