/*
 * Source address, destination address and amount of a transfer, all kept as text. Serializable
 * lets it be passed in an Intent or Bundle.
 */
package com.talneRo.models;

import java.io.Serializable;

public class TransactionInputModel implements Serializable {

    private String fromAddress;
    private String toAddress;
    /**
     * Kept as a string, so the amount stays exactly as entered, with no floating-point rounding.
     */
    private String amount;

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

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
