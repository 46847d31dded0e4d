/*
 * Stand-in for the platform SDK's order (sign-in and billing service, not rebuilt here).
 */
package com.xiaomi.gamecenter.sdk.entry;

import android.os.Bundle;

public class MiBuyInfo {
    private String cpOrderId;
    private int amount;
    private String cpUserInfo;
    private Bundle extraInfo;

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setCpUserInfo(String cpUserInfo) {
        this.cpUserInfo = cpUserInfo;
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public int getAmount() {
        return amount;
    }

    public String getCpUserInfo() {
        return cpUserInfo;
    }
}
