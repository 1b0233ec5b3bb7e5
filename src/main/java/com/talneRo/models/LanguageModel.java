/*
 * One entry of a language list with a selected flag. Both fields are mutable and nothing here
 * enforces a single selection, so callers must clear the old entry themselves.
 */
package com.talneRo.models;

public class LanguageModel {

    private String language;
    private boolean selected;

    public LanguageModel(String language, boolean selected) {
        this.language = language;
        this.selected = selected;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
