package com.talneRo.models;

import java.io.Serializable;

/**
 * Pairs a contact's wallet addresses with the two block flags. The flags default to false until
 * set, and nothing keeps them consistent with each other.
 */
public class ChatWalletAddressAndBlockModel implements Serializable {

    private WalletAddresses wallet_addresses;
    /**
     * Block flag as seen from the current user's side, separate from heBlock for the other side.
     */
    private boolean iBlock;
    private boolean heBlock;

    public WalletAddresses getWallet_addresses() {
        return wallet_addresses;
    }

    public void setWallet_addresses(WalletAddresses wallet_addresses) {
        this.wallet_addresses = wallet_addresses;
    }

    public boolean isiBlock() {
        return iBlock;
    }

    public void setiBlock(boolean iBlock) {
        this.iBlock = iBlock;
    }

    public boolean isHeBlock() {
        return heBlock;
    }

    public void setHeBlock(boolean heBlock) {
        this.heBlock = heBlock;
    }
}
