package com.talneRo.models;

import java.io.Serializable;

/**
 * Holds two wallet values as plain Strings. There is no validation or formatting, and each field
 * stays null until set.
 */
public class RandomWordsPinModel implements Serializable {

    private String wallet_random_words;
    private String wallet_pin;

    public String getWallet_random_words() {
        return wallet_random_words;
    }

    public void setWallet_random_words(String wallet_random_words) {
        this.wallet_random_words = wallet_random_words;
    }

    public String getWallet_pin() {
        return wallet_pin;
    }

    public void setWallet_pin(String wallet_pin) {
        this.wallet_pin = wallet_pin;
    }
}
