/*
 * Holds one currency row of a wallet: its id, name and code, its US-dollar price and 24-hour
 * change, and its balance both in the coin and in US dollars. It also carries display and transfer
 * state: a button-visibility flag, a USD/EUR rate, the currency being shown, a have-wallet marker
 * and from/to addresses. The constructor fills only the market and balance values. The other
 * fields keep their Java defaults (false, 0, 0.0 or null) until a setter runs.
 */
package com.talneRo.models;

import java.io.Serializable;

public class WalletCurrencyModel implements Serializable {

    private int id;
    private String name;
    private double value_in_us_dollars;
    private double value_cnange_in_24_h;
    private double currency_balance_crypto;
    private double currency_balance_in_us;
    /**
     * Starts false and changes only through setButton_visible.
     */
    private boolean button_visible = false;
    private String code;
    /**
     * The constructor does not set this, so it reads 0.0 until setRateUsdEu is called, and any
     * amount multiplied by it before then comes out as zero.
     */
    private double rateUsdEu;
    private String showingCurrency;

    /**
     * Int marker that defaults to 0 and is left unchanged by the constructor.
     */
    private int have_wallet = 0;

    private String fromWalletAddress;
    private String toWalletAddress;

    /**
     * Takes the two balances as separate arguments, so the dollar balance is stored as given
     * rather than derived from the coin balance times the dollar price.
     */
    public WalletCurrencyModel(int id, String name,
                               double value_in_us_dollars,
                               double value_cnange_in_24_h, double currency_balance_crypto,
                               double currency_balance_in_us,
                               String code) {
        this.id = id;
        this.name = name;
        this.value_in_us_dollars = value_in_us_dollars;
        this.value_cnange_in_24_h = value_cnange_in_24_h;
        this.currency_balance_crypto = currency_balance_crypto;
        this.currency_balance_in_us = currency_balance_in_us;
        this.code = code;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getValue_in_us_dollars() {
        return value_in_us_dollars;
    }

    public void setValue_in_us_dollars(double value_in_us_dollars) {
        this.value_in_us_dollars = value_in_us_dollars;
    }

    public double getValue_cnange_in_24_h() {
        return value_cnange_in_24_h;
    }

    public void setValue_cnange_in_24_h(double value_cnange_in_24_h) {
        this.value_cnange_in_24_h = value_cnange_in_24_h;
    }

    public double getCurrency_balance_crypto() {
        return currency_balance_crypto;
    }

    public void setCurrency_balance_crypto(double currency_balance_crypto) {
        this.currency_balance_crypto = currency_balance_crypto;
    }

    public double getCurrency_balance_in_us() {
        return currency_balance_in_us;
    }

    public void setCurrency_balance_in_us(double currency_balance_in_us) {
        this.currency_balance_in_us = currency_balance_in_us;
    }

    public boolean isButton_visible() {
        return button_visible;
    }

    public void setButton_visible(boolean button_visible) {
        this.button_visible = button_visible;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public double getRateUsdEu() {
        return rateUsdEu;
    }

    public void setRateUsdEu(double rateUsdEu) {
        this.rateUsdEu = rateUsdEu;
    }

    public String getShowingCurrency() {
        return showingCurrency;
    }

    public void setShowingCurrency(String showingCurrency) {
        this.showingCurrency = showingCurrency;
    }

    public int getHave_wallet() {
        return have_wallet;
    }

    public void setHave_wallet(int have_wallet) {
        this.have_wallet = have_wallet;
    }

    public String getFromWalletAddress() {
        return fromWalletAddress;
    }

    public void setFromWalletAddress(String fromWalletAddress) {
        this.fromWalletAddress = fromWalletAddress;
    }

    public String getToWalletAddress() {
        return toWalletAddress;
    }

    public void setToWalletAddress(String toWalletAddress) {
        this.toWalletAddress = toWalletAddress;
    }
}
