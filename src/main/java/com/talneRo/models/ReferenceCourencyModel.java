/*
 * A currency choice holding its code, its symbol and a selected flag. Nothing here keeps only one
 * entry of a list selected.
 */
package com.talneRo.models;

public class ReferenceCourencyModel {

    private String code;
    private String symbol;
    private boolean selected;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
