/*
 * Holds five independent strings (path, jumpId, userLink, link and title) in a mutable object that
 * a caller creates empty and fills through the setters. Nothing is validated, converted or
 * derived, so each getter returns exactly what was last set, or null.
 */
package com.dalvirex.meirong.model;

/**
 * 轮播图模型对象
 */
public class LunBoModel {

    private String path;
    private String jumpId;
    private String userLink;
    private String link;
    private String title;

    /**
     * The empty constructor leaves every field null until its setter is called.
     */
    public LunBoModel() {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getJumpId() {
        return jumpId;
    }

    public void setJumpId(String jumpId) {
        this.jumpId = jumpId;
    }

    public String getUserLink() {
        return userLink;
    }

    public void setUserLink(String userLink) {
        this.userLink = userLink;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
