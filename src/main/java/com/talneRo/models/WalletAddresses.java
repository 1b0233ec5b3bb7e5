package com.talneRo.models;

import java.io.Serializable;

public class WalletAddresses implements Serializable {

    private String eth;
    private String btc;

    public String getEth() {
        return eth;
    }

    public void setEth(String eth) {
        this.eth = eth;
    }

    public String getBtc() {
        return btc;
    }

    public void setBtc(String btc) {
        this.btc = btc;
    }
}
