/*
 * Wraps the list of ErrorsModel entries of an error response; getErrors returns null until
 * setErrors assigns one.
 */
package com.talneRo.models.response;

import java.io.Serializable;
import java.util.List;

public class APIError implements Serializable {

    private List<ErrorsModel> errors;

    public List<ErrorsModel> getErrors() {
        return errors;
    }

    public void setErrors(List<ErrorsModel> errors) {
        this.errors = errors;
    }
}
