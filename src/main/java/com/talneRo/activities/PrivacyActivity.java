/*
 * Fills a list with the titles from a string array resource and hands them to PrivacyAdapter,
 * which decides what each row does. Beyond the binding, this screen keeps no state of its own.
 */
package com.talneRo.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talneRo.R;
import com.talneRo.adapters.PrivacyAdapter;
import com.talneRo.databinding.ActivityPrivacyAndSecurityBinding;

import java.util.Arrays;

/**
 * Privacy settings: blocked users, and who can reach the user.
 */
public class PrivacyActivity extends BaseToolbarAppActivity {

    protected ActivityPrivacyAndSecurityBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.activity_privacy_and_security, bindingBase.contentFrame, true);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.privacy_title));
        }

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the rows in resource order, so reordering the array reorders the
        // screen.
        binding.recyclerView.setAdapter(new PrivacyAdapter(this, Arrays.asList(getResources().getStringArray(R.array.privacy_title_array))));
    }
}
