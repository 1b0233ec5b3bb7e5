/*
 * Mutable holder for a transaction awaiting confirmation: the amount in crypto and in fiat with
 * their currencies, the maximum totals in both, and the sending and receiving addresses.
 */
package com.talneRo.models;

public class ConfirmTransactionModel {

    /**
     * Amounts and totals are kept as strings, so nothing here parses or rounds them; callers must
     * convert them before doing arithmetic.
     */
    private String amountCrypto;
    private String amountFiat;
    private String cryptoCurrency;
    private String fiatCurrency;
    private String maxTotalCrypto;
    private String maxTotalFiat;
    /**
     * Addresses are stored exactly as given, with no format check.
     */
    private String fromAddress;
    private String toAddress;

    public String getAmountCrypto() {
        return amountCrypto;
    }

    public void setAmountCrypto(String amountCrypto) {
        this.amountCrypto = amountCrypto;
    }

    public String getAmountFiat() {
        return amountFiat;
    }

    public void setAmountFiat(String amountFiat) {
        this.amountFiat = amountFiat;
    }

    public String getCryptoCurrency() {
        return cryptoCurrency;
    }

    public void setCryptoCurrency(String cryptoCurrency) {
        this.cryptoCurrency = cryptoCurrency;
    }

    public void setFiatCurrency(String fiatCurrency) {
        this.fiatCurrency = fiatCurrency;
    }

    public String getMaxTotalCrypto() {
        return maxTotalCrypto;
    }

    public void setMaxTotalCrypto(String maxTotalCrypto) {
        this.maxTotalCrypto = maxTotalCrypto;
    }

    public String getMaxTotalFiat() {
        return maxTotalFiat;
    }

    public void setMaxTotalFiat(String maxTotalFiat) {
        this.maxTotalFiat = maxTotalFiat;
    }

    public String getFromAddress() {
        return fromAddress;
    }

    public void setFromAddress(String fromAddress) {
        this.fromAddress = fromAddress;
    }

    public String getToAddress() {
        return toAddress;
    }

    public void setToAddress(String toAddress) {
        this.toAddress = toAddress;
    }
}
