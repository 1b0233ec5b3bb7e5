/*
 * Shows the lost-connection screen for one contact, with the contact's display name and avatar.
 * The contact arrives in the intent as the serializable extra "contact", and the layout is filled
 * in onCreate and again on each onResume. A new intent for the same user only refreshes the
 * layout, while one for a different user finishes this instance and starts a fresh one. Recall
 * checks the current call state and routes to the outgoing or incoming call screen, or tells the
 * user they are busy. End call closes the screen, first opening the contacts screen when this is
 * the task's root.
 */
package com.talneRo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.squareup.picasso.Picasso;
import com.talneRo.R;
import com.talneRo.database.DataBaseYSignDatasHelper;
import com.talneRo.databinding.ActivityCallConnectionLostBinding;
import com.talneRo.models.ContactModel;
import com.talneRo.services.CallFloatingViewService;
import com.talneRo.services.ReceiveCallFloatingViewService;
import com.talneRo.utils.AndroidUtils;
import com.talneRo.utils.Constants;
import com.talneRo.utils.SharedPreferencesUtil;

public class ConnectionLostActivity extends BaseAppActivity implements View.OnClickListener {

    protected ActivityCallConnectionLostBinding binding;
    private ContactModel contactModel;
    private DataBaseYSignDatasHelper dataBaseYSignHelper;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_call_connection_lost);

        Intent getCallingIntent = getIntent();
        // Every later method reads contactModel, so callers must supply this extra.
        this.contactModel = (ContactModel) getCallingIntent.getSerializableExtra("contact");

        dataBaseYSignHelper = new DataBaseYSignDatasHelper(this);

        setConnectionLostLayout();

        binding.endCall.setOnClickListener(this);
        binding.recall.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        setConnectionLostLayout();
    }


    //&&       Connection Lost CALL        &&//
    public void setConnectionLostLayout() {
        String contactName = AndroidUtils.getNameUsernameForShow(contactModel);
        binding.name.setText(contactName);
        // The avatar is loaded only for a non-empty URL, and Picasso fills the picture view
        // asynchronously.
        if (!contactModel.getAvatarURL().isEmpty()) {
            Picasso.get()
                    .load(contactModel.getAvatarURL())
                    .into(binding.picture);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ContactModel contactModel = (ContactModel) intent.getSerializableExtra("contact");
        // Users are compared by user id.
        if (contactModel.getUserId().equals(this.contactModel.getUserId())){
            // same user, only refresh the layout
            Log.e("ITENT", "onNewIntent; isti user");
            setConnectionLostLayout();
        }else {
            Log.e("ITENT", "onNewIntent; drugi user");
            this.contactModel = contactModel;

            // restart this activity for the new user
            Intent i = new Intent(ConnectionLostActivity.this, ConnectionLostActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // The new instance gets the new contact through the same extra that onCreate reads.
            i.putExtra("contact", contactModel);
            this.finish();
            startActivity(i);
        }

    }

    @Override
    public void onClick(View view) {
        if (view == binding.recall) {
            // check whether a call is already in progress and inform the user
            int isInCall = AndroidUtils.checkIsInCall(this, contactModel.getUserId());
            // Returns one of the three constants handled below, and any other value leaves the
            // screen unchanged.
            switch (isInCall) {
                case Constants.IN_CALL_WITH_THIS_USER:
                    // Which floating service is running decides whether the outgoing or the
                    // incoming call screen is reopened for this contact.
                    if (AndroidUtils.isMyServiceRunning(CallFloatingViewService.class, this)) {
                        // call service already running -> show its activity
                        Log.e("SERVIS", "vec radi; CallFloatingViewService");
                        Intent iCallS = new Intent(this, ICallSActivity.class);
                        iCallS.putExtra("contact", this.contactModel);
                        this.finish();
                        startActivity(iCallS);
                    } else if (AndroidUtils.isMyServiceRunning(ReceiveCallFloatingViewService.class, this)) {
                        Log.e("SERVIS", "vec radi; ReceiveCallFloatingViewService");
                        Intent receiveCallS = new Intent(this, ReceiveCallSActivity.class);
                        receiveCallS.putExtra("contact", this.contactModel);
                        this.finish();
                        startActivity(receiveCallS);
                    } else {
                        // no call service running, so the stored busy data is stale
                        SharedPreferencesUtil.removeBusyCallData(this);
                    }
                    break;
                case Constants.NOT_IN_CALL:
                    Intent iCallS = new Intent(this, ICallSActivity.class);
                    iCallS.putExtra("contact", this.contactModel);
                    // Finishing before starting the call screen keeps this screen out of the back
                    // stack.
                    this.finish();
                    startActivity(iCallS);
                    break;
                case Constants.IN_CALL_WITH_OTHER_USER:
                    AndroidUtils.informUser(this, R.string.toast_in_call);
                    break;
            }
        } else if (view == binding.endCall) {
            // If this activity is alone in its task, finishing it would leave the app with no
            // screen, so the contacts screen is started first.
            if (isTaskRoot()) {
                Intent ic = new Intent(this, ContactsActivity.class);
                ic.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(ic);
            }

            this.finish();
        }
    }

}
