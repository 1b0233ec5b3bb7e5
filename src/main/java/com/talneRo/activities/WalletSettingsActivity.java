/*
 * Shows the wallet settings as a list whose rows are the titles in the wallet_settings_title_array
 * resource, drawn by one WalletSettinsAdapter. onCreate builds that adapter through setLayout; the
 * public methods only forward to it, so they depend on onCreate having run first.
 */
package com.talneRo.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talneRo.R;
import com.talneRo.adapters.WalletSettinsAdapter;
import com.talneRo.database.DataBaseYSignDatasHelper;
import com.talneRo.databinding.ActivityWalletSettingsBinding;

import java.util.Arrays;

public class WalletSettingsActivity extends BaseToolbarAppActivity implements View.OnClickListener {

    protected ActivityWalletSettingsBinding binding;

    private DataBaseYSignDatasHelper dataBaseYSignHelper;


    private WalletSettinsAdapter walletSettinsAdapter = null;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.binding = DataBindingUtil.inflate(inflater, R.layout.activity_wallet_settings, bindingBase.contentFrame, true);
        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle(getString(R.string.wallet_settings_title));

        dataBaseYSignHelper = new DataBaseYSignDatasHelper(WalletSettingsActivity.this);

        setLayout();

    }

    private void setLayout() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        binding.settingsRecyclerView.setLayoutManager(mLinearLayoutManager);
        binding.settingsRecyclerView.setHasFixedSize(true);

        // Row count and order follow the string array resource; the adapter receives a fixed-size
        // list view of that array.
        walletSettinsAdapter = new WalletSettinsAdapter(this, Arrays.asList(getResources().getStringArray(R.array.wallet_settings_title_array)));
        binding.settingsRecyclerView.setAdapter(walletSettinsAdapter);

    }

    public void populateCurrencyList() {
        walletSettinsAdapter.populateCurrencyList();
    }

    public void refreshWalletSettingsAdapter() {
        // Only position 0 is redrawn; the other rows keep their current views.
        walletSettinsAdapter.notifyItemChanged(0);
    }

    public void dismissPopup() {
        walletSettinsAdapter.dismissPopup();
    }



    @Override
    public void onClick(View view) {

    }
}
