package com.talneRo.activities;

// TODO(wallet issue): the wallet screen; only the members its callers use exist so far.
public class WalletActivity extends BaseAppActivity {

    public void onGenerateWalletDialog(int currencyId) {
    }

    public void createWalletsDialog(int currencyId) {
    }

    public void walletPinDialog() {
    }

    public void checkWrongPinAttempts() {
    }
}
