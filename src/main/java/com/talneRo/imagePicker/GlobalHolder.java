/*
 * Process-wide singleton holding one PickerManager, so the activity handling the picking results
 * can fetch a manager configured elsewhere.
 */
package com.talneRo.imagePicker;

/**
 * Hands the picker manager that PickerBuilder configured over to TempActivity.
 */
public class GlobalHolder {

    private static GlobalHolder instance;
    private PickerManager pickerManager;

    public static GlobalHolder getInstance() {
        if (instance == null) {
            instance = new GlobalHolder();
        }
        return instance;
    }

    public PickerManager getPickerManager() {
        return pickerManager;
    }

    /**
     * Replaces any manager stored earlier.
     */
    public void setPickerManager(PickerManager pickerManager) {
        this.pickerManager = pickerManager;
    }
}
