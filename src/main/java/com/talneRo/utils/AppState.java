/*
 * Keeps process-wide state in static fields: a lazily created shared AppState that remembers the
 * last Context passed to sharedInstance, plus a temporary list of bitmaps and a single temporary
 * bitmap. clear only removes the stored login data through SharedPreferencesUtil and leaves all of
 * these statics as they are.
 */
package com.talneRo.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class AppState {

    private static AppState sharedState = null;
    /**
     * Separate from sharedState: sharedInstance never assigns it, so getInstance returns null
     * unless setInstance was called.
     */
    private static AppState instance;
    private static List<Bitmap> tempImageList = new ArrayList<>();
    private static Bitmap tempImage;
    private Context currentContext;

    private AppState() {
    }

    public static AppState sharedInstance(Context context) {
        if (sharedState == null) {
            sharedState = new AppState();
        }
        // Runs on every call, including the first, so the stored context is the one from the most
        // recent caller.
        sharedState.currentContext = context;

        return sharedState;
    }

    public static void clear(Context context) {
        SharedPreferencesUtil.removeLoginData(context);

    }

    public static AppState getInstance() {
        return instance;
    }

    public static void setInstance(AppState instance) {
        AppState.instance = instance;
    }

    public static AppState getSharedState() {
        return sharedState;
    }

    public static void setSharedState(AppState sharedState) {
        AppState.sharedState = sharedState;
    }

    public static List<Bitmap> getTempImageList() {
        return tempImageList;
    }

    public static void setTempImageList(List<Bitmap> tempImageList) {
        AppState.tempImageList = tempImageList;
    }

    public Context getCurrentContext() {
        return currentContext;
    }

    public void setCurrentContext(Context currentContext) {
        this.currentContext = currentContext;
    }

    public static Bitmap getTempImage() {
        return tempImage;
    }

    public static void setTempImage(Bitmap tempImage) {
        AppState.tempImage = tempImage;
    }
}
