package com.talneRo.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;

import com.talneRo.R;
import com.talneRo.databinding.ActivityBaseBinding;

/**
 * Base of the screens with a toolbar and a back arrow: subclasses inflate their layout into
 * bindingBase.contentFrame and set the toolbar title.
 */
public class BaseToolbarAppActivity extends BaseAppActivity {

    protected ActivityBaseBinding bindingBase;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindingBase = DataBindingUtil.setContentView(this, R.layout.activity_base);
        setSupportActionBar(bindingBase.toolBar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
