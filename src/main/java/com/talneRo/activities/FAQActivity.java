/*
 * Shows a static FAQ screen: the layout is inflated into the toolbar parent's content frame, and
 * the action bar gets the FAQ title.
 */
package com.talneRo.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.talneRo.R;
import com.talneRo.databinding.ActivityFaqBinding;

public class FAQActivity extends BaseToolbarAppActivity {

    protected ActivityFaqBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Attaches to the base activity's content frame instead of replacing the whole window
        // content.
        binding = DataBindingUtil.inflate((LayoutInflater) this.getSystemService(Activity.LAYOUT_INFLATER_SERVICE),
                R.layout.activity_faq, bindingBase.contentFrame, true);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.faq_title));
        }
    }

}
