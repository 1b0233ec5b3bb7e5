package com.talneRo.models.response;

import com.talneRo.models.HistoryTransactionModel;

import java.util.List;

/**
 * Etherscan's account API reply: status "1" with a result list.
 */
public class ResponseModelEtherscan {

    private String status;
    private String message;
    private List<HistoryTransactionModel> result;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<HistoryTransactionModel> getResult() {
        return result;
    }

    public void setResult(List<HistoryTransactionModel> result) {
        this.result = result;
    }
}
