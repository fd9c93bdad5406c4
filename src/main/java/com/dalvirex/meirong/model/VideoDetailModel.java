/*
 * Holds one video's details as eight string fields: name, id, time, explanation, browse count,
 * path, type and image. It can be passed between components as a Parcelable. writeToParcel and the
 * Parcel constructor handle the fields in the same fixed order, and CREATOR uses that constructor
 * to rebuild an instance. The getters and setters are plain accessors with no checks, and a fresh
 * instance from the no-argument constructor has every field null.
 */
package com.dalvirex.meirong.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoDetailModel implements Parcelable {

    private String videoname;
    private String id;
    private String videotime;
    private String videoexplain;
    /**
     * Kept as a string even though it is a count, so any arithmetic on it needs parsing first.
     */
    private String browseNum;
    private String videopath;
    private String videotype;
    private String videoImage;

    /**
     * Creates an empty instance whose fields stay null until set; null strings also pass through
     * the parcel unchanged.
     */
    public VideoDetailModel() {
    }

    /**
     * Reads the eight strings in exactly the order writeToParcel writes them. A field added or
     * moved in one place must change in the other at the same position, or every later field
     * shifts by one.
     */
    protected VideoDetailModel(Parcel in) {
        videoname = in.readString();
        id = in.readString();
        videotime = in.readString();
        videoexplain = in.readString();
        browseNum = in.readString();
        videopath = in.readString();
        videotype = in.readString();
        videoImage = in.readString();
    }

    /**
     * Android rebuilds the object through this public static field, which Parcelable requires to
     * be named CREATOR.
     */
    public static final Creator<VideoDetailModel> CREATOR = new Creator<VideoDetailModel>() {
        @Override
        public VideoDetailModel createFromParcel(Parcel in) {
            return new VideoDetailModel(in);
        }

        @Override
        public VideoDetailModel[] newArray(int size) {
            // Returns an array of nulls of the requested size, which the framework fills when
            // unparcelling arrays.
            return new VideoDetailModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is name, id, time, explanation, browse count, path, type, image, mirrored by
     * the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoname);
        dest.writeString(id);
        dest.writeString(videotime);
        dest.writeString(videoexplain);
        dest.writeString(browseNum);
        dest.writeString(videopath);
        dest.writeString(videotype);
        dest.writeString(videoImage);
    }

    public String getVideoImage() {
        return videoImage;
    }

    public void setVideoImage(String videoImage) {
        this.videoImage = videoImage;
    }

    public String getVideoname() {
        return videoname;
    }

    public void setVideoname(String videoname) {
        this.videoname = videoname;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVideotime() {
        return videotime;
    }

    public void setVideotime(String videotime) {
        this.videotime = videotime;
    }

    public String getVideoexplain() {
        return videoexplain;
    }

    public void setVideoexplain(String videoexplain) {
        this.videoexplain = videoexplain;
    }

    public String getBrowseNum() {
        return browseNum;
    }

    public void setBrowseNum(String browseNum) {
        this.browseNum = browseNum;
    }

    public String getVideopath() {
        return videopath;
    }

    public void setVideopath(String videopath) {
        this.videopath = videopath;
    }

    public String getVideotype() {
        return videotype;
    }

    public void setVideotype(String videotype) {
        this.videotype = videotype;
    }
}
