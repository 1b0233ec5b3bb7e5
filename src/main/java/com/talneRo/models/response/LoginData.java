/*
 * Holds the data returned for a logged-in user: the auth token, a key, user id and name, language
 * and accessibility settings, avatar URL, notification and sound settings, wallet pin, password,
 * addresses and random words, and the contact list. One constructor covers the token-only case,
 * the other takes the token plus key, user id and name. Every other field is null until its setter
 * runs. The getters return the stored references, so a caller that changes the returned contacts
 * list or wallet addresses changes this object too.
 */
package com.talneRo.models.response;

import com.talneRo.models.ContactModel;
import com.talneRo.models.NotifSoundsApiModel;
import com.talneRo.models.WalletAddresses;

import java.io.Serializable;
import java.util.ArrayList;

public class LoginData implements Serializable {

    private String auth_token;
    private String key;
    private String userId;
    private String name;
    private String set_lang;
    private String accessibility;
    private String avatarURL;
    /**
     * This type is nested in NotifSoundsApiModel and stays null unless setNotifications is called.
     */
    private NotifSoundsApiModel.NotificationsAndSoundAPIModel notifications;
    private String wallet_pin;
    private String wallet_password;
    private WalletAddresses wallet_addresses;
    private String wallet_random_words;
    /**
     * Declared as a concrete ArrayList rather than List, so setContacts accepts only an ArrayList.
     */
    private ArrayList<ContactModel> contacts;

    /**
     * Token-only form: key, userId, name and everything else stay null, so code reading them after
     * this constructor must handle null.
     */
    public LoginData(String auth_token) {
        this.auth_token = auth_token;
    }

    /**
     * Takes four Strings in the order token, key, userId, name; swapping userId and name still
     * compiles, so argument order matters.
     */
    public LoginData(String auth_token, String key, String userId, String name) {
        this.auth_token = auth_token;
        this.key = key;
        this.userId = userId;
        this.name = name;
    }

    public String getAuth_token() {
        return auth_token;
    }

    public void setAuth_token(String auth_token) {
        this.auth_token = auth_token;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public ArrayList<ContactModel> getContacts() {
        return contacts;
    }

    public void setContacts(ArrayList<ContactModel> contacts) {
        this.contacts = contacts;
    }

    public String getAvatarURL() {
        return avatarURL;
    }

    public void setAvatarURL(String avatarURL) {
        this.avatarURL = avatarURL;
    }

    public String getSet_lang() {
        return set_lang;
    }

    public void setSet_lang(String set_lang) {
        this.set_lang = set_lang;
    }

    public String getAccessibility() {
        return accessibility;
    }

    public void setAccessibility(String accessibility) {
        this.accessibility = accessibility;
    }

    public NotifSoundsApiModel.NotificationsAndSoundAPIModel getNotifications() {
        return notifications;
    }

    public void setNotifications(NotifSoundsApiModel.NotificationsAndSoundAPIModel notifications) {
        this.notifications = notifications;
    }

    public String getWallet_pin() {
        return wallet_pin;
    }

    public void setWallet_pin(String wallet_pin) {
        this.wallet_pin = wallet_pin;
    }

    public String getWallet_password() {
        return wallet_password;
    }

    public void setWallet_password(String wallet_password) {
        this.wallet_password = wallet_password;
    }

    public WalletAddresses getWallet_addresses() {
        return wallet_addresses;
    }

    public void setWallet_addresses(WalletAddresses wallet_addresses) {
        this.wallet_addresses = wallet_addresses;
    }

    public String getWallet_random_words() {
        return wallet_random_words;
    }

    public void setWallet_random_words(String wallet_random_words) {
        this.wallet_random_words = wallet_random_words;
    }
}
