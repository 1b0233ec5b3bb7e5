package com.talneRo.models.response;

import com.talneRo.models.HistoryTransactionModel;

import java.util.List;

/**
 * Etherscan's account API reply: status "1" with a result list.
 */
public class ResponseModelEtherscan {

    private String status;
    private List<HistoryTransactionModel> result;

    public String getStatus() {
        return status;
    }

    public List<HistoryTransactionModel> getResult() {
        return result;
    }
}
