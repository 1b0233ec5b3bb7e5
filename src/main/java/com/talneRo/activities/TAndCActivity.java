/*
 * Terms and conditions screen: it inflates a static layout into the base activity's content frame
 * and sets the toolbar title, with no other behavior.
 */
package com.talneRo.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.talneRo.R;
import com.talneRo.databinding.ActivityTAndCBinding;

public class TAndCActivity extends BaseToolbarAppActivity {

    protected ActivityTAndCBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_t_and_c, bindingBase.contentFrame, true);

        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle(getString(R.string.terms_and_condition_title));
    }
}
