/*
 * Wraps a list of Bitcoin transaction models under the field result; the list stays null until
 * setResult assigns one.
 */
package com.talneRo.models.btcTransactionModels;

import java.io.Serializable;
import java.util.List;

public class BitcoinTransactionsResponseModel implements Serializable {

    private List<BitcoinTransactionModel> result;

    public List<BitcoinTransactionModel> getResult() {
        return result;
    }

    public void setResult(List<BitcoinTransactionModel> result) {
        this.result = result;
    }
}
