/*
 * Parcelable holder for the three strings of a payment answer; the map constructor copies them out
 * of the SDK result, and the Parcel constructor reads them back in the order writeToParcel writes
 * them.
 */
package com.dalvirex.meirong.alipayUtils;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

/**
 * The answer of PayTask.payV2 (keys "resultStatus", "result", "memo"), passed to
 * OrderPayResultActivity as the "payResult" extra.
 */
public class PayResult implements Parcelable {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        // A missing key leaves its field null; Parcel.writeString accepts null, so a partial
        // result still travels.
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    protected PayResult(Parcel in) {
        // The read order must match writeToParcel: resultStatus, result, memo; reordering either
        // side swaps the values.
        resultStatus = in.readString();
        result = in.readString();
        memo = in.readString();
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(resultStatus);
        dest.writeString(result);
        dest.writeString(memo);
    }

    public static final Creator<PayResult> CREATOR = new Creator<PayResult>() {
        @Override
        public PayResult createFromParcel(Parcel in) {
            return new PayResult(in);
        }

        @Override
        public PayResult[] newArray(int size) {
            return new PayResult[size];
        }
    };
}
