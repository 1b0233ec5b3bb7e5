/*
 * Wraps a single integer status that has only a getter.
 */
package com.talneRo.models;

public class CheckActiveCallModel {

    private int status;

    public int getStatus() {
        return status;
    }
}
