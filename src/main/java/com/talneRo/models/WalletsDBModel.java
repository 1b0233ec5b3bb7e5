/*
 * Holds one stored wallet record for an owner: a numeric id, the owner, a wallet password, and,
 * for each of the four coins btc, eth, eos and ysign, an address, a file name and a private key,
 * all kept as Strings. Only the owner is set on construction. Every other field stays null, or 0
 * for id, until its setter runs, so callers fill each coin's three values themselves. No field is
 * marked transient, so serializing the object writes every field, the password and private keys
 * included.
 */
package com.talneRo.models;

import java.io.Serializable;

public class WalletsDBModel implements Serializable {

    /**
     * Defaults to 0 and is not set by the constructor; it must be assigned through setId once the
     * record's id is known.
     */
    private int id;
    private String wallet_owner;
    private String wallet_password;
    /**
     * The address, file-name and private-key fields line up by their coin suffix; the getter for
     * any coin whose setter was never called returns null.
     */
    private String wallet_addres_btc;
    private String wallet_addres_eth;
    private String wallet_addres_eos;
    private String wallet_addres_ysign;
    private String wallet_filename_btc;
    private String wallet_filename_eth;
    private String wallet_filename_eos;
    private String wallet_filename_ysign;
    private String wallet_private_key_btc;
    private String wallet_private_key_eth;
    private String wallet_private_key_eos;
    private String wallet_private_key_ysign;


    /**
     * Sets wallet_owner without any check, so a null owner is stored as is.
     */
    public WalletsDBModel(String wallet_owner) {
        this.wallet_owner = wallet_owner;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWallet_owner() {
        return wallet_owner;
    }

    public void setWallet_owner(String wallet_owner) {
        this.wallet_owner = wallet_owner;
    }

    public String getWallet_password() {
        return wallet_password;
    }

    public void setWallet_password(String wallet_password) {
        this.wallet_password = wallet_password;
    }

    public String getWallet_addres_btc() {
        return wallet_addres_btc;
    }

    public void setWallet_addres_btc(String wallet_addres_btc) {
        this.wallet_addres_btc = wallet_addres_btc;
    }

    public String getWallet_addres_eth() {
        return wallet_addres_eth;
    }

    public void setWallet_addres_eth(String wallet_addres_eth) {
        this.wallet_addres_eth = wallet_addres_eth;
    }

    public String getWallet_addres_eos() {
        return wallet_addres_eos;
    }

    public void setWallet_addres_eos(String wallet_addres_eos) {
        this.wallet_addres_eos = wallet_addres_eos;
    }

    public String getWallet_addres_ysign() {
        return wallet_addres_ysign;
    }

    public void setWallet_addres_ysign(String wallet_addres_ysign) {
        this.wallet_addres_ysign = wallet_addres_ysign;
    }

    public String getWallet_filename_btc() {
        return wallet_filename_btc;
    }

    public void setWallet_filename_btc(String wallet_filename_btc) {
        this.wallet_filename_btc = wallet_filename_btc;
    }

    public String getWallet_filename_eth() {
        return wallet_filename_eth;
    }

    public void setWallet_filename_eth(String wallet_filename_eth) {
        this.wallet_filename_eth = wallet_filename_eth;
    }

    public String getWallet_filename_eos() {
        return wallet_filename_eos;
    }

    public void setWallet_filename_eos(String wallet_filename_eos) {
        this.wallet_filename_eos = wallet_filename_eos;
    }

    public String getWallet_filename_ysign() {
        return wallet_filename_ysign;
    }

    public void setWallet_filename_ysign(String wallet_filename_ysign) {
        this.wallet_filename_ysign = wallet_filename_ysign;
    }

    public String getWallet_private_key_btc() {
        return wallet_private_key_btc;
    }

    public void setWallet_private_key_btc(String wallet_private_key_btc) {
        this.wallet_private_key_btc = wallet_private_key_btc;
    }

    public String getWallet_private_key_eth() {
        return wallet_private_key_eth;
    }

    public void setWallet_private_key_eth(String wallet_private_key_eth) {
        this.wallet_private_key_eth = wallet_private_key_eth;
    }

    public String getWallet_private_key_eos() {
        return wallet_private_key_eos;
    }

    public void setWallet_private_key_eos(String wallet_private_key_eos) {
        this.wallet_private_key_eos = wallet_private_key_eos;
    }

    public String getWallet_private_key_ysign() {
        return wallet_private_key_ysign;
    }

    public void setWallet_private_key_ysign(String wallet_private_key_ysign) {
        this.wallet_private_key_ysign = wallet_private_key_ysign;
    }
}
