package com.talneRo.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.talneRo.models.response.APIError;
import com.talneRo.models.response.ErrorsModel;

import java.io.IOException;
import java.util.Collections;

import retrofit2.Response;

/**
 * Reads the server's error envelope {"errors":[{"status":n,"msg":"..."}]} from a failed response.
 * The result always holds at least one error: a body that is not such an envelope gives one with
 * status -1, which every caller treats as a generic server error.
 */
public class ErrorUtils {

    public static APIError parseErrortoString(Response<?> response) {
        String body = null;
        try {
            if (response.errorBody() != null) {
                body = response.errorBody().string();
                APIError error = new Gson().fromJson(body, APIError.class);
                if (error != null && error.getErrors() != null && !error.getErrors().isEmpty()) {
                    return error;
                }
            }
        } catch (IOException | JsonParseException e) {
            // not the error envelope: handled below
        }
        APIError error = new APIError();
        error.setErrors(Collections.singletonList(new ErrorsModel(-1, body != null ? body : response.message())));
        return error;
    }
}
