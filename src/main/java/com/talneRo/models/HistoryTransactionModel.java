/*
 * One row of transaction history that several sources fill in. Every field is a string except the
 * pending flag, so numbers keep their exact text. Serializable lets a row be put in an Intent or
 * Bundle.
 */
package com.talneRo.models;

import java.io.Serializable;

/**
 * One transaction row: an Etherscan result, a Bitcoin API row or a pending row of the local table.
 */
public class HistoryTransactionModel implements Serializable {

    private String hash;
    private String from;
    private String to;
    /**
     * Kept as text because amounts in a chain's smallest unit can exceed a long. For example, 10
     * ETH is 10^19 wei, above Long.MAX_VALUE of about 9.22×10^18.
     */
    private String value;
    private String timeStamp;
    private String nonce;
    private String input;
    private String confirmations;
    private String blockNumber;
    /**
     * Gas, gasUsed, gasPrice, transactionIndex and isError have no setters, so code here cannot
     * set them, and they stay null unless deserialization fills the fields.
     */
    private String gas;
    private String gasUsed;
    private String gasPrice;
    private String transactionIndex;
    /**
     * A string, not a boolean, so it must be compared as text.
     */
    private String isError;
    private String category;
    /**
     * Category and fee have setters, so rows built in app code can carry them.
     */
    private String fee;
    /**
     * Defaults to false; only rows passed setPending(true) count as pending.
     */
    private boolean pending;

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getNonce() {
        return nonce;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public String getInput() {
        return input;
    }

    public void setInput(String input) {
        this.input = input;
    }

    public String getConfirmations() {
        return confirmations;
    }

    public void setConfirmations(String confirmations) {
        this.confirmations = confirmations;
    }

    public String getBlockNumber() {
        return blockNumber;
    }

    public void setBlockNumber(String blockNumber) {
        this.blockNumber = blockNumber;
    }

    public String getGas() {
        return gas;
    }

    public String getGasUsed() {
        return gasUsed;
    }

    public String getGasPrice() {
        return gasPrice;
    }

    public String getTransactionIndex() {
        return transactionIndex;
    }

    public String getIsError() {
        return isError;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public boolean isPending() {
        return pending;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }
}
