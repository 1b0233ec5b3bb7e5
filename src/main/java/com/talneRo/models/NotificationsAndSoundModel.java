/*
 * A setting identified by a number, with a name and an integer value. All three are mutable, and
 * value has no range check.
 */
package com.talneRo.models;

public class NotificationsAndSoundModel {

    private int id;
    private String name;
    private int value;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
