/*
 * Carries a user's id, nick name, head image and phone as strings, and implements Parcelable so an
 * instance can travel inside an Intent or Bundle. writeToParcel writes the four fields in a fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.dalvirex.meirong.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 推荐（推广）用户模型对象
 */
public class TuiguangModel implements Parcelable {

    private String id;
    private String nickName;
    private String headImage;
    private String phone;

    public TuiguangModel() {
    }

    /**
     * The read order must match the write order in writeToParcel; swapping two reads would put,
     * for example, the phone into nickName.
     */
    protected TuiguangModel(Parcel in) {
        id = in.readString();
        nickName = in.readString();
        headImage = in.readString();
        phone = in.readString();
    }

    /**
     * Android rebuilds instances through this static CREATOR field, which the Parcelable contract
     * requires to have exactly this name.
     */
    public static final Creator<TuiguangModel> CREATOR = new Creator<TuiguangModel>() {
        @Override
        public TuiguangModel createFromParcel(Parcel in) {
            return new TuiguangModel(in);
        }

        @Override
        public TuiguangModel[] newArray(int size) {
            return new TuiguangModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors, only plain strings.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(nickName);
        dest.writeString(headImage);
        dest.writeString(phone);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
