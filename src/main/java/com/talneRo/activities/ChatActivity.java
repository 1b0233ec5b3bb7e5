package com.talneRo.activities;

import com.talneRo.models.MessagesModel;
import com.talneRo.models.TransactionInputModel;

// TODO(chat issue): the conversation screen; only the members its callers use exist so far.
public class ChatActivity extends BaseAppActivity {

    public void setReloadPage(boolean reload) {
    }

    public void showReplyMsgLy(MessagesModel msgModel) {
    }

    public void checkAndSetViewForEmptyChat(int x) {
    }

    public void walletPinDialog(TransactionInputModel transactionInputModel, int selectedCrypto) {
    }

    public void checkWrongPinAttempts(TransactionInputModel transactionInputModel, int selectedCrypto) {
    }
}
