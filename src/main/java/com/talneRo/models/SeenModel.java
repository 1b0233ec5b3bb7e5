package com.talneRo.models;

import java.io.Serializable;

/**
 * Pairs a contact id with an int seen value. The class declares only the two-argument constructor,
 * so Java provides no no-argument one.
 */
public class SeenModel implements Serializable {

    private String contact_id;
    private int seen;

    /**
     * Both fields are set together at construction, and either can still be replaced later through
     * its setter.
     */
    public SeenModel(String contact_id, int seen) {
        this.contact_id = contact_id;
        this.seen = seen;
    }

    public String getContact_id() {
        return contact_id;
    }

    public void setContact_id(String contact_id) {
        this.contact_id = contact_id;
    }

    public int getSeen() {
        return seen;
    }

    public void setSeen(int seen) {
        this.seen = seen;
    }
}
