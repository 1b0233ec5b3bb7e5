/*
 * An Ethereum address and a Bitcoin address with getters only; no setter or constructor assigns
 * them.
 */
package com.talneRo.models;

import java.io.Serializable;

public class WalletAddresses implements Serializable {

    private String eth;
    private String btc;

    public String getEth() {
        return eth;
    }

    public String getBtc() {
        return btc;
    }
}
