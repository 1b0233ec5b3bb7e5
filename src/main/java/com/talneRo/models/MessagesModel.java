package com.talneRo.models;

import java.io.Serializable;

/**
 * Serializable holder for one chat message, covering text, image bytes, a data uri, like and seen
 * counters and reply details. The no-argument constructor leaves every field at its default except
 * message_reply, which starts at 0 explicitly. The two-argument constructor sets only the contact
 * id and message type, and the other fields are filled by setters afterwards. Getters return what
 * was stored, unchanged.
 */
public class MessagesModel implements Serializable {

    /**
     * A long rather than an int, unlike the id in the other models.
     */
    private long id;
    private String chat_with_contact_id;
    private String msg_from;
    private String msg_to;
    private String msg_text;
    private String msg_time;
    /**
     * One int field whose values this class neither defines nor checks.
     */
    private int is_message_text_img_file;
    private int msg_likes;
    private int msg_seen;
    private String msg_owner;
    /**
     * The getter and setter pass this array by reference, so a change made by a caller to the
     * array is seen by every holder of this model.
     */
    private byte[] message_img;
    /**
     * The uri is kept as a String; converting it to and from a uri object is left to callers.
     */
    private String msg_data_uri;
    private int msg_type;
    /**
     * Explicitly 0, which is also Java's default for an int field. The reply user id and text stay
     * null unless set.
     */
    private int message_reply = 0;
    private String msg_reply_user_id;
    private String msg_reply_text;

    public MessagesModel() {
    }

    /**
     * Leaves id at 0 and the text, sender and time fields null until their setters run.
     */
    public MessagesModel(String chat_with_contact_id, int msg_type) {
        this.msg_type = msg_type;
        this.chat_with_contact_id = chat_with_contact_id;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getChat_with_contact_id() {
        return chat_with_contact_id;
    }

    public void setChat_with_contact_id(String chat_with_contact_id) {
        this.chat_with_contact_id = chat_with_contact_id;
    }

    public String getMsg_from() {
        return msg_from;
    }

    public void setMsg_from(String msg_from) {
        this.msg_from = msg_from;
    }

    public String getMsg_to() {
        return msg_to;
    }

    public void setMsg_to(String msg_to) {
        this.msg_to = msg_to;
    }

    public String getMsg_text() {
        return msg_text;
    }

    public void setMsg_text(String msg_text) {
        this.msg_text = msg_text;
    }

    public String getMsg_time() {
        return msg_time;
    }

    public void setMsg_time(String msg_time) {
        this.msg_time = msg_time;
    }

    public int getMsg_likes() {
        return msg_likes;
    }

    public void setMsg_likes(int msg_likes) {
        this.msg_likes = msg_likes;
    }

    public int getMsg_seen() {
        return msg_seen;
    }

    public void setMsg_seen(int msg_seen) {
        this.msg_seen = msg_seen;
    }

    public String getMsg_owner() {
        return msg_owner;
    }

    public void setMsg_owner(String msg_owner) {
        this.msg_owner = msg_owner;
    }

    public int getIs_message_text_img_file() {
        return is_message_text_img_file;
    }

    public void setIs_message_text_img_file(int is_message_text_img_file) {
        this.is_message_text_img_file = is_message_text_img_file;
    }

    public byte[] getMessage_img() {
        return message_img;
    }

    public void setMessage_img(byte[] message_img) {
        this.message_img = message_img;
    }

    public String getMsg_data_uri() {
        return msg_data_uri;
    }

    public void setMsg_data_uri(String msg_data_uri) {
        this.msg_data_uri = msg_data_uri;
    }

    public int getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }

    public String getMsg_reply_user_id() {
        return msg_reply_user_id;
    }

    public void setMsg_reply_user_id(String msg_reply_user_id) {
        this.msg_reply_user_id = msg_reply_user_id;
    }

    public String getMsg_reply_text() {
        return msg_reply_text;
    }

    public void setMsg_reply_text(String msg_reply_text) {
        this.msg_reply_text = msg_reply_text;
    }

    public int getMessage_reply() {
        return message_reply;
    }

    public void setMessage_reply(int message_reply) {
        this.message_reply = message_reply;
    }
}
