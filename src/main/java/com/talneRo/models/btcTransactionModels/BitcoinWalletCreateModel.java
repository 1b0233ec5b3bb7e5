/*
 * Carries a newly created Bitcoin address together with its private key and a balance value.
 */
package com.talneRo.models.btcTransactionModels;

import java.io.Serializable;

public class BitcoinWalletCreateModel implements Serializable {

    private String address;
    private double balance;
    private String priv_key;

   /**
    * Sets only the address and private key; balance keeps its default of 0.0 until setBalance is
    * called.
    */
   public BitcoinWalletCreateModel(String address, String priv_key) {
        this.address = address;
        this.priv_key = priv_key;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPriv_key() {
        return priv_key;
    }

    public void setPriv_key(String priv_key) {
        this.priv_key = priv_key;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }
}
