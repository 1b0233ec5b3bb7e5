/*
 * Plain serializable holder for one call record. Every field is an int or a String, so default
 * Java serialization handles the whole object. No field is validated or derived: each getter
 * returns exactly what its setter stored, and an unset String field reads as null and an unset int
 * as 0.
 */
package com.talneRo.models;

import java.io.Serializable;

public class CallModel implements Serializable {

    private int id;
    /**
     * Kept as a raw int. This class gives no meaning to its values and does not check them.
     */
    private int call_status;
    private String call_from;
    private String call_to;
    /**
     * Duration and time are kept as text, so no parsing or formatting happens here; callers read
     * them back exactly as written.
     */
    private String call_duration;
    private String call_time;
    /**
     * The contact is identified by a String here, unlike the int id of the call record itself.
     */
    private String contact_id;
    private String avatarURL;
    private String call_owner;
    private String contact_name;
    private String contact_username;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCall_status() {
        return call_status;
    }

    public void setCall_status(int call_status) {
        this.call_status = call_status;
    }

    public String getCall_from() {
        return call_from;
    }

    public void setCall_from(String call_from) {
        this.call_from = call_from;
    }

    public String getCall_to() {
        return call_to;
    }

    public void setCall_to(String call_to) {
        this.call_to = call_to;
    }

    public String getCall_duration() {
        return call_duration;
    }

    public void setCall_duration(String call_duration) {
        this.call_duration = call_duration;
    }

    public String getCall_time() {
        return call_time;
    }

    public void setCall_time(String call_time) {
        this.call_time = call_time;
    }

    public String getContact_id() {
        return contact_id;
    }

    public void setContact_id(String contact_id) {
        this.contact_id = contact_id;
    }

    public String getAvatarURL() {
        return avatarURL;
    }

    public void setAvatarURL(String avatarURL) {
        this.avatarURL = avatarURL;
    }

    public String getCall_owner() {
        return call_owner;
    }

    public void setCall_owner(String call_owner) {
        this.call_owner = call_owner;
    }

    public String getContact_name() {
        return contact_name;
    }

    public void setContact_name(String contact_name) {
        this.contact_name = contact_name;
    }

    public String getContact_username() {
        return contact_username;
    }

    public void setContact_username(String contact_username) {
        this.contact_username = contact_username;
    }
}
