/*
 * Wraps a Retrofit Callback so that a non-cancellable progress dialog shows from construction
 * until the first result, then forwards onResponse or onFailure unchanged to the wrapped callback.
 */
package com.talneRo.communication;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import androidx.annotation.StringRes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows a progress dialog while a request runs, then hands the result to the wrapped callback.
 */
public class RetrofitLoadingCallback<T> implements Callback<T> {

    private final Context context;
    private final Callback<T> callback;
    private final ProgressDialog progressDialog;

    /**
     * Shows the dialog at once, so build this on the main thread just before enqueueing the call.
     */
    public RetrofitLoadingCallback(Context context, @StringRes int messageResId, Callback<T> callback) {
        this.context = context;
        this.callback = callback;
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getString(messageResId));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        dismiss();
        callback.onResponse(call, response);
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        dismiss();
        callback.onFailure(call, t);
    }

    private void dismiss() {
        // Skips dismissing only when the context is an Activity that is already finishing; the
        // wrapped callback still runs either way.
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            progressDialog.dismiss();
        }
    }
}
