/*
 * Lets the user add a contact by ID. A click on the add button checks that the ID field is filled
 * and has the required length, then sends the trimmed, lower-cased ID to the server. A successful
 * reply carries a contact list, which is written into the local contacts table for the current
 * user before the activity returns RESULT_OK and closes. Failed requests and error replies are
 * reported through AndroidUtils.informUser, and a second button opens the forgot-password screen.
 */
package com.talneRo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.gson.JsonObject;
import com.talneRo.R;
import com.talneRo.communication.Api;
import com.talneRo.database.DataBaseYSignDatasHelper;
import com.talneRo.databinding.ActivityAddContactBinding;
import com.talneRo.models.response.LoginData;
import com.talneRo.models.response.ResponseModel;
import com.talneRo.utils.AndroidUtils;
import com.talneRo.utils.Constants;
import com.talneRo.utils.ErrorUtils;
import com.talneRo.utils.SharedPreferencesUtil;
import com.talneRo.utils.ValidityChecker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implementing clicks on views and checking the input fields
 */
public class AddContactActivity extends BaseAppActivity implements View.OnClickListener {
    /**
     * Set in onCreate; the click handler compares the clicked view against the buttons held here.
     */
    protected ActivityAddContactBinding binding;
    private DataBaseYSignDatasHelper dataBaseYSignHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_contact);
        dataBaseYSignHelper = new DataBaseYSignDatasHelper(this);
        // Both buttons share this activity as listener, so onClick tells them apart by comparing
        // the view against the bound buttons.
        binding.addBtn.setOnClickListener(this);
        binding.forgotPassword.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (v == binding.addBtn) {
            if (ValidityChecker.validateRequired(this, binding.userId)) {
                // The length is checked on the trimmed text, which is also the form that is sent,
                // so surrounding spaces do not count toward Constants.USER_ID_LENGTH.
                if(binding.userId.getText().toString().trim().length() == Constants.USER_ID_LENGTH){
                    JsonObject object = new JsonObject();
                    // Lower-casing sends IDs typed in different case as the same value.
                    object.addProperty("contactId", binding.userId.getText().toString().trim().toLowerCase());
                    checkIfUserExistAndAdd(object);
                } else
                    AndroidUtils.informUser(this, R.string.add_contact_text3);
            } else
                AndroidUtils.informUser(this, R.string.toast_mandator_fields);
        } else if (v == binding.forgotPassword) {
            startActivity(new Intent(this, ForgotPasswordActivity.class));
        } else if (v == binding.settingsBtn) {
        }
    }


    // This method is called if pressed addButton and the entered user id has exactly 6 characters
    private void checkIfUserExistAndAdd(JsonObject object) {
        Call<ResponseModel<LoginData>> request = Api.getApiAuthClient(this).addContact(object);
        request.enqueue(new Callback<ResponseModel<LoginData>>() {

            @Override
            public void onResponse(Call<ResponseModel<LoginData>> call, Response<ResponseModel<LoginData>> response) {

                if (response.isSuccessful()) {
                    // Only a reply with a non-null contact list stores data and closes the screen
                    // with RESULT_OK, so the caller can refresh; otherwise the screen stays open.
                    if (response.body().getData().getContacts() != null) {
                        dataBaseYSignHelper.updateInsertOrRemoveContactsInTableCotacts(response.body().getData().getContacts(), SharedPreferencesUtil.getUserId(AddContactActivity.this));
                        setResult(RESULT_OK);
                        finish();
                    }
                } else {
                    // Only the first error entry is read. Status 10 first shows add_contact_text7,
                    // and both branches then call onFailure, so the server_error message follows
                    // in either case.
                    if (ErrorUtils.parseErrortoString(response).getErrors().get(0).getStatus() == 10) {
                        AndroidUtils.informUser(AddContactActivity.this, R.string.add_contact_text7);
                        onFailure(call, new Throwable());

                    } else
                        onFailure(call, new Throwable());
                }
            }

            @Override
            public void onFailure(Call<ResponseModel<LoginData>> call, Throwable t) {
                // Reached both by network failures and by error replies routed here from
                // onResponse, so each of these paths shows the same server_error message.
                AndroidUtils.informUser(AddContactActivity.this, R.string.server_error);
            }

        });

    }

}
