/*
 * Pairs an image path with its explanation text as two mutable strings, with no checks or
 * conversions applied.
 */
package com.dalvirex.meirong.model;

/**
 * 视频合集图片与简介模型对象
 */
public class VideoImageModel {

    private String path;
    private String imageExplain;

    public VideoImageModel() {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getImageExplain() {
        return imageExplain;
    }

    public void setImageExplain(String imageExplain) {
        this.imageExplain = imageExplain;
    }
}
