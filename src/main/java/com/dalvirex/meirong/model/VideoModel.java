/*
 * Holds one list entry's id, title, path and browse count as mutable strings, created empty and
 * filled through the setters.
 */
package com.dalvirex.meirong.model;

/**
 * 视频列表模型对象
 */
public class VideoModel {

    private String id;
    private String title;
    private String path;
    /**
     * The browse count is stored as text and has to be parsed before any numeric use.
     */
    private String browseNum;

    public VideoModel() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getBrowseNum() {
        return browseNum;
    }

    public void setBrowseNum(String browseNum) {
        this.browseNum = browseNum;
    }
}
