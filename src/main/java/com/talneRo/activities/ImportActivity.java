/*
 * Shows the import screen and wires its button clicks to one handler. It also requests the
 * Firebase instance ID token without blocking and stores it in a field.
 */
package com.talneRo.activities;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.talneRo.R;
import com.talneRo.databinding.ActivityImportBinding;

public class ImportActivity extends BaseAppActivity implements View.OnClickListener {
    protected ActivityImportBinding binding;
    /**
     * Stays an empty string until the token request succeeds; a failed request leaves it empty.
     */
    private String token = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_import);

        // Passing the activity ties the listener to its lifecycle, so the listener is removed when
        // the activity stops.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(this, new OnSuccessListener<InstanceIdResult>() {
                    @Override
                    public void onSuccess(InstanceIdResult instanceIdResult) {
                        token = instanceIdResult.getToken();

                    }
                });


        binding.importBtn.setOnClickListener(this);
        binding.dontHaveOne.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Each view is matched by identity against the binding's views.
        if (v==binding.importBtn) {

        } else if (v == binding.dontHaveOne) {

        } else if (v== binding.settingsBtn) {

        }
    }

}
