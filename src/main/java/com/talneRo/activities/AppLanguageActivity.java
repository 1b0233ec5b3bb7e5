/*
 * Shows the app languages from the app_languages_text_array resource in a list inside the base
 * toolbar layout, with the current user language marked. The entry to mark is picked from the
 * language code stored in shared preferences before the adapter is built, so the adapter receives
 * a list that is already marked. On creation it also reads the terms-and-conditions flag from the
 * users table, shows the dialog when the terms are not accepted, and stores acceptance when its OK
 * button is pressed.
 */
package com.talneRo.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.common.collect.Lists;
import com.google.gson.JsonObject;
import com.talneRo.R;
import com.talneRo.adapters.AppLanguageAdapter;
import com.talneRo.database.DataBaseYSignDatasHelper;
import com.talneRo.databinding.ActivityAppLanguagesBinding;
import com.talneRo.dialogs.TermsAndCondDialog;
import com.talneRo.models.LanguageModel;
import com.talneRo.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Extends {@link BaseToolbarAppActivity} class and
 * The usage of this class is to select your dafult app language
 * <p>
 */

public class AppLanguageActivity extends BaseToolbarAppActivity {

    protected ActivityAppLanguagesBinding binding;
    private DataBaseYSignDatasHelper dataBaseYSigneHelper;
    /**
     * One LanguageModel per resource string, in resource order; the index positions used in
     * onCreate depend on that order.
     */
    private ArrayList<LanguageModel> languageList = Lists.newArrayList();
    private AppLanguageAdapter languageAdapter = null;
    private JsonObject searchJsonObj = new JsonObject();
    private SearchView mSearchView = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is attached as a child of the base layout's content frame, so the toolbar
        // from the base activity stays above it.
        binding = DataBindingUtil.inflate((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.activity_app_languages, bindingBase.contentFrame, true);
        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle(getString(R.string.app_languages_title));

        dataBaseYSigneHelper = new DataBaseYSignDatasHelper(this);
        List<String> languagesList = Arrays.asList(getResources().getStringArray(R.array.app_languages_text_array));
        for (String lng : languagesList) {
            languageList.add(new LanguageModel(lng, false));
        }

        // find and show app language if exist, otherwise select the first one
        switch (SharedPreferencesUtil.getUserLang(AppLanguageActivity.this).toLowerCase()) {
            case "en":
                languageList.get(0).setSelected(true);
                break;
            case "de":
                languageList.get(1).setSelected(true);
                break;
            default:
                languageList.get(0).setSelected(true);

        }

        setList();

        // show TermsandConditions Dialog if the user has not accepted them yet
        if (dataBaseYSigneHelper.getTAndCReadedFromTableUsers() == 0) {
            showTandC();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    private void setList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setHasFixedSize(true);
        languageAdapter = new AppLanguageAdapter(this, languageList);
        binding.recyclerView.setAdapter(languageAdapter);
    }

    // This util method shows termsAndConditions Dialog
    private void showTandC() {
        TermsAndCondDialog tandcDialog = TermsAndCondDialog.newInstance(this, new TermsAndCondDialog.ButtonDialogAction() {
            @Override
            public void onOKButtonClicked() {
                // Only the OK callback writes the flag; without that click it stays 0.
                dataBaseYSigneHelper.updateTAndCInTableUsersByUserId(1);
            }
        });
        tandcDialog.show(getSupportFragmentManager(), "TermsAndCondDialog");
    }

}
