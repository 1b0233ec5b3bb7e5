/*
 * Serializable contact record with ids, display name, username, avatar link, owner and two integer
 * flags. Being Serializable lets it travel as an Intent extra, as the call service reads it under
 * "contact".
 */
package com.talneRo.models;

import java.io.Serializable;

public class ContactModel implements Serializable {

    /**
     * This numeric id is a separate field from the string userId; the call service uses userId as
     * the peer's id.
     */
    private int id;
    private String userId;
    private String name;
    private String avatarURL;
    /**
     * When a call starts, the call service overwrites this with the signed-in user's id.
     */
    private String contactOwner;
    /**
     * Stored as an int rather than a boolean; the setter does not check its range.
     */
    private int visible_contact;
    private String username;
    private int ivite_for_photo_send;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatarURL() {
        return avatarURL;
    }

    public void setAvatarURL(String avatarURL) {
        this.avatarURL = avatarURL;
    }

    public String getContactOwner() {
        return contactOwner;
    }

    public void setContactOwner(String contactOwner) {
        this.contactOwner = contactOwner;
    }

    public int getVisible_contact() {
        return visible_contact;
    }

    public void setVisible_contact(int visible_contact) {
        this.visible_contact = visible_contact;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getIvite_for_photo_send() {
        return ivite_for_photo_send;
    }

    public void setIvite_for_photo_send(int ivite_for_photo_send) {
        this.ivite_for_photo_send = ivite_for_photo_send;
    }
}
