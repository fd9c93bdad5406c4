/*
 * Stores one balance-history row as three strings: amount, method and time. They stay exactly as
 * given, with no parsing of the amount or the time.
 */
package com.dalvirex.meirong.model;

/**
 * 余额明细（一条提现记录）模型对象
 */
public class YuEMingxiModel {

    /**
     * 提现金额，如 "100.00"
     */
    private String price;
    /**
     * 提现方式："支付宝" 或 "银行卡"
     */
    private String way;
    /**
     * 提现时间，如 "2018-06-01 12:30:00"
     */
    private String time;

    /**
     * The fields start null, and nothing here checks them against the formats described in their
     * comments.
     */
    public YuEMingxiModel() {
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getWay() {
        return way;
    }

    public void setWay(String way) {
        this.way = way;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
