package com.talneRo.models.response;

/**
 * The app server's success envelope: {"data": ...}.
 */
public class ResponseModel<T> {

    private T data;

    public T getData() {
        return data;
    }
}
