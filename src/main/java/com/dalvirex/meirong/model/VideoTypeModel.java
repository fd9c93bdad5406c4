/*
 * Holds a video category's name and id and can be passed between components as a Parcelable.
 * writeToParcel writes the name and then the id, and the Parcel constructor reads them back in
 * that order. CREATOR uses that constructor to rebuild instances. The no-argument constructor
 * leaves both fields null for the setters to fill.
 */
package com.dalvirex.meirong.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 视频类别模型对象
 */
public class VideoTypeModel implements Parcelable {

    private String videoTypeName;
    private String videoTypeId;

    /**
     * Must keep the read order of writeToParcel: name first, then id.
     */
    protected VideoTypeModel(Parcel in) {
        videoTypeName = in.readString();
        videoTypeId = in.readString();
    }

    public static final Creator<VideoTypeModel> CREATOR = new Creator<VideoTypeModel>() {
        @Override
        public VideoTypeModel createFromParcel(Parcel in) {
            return new VideoTypeModel(in);
        }

        @Override
        public VideoTypeModel[] newArray(int size) {
            return new VideoTypeModel[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because the object contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null names or ids are written as nulls and read back as nulls.
        dest.writeString(videoTypeName);
        dest.writeString(videoTypeId);
    }

    public String getVideoTypeName() {
        return videoTypeName;
    }

    public void setVideoTypeName(String videoTypeName) {
        this.videoTypeName = videoTypeName;
    }

    public String getVideoTypeId() {
        return videoTypeId;
    }

    public void setVideoTypeId(String videoTypeId) {
        this.videoTypeId = videoTypeId;
    }

    public VideoTypeModel() {
    }
}
