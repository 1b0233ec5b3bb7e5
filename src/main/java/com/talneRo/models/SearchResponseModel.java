package com.talneRo.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Holds a list of contacts as results. The getter returns the stored list itself, which is null
 * until set.
 */
public class SearchResponseModel implements Serializable {

    private ArrayList<ContactModel> results;

    public ArrayList<ContactModel> getResults() {
        return results;
    }

    public void setResults(ArrayList<ContactModel> results) {
        this.results = results;
    }
}
