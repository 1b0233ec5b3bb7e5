/*
 * A Bitcoin transaction row using the snake_case field names of the data it is read from. It has
 * getters only, so no code here sets its fields.
 */
package com.talneRo.models.btcTransactionModels;

import java.io.Serializable;

public class BitcoinTransactionModel implements Serializable {

    private String to_address;
    private String from_address;
    private String time;
    private String category;
    /**
     * Amount, fee, confirmations and block_number are strings and need parsing before any
     * arithmetic.
     */
    private String amount;
    private String fee;
    private String confirmations;
    private String block_number;
    private String hash;

    public String getTo_address() {
        return to_address;
    }

    public String getFrom_address() {
        return from_address;
    }

    public String getTime() {
        return time;
    }

    public String getCategory() {
        return category;
    }

    public String getAmount() {
        return amount;
    }

    public String getFee() {
        return fee;
    }

    public String getConfirmations() {
        return confirmations;
    }

    public String getBlock_number() {
        return block_number;
    }

    public String getHash() {
        return hash;
    }
}
