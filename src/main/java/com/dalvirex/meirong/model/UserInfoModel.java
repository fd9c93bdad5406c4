/*
 * Holds the current user's profile as nine mutable strings, covering identity, membership flag,
 * contact data, codes and two money amounts. No method computes, parses or validates anything, so
 * each value reads back exactly as the caller set it, or as null if it was never set.
 */
package com.dalvirex.meirong.model;

/**
 * 当前用户模型对象
 */
public class UserInfoModel {

    private String id;
    /**
     * isMember is plain text, and no set of allowed values is enforced here, so any comparison
     * against a member value happens in the callers.
     */
    private String isMember;
    private String phone;
    private String nickName;
    private String headImage;
    private String childrecommendationcode;
    private String qrCode;
    /**
     * myMoney and totalprice are kept as text, so they are never rounded here, and a caller must
     * parse them before doing any arithmetic.
     */
    private String myMoney;
    private String totalprice;

    public UserInfoModel() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsMember() {
        return isMember;
    }

    public void setIsMember(String isMember) {
        this.isMember = isMember;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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

    public String getChildrecommendationcode() {
        return childrecommendationcode;
    }

    public void setChildrecommendationcode(String childrecommendationcode) {
        this.childrecommendationcode = childrecommendationcode;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getMyMoney() {
        return myMoney;
    }

    public void setMyMoney(String myMoney) {
        this.myMoney = myMoney;
    }

    public String getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(String totalprice) {
        this.totalprice = totalprice;
    }
}
