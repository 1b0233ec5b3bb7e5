package com.talneRo.models;

import java.io.Serializable;

/**
 * Serializable holder for one chat-list entry: the other contact's id, name, username and avatar,
 * plus the last message text and time. All fields are ints or Strings, so default serialization
 * covers the object. Getters return stored values unchanged, with null or 0 until set.
 */
public class ChatModel implements Serializable {

    private int id;
    private String chat_owner;
    private String chat_with_contact_id;
    private String msg;
    private String msg_time;
    private String avatarURL;
    private String chat_with_contact_name;
    private String chat_with_contact_username;
    /**
     * Kept as an int rather than a boolean; the class does not restrict or interpret its values.
     */
    private int msg_seen;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getChat_owner() {
        return chat_owner;
    }

    public void setChat_owner(String chat_owner) {
        this.chat_owner = chat_owner;
    }

    public String getChat_with_contact_id() {
        return chat_with_contact_id;
    }

    public void setChat_with_contact_id(String chat_with_contact_id) {
        this.chat_with_contact_id = chat_with_contact_id;
    }

    public String getMsg_time() {
        return msg_time;
    }

    public void setMsg_time(String msg_time) {
        this.msg_time = msg_time;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getAvatarURL() {
        return avatarURL;
    }

    public void setAvatarURL(String avatarURL) {
        this.avatarURL = avatarURL;
    }

    public String getChat_with_contact_name() {
        return chat_with_contact_name;
    }

    public void setChat_with_contact_name(String chat_with_contact_name) {
        this.chat_with_contact_name = chat_with_contact_name;
    }

    public String getChat_with_contact_username() {
        return chat_with_contact_username;
    }

    public void setChat_with_contact_username(String chat_with_contact_username) {
        this.chat_with_contact_username = chat_with_contact_username;
    }

    public int getMsg_seen() {
        return msg_seen;
    }

    public void setMsg_seen(int msg_seen) {
        this.msg_seen = msg_seen;
    }
}
