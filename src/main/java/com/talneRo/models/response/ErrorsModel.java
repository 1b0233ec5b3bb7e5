/*
 * Holds one error's numeric status and message, fixed by the constructor, with no setters.
 * Serializable lets it be passed in an Intent or Bundle.
 */
package com.talneRo.models.response;

import java.io.Serializable;

/**
 * One entry of the server's error envelope: {"errors":[{"status":n,"msg":"..."}]}.
 */
public class ErrorsModel implements Serializable {

    private int status;
    private String msg;

    public ErrorsModel(int status, String msg) {
        this.status = status;
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
