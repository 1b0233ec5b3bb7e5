/*
 * Shows one contact's profile and offers actions on it: add the contact through the server, start
 * or resume a call, open a chat, rename the contact, and show an info popup. onCreate inflates the
 * layout, wires all five buttons to onClick, creates the database helper and calls setView.
 * setView is called again by the edit path after a rename. Every action works on the shared
 * contactModel field, and edits change that object in place. The message path writes a chat row
 * before it opens the chat screen.
 */
package com.talneRo.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;
import com.talneRo.R;
import com.talneRo.communication.Api;
import com.talneRo.database.DataBaseYSignDatasHelper;
import com.talneRo.databinding.ActivitySingleContactBinding;
import com.talneRo.dialogs.EditUsernameDialog;
import com.talneRo.models.ChatModel;
import com.talneRo.models.ContactModel;
import com.talneRo.models.response.APIError;
import com.talneRo.models.response.LoginData;
import com.talneRo.models.response.ResponseModel;
import com.talneRo.services.CallFloatingViewService;
import com.talneRo.services.ReceiveCallFloatingViewService;
import com.talneRo.utils.AndroidUtils;
import com.talneRo.utils.Constants;
import com.talneRo.utils.ErrorUtils;
import com.talneRo.utils.SharedPreferencesUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SingleContactActivity extends BaseToolbarAppActivity implements View.OnClickListener {

	/**
	 * Set in onCreate before setView runs; every later method reads views through it.
	 */
	protected ActivitySingleContactBinding binding;
	private DataBaseYSignDatasHelper dataBaseYSignHelper;
	/**
	 * Loaded from the "contact" extra by setView only while it is null, so a rename made in this
	 * screen is not overwritten on refresh.
	 */
	private ContactModel contactModel;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing true attaches the layout to the base activity's content frame, under the toolbar
		// that the base class provides.
		binding = DataBindingUtil.inflate(inflater, R.layout.activity_single_contact, bindingBase.contentFrame, true);

		if (getSupportActionBar() != null)
			getSupportActionBar().setTitle(getString(R.string.profile_title));

		binding.call.setOnClickListener(this);
		binding.message.setOnClickListener(this);
		binding.addContact.setOnClickListener(this);
		binding.edit.setOnClickListener(this);
		binding.infoButton.setOnClickListener(this);
		// Must exist before any click can arrive, because the message, edit and add paths all
		// write through it.
		dataBaseYSignHelper = new DataBaseYSignDatasHelper(this);

		setView();
	}

	private void setView() {

		if (contactModel == null)
			contactModel = (ContactModel) getIntent().getSerializableExtra("contact");
		if (contactModel != null) {
			// The extra defaults to false, so if it is missing the add button is shown.
			if (getIntent().getBooleanExtra("isInMyContacts", false))
				binding.addContact.setVisibility(View.GONE);
			else
				binding.addContact.setVisibility(View.VISIBLE);

			AndroidUtils.setNameUsernameForShow(contactModel, binding.name, binding.username);

			// The user id line is filled when the name is non-empty, or when the name is empty but
			// a username exists. If both are empty, the line keeps its previous text. getName must
			// not return null here.
			if (contactModel.getName().isEmpty()) {
				if (contactModel.getUsername() != null && !contactModel.getUsername().isEmpty()) {
					binding.userId.setText(
						String.format(
							getString(R.string.single_contact_text3),
							contactModel.getUserId()
						)
					);
				}
			} else {
				binding.userId.setText(
					String.format(
						getString(R.string.single_contact_text3),
						contactModel.getUserId()
					)
				);
			}

			// Picasso is called only for a non-empty URL; an empty URL leaves the image view as it
			// is.
			if (!contactModel.getAvatarURL().isEmpty())
				Picasso.get().load(contactModel.getAvatarURL()).into(binding.image);

		} else {
			// With no contact model, the add button is hidden and a server error message is shown.
			binding.addContact.setVisibility(View.GONE);
			AndroidUtils.informUser(SingleContactActivity.this, R.string.server_error);
		}
	}

	@Override
	public void onClick(View view) {
		if (view == binding.addContact) {
			addContact(contactModel);
		} else if (view == binding.call) {
			// checkIsInCall yields one of three constants; any other value matches no case and the
			// tap does nothing.
			int callStatus = AndroidUtils.checkIsInCall(SingleContactActivity.this, contactModel.getUserId());
			switch (callStatus) {
				case Constants.NOT_IN_CALL:
					Intent intent = new Intent(SingleContactActivity.this, ICallSActivity.class);
					intent.putExtra("contact", contactModel);
					startActivity(intent);
					break;
				case Constants.IN_CALL_WITH_THIS_USER:
					// A call is already marked busy: reopen the screen of whichever call service is running
					if (AndroidUtils.isMyServiceRunning(CallFloatingViewService.class, SingleContactActivity.this)) {
						Log.e("SERVIS", "vec radi; CallFloatingViewService");
						Intent iCall = new Intent(SingleContactActivity.this, ICallSActivity.class);
						iCall.putExtra("contact", contactModel);
						startActivity(iCall);
					} else if (AndroidUtils.isMyServiceRunning(ReceiveCallFloatingViewService.class, SingleContactActivity.this)) {
						Log.e("SERVIS", "vec radi; ReceiveCallFloatingViewService");
						Intent rCall = new Intent(SingleContactActivity.this, ReceiveCallSActivity.class);
						rCall.putExtra("contact", contactModel);
						startActivity(rCall);
					} else {
						// A call is marked busy but neither call service is running, so the stored
						// busy data is removed and no screen is opened.
						SharedPreferencesUtil.removeBusyCallData(SingleContactActivity.this);
					}
					break;
				case Constants.IN_CALL_WITH_OTHER_USER:
					AndroidUtils.informUser(SingleContactActivity.this, R.string.toast_in_call);
					break;
			}
		} else if (view == binding.message) {
			ChatModel chatModel = new ChatModel();

			// requireNonNull throws NullPointerException when no user id is stored, so a chat row
			// is never written without an owner.
			chatModel.setChat_owner(Objects.requireNonNull(SharedPreferencesUtil.getUserId(SingleContactActivity.this)));
			chatModel.setChat_with_contact_id(contactModel.getUserId());
			Calendar calendar = Calendar.getInstance();
			// The pattern gives zero-padded 24-hour fields in the device's default locale and time
			// zone, for example seconds 7 become "07".
			@SuppressLint("SimpleDateFormat") SimpleDateFormat mdformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
			String datetime = mdformat.format(new Date(calendar.getTimeInMillis()));
			chatModel.setMsg_time(datetime);
			chatModel.setMsg_seen(0);

			// The chat row is updated or inserted before ChatActivity is started.
			dataBaseYSignHelper.updateOrInsertNewChatInTableChat(chatModel, contactModel);

			Intent intent = new Intent(SingleContactActivity.this, ChatActivity.class);
			// REORDER_TO_FRONT brings an existing ChatActivity instance to the front instead of
			// stacking a second one.
			intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			intent.putExtra("contact", contactModel);
			startActivity(intent);
		} else if (view == binding.edit) {
			EditUsernameDialog.newInstance(SingleContactActivity.this, contactModel, getString(R.string.contacts_page_text_7), new EditUsernameDialog.ButtonDialogAction() {
				@Override
				public void onOKButtonClicked(ContactModel contactModelNew) {
					// Only the username is copied from the dialog result. It is then saved by user
					// id, and setView redraws the name labels.
					contactModel.setUsername(contactModelNew.getUsername());
					dataBaseYSignHelper.updateUsernameInTableContactsByUserId(contactModel);
					setView();
				}

			}).show(getSupportFragmentManager(), "EditUsernameDialog");
		} else if (view == binding.infoButton) {
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View popupView = inflater.inflate(R.layout.popup_info, null);

			TextView titleTV = popupView.findViewById(R.id.info_title);
			TextView textTV = popupView.findViewById(R.id.info_text);

			titleTV.setText(R.string.single_contact_text1);
			textTV.setText(R.string.single_contact_text2);
			// create the popup window
			final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
			// A background drawable is set so that outside touches can dismiss the popup on older
			// Android versions.
			popupWindow.setBackgroundDrawable(getDrawable(android.R.drawable.dialog_holo_light_frame));
			// show the popup window
			popupWindow.showAtLocation(binding.infoButton, Gravity.CENTER, 10, 0);
			// dismiss the popup window when touched
			popupView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Any touch inside the popup closes it; returning true consumes the event.
					popupWindow.dismiss();
					return true;
				}
			});
		}
	}

	/**
	 * Sends the contact id to the server. If the call succeeds and the response has a contact
	 * list, it stores that list for the current user, saves this model's username again and closes
	 * the screen. A successful response with a null list leaves the screen open and does nothing
	 * else.
	 */
	private void addContact(final ContactModel contactModel) {

		JsonObject contact = new JsonObject();
		// The numeric id is sent as a JSON string, for example 42 becomes "42".
		contact.addProperty("contactId", String.valueOf(contactModel.getUserId()));

		Log.e("addContact", String.valueOf(contact));

		Api.getApiAuthClient(SingleContactActivity.this).addContact(contact).enqueue(new Callback<ResponseModel<LoginData>>() {
			@Override
			public void onResponse(@NonNull Call<ResponseModel<LoginData>> call, @NonNull Response<ResponseModel<LoginData>> response) {

				Log.e("ovde", "daaa");

				if (response.isSuccessful()) {
					Log.e("usepso", "daaa");
					if (response.body().getData().getContacts() != null) {
						Log.e("usepso", "daaa");

						dataBaseYSignHelper.updateOrInsertContactsInTableCotacts(response.body().getData().getContacts(), SharedPreferencesUtil.getUserId(SingleContactActivity.this));
						// Runs after the list upsert, so this model's username is the last value
						// written for this user id.
						dataBaseYSignHelper.updateUsernameInTableContactsByUserId(contactModel);
						finish();
					}
				} else {
					Log.e("neuspesno", "daaa");

					APIError parsedError = ErrorUtils.parseErrortoString(response);
					// Only the first error entry is checked; status 10 shows its own message
					// before the general server error.
					if (parsedError.getErrors().get(0).getStatus() == 10) {
						AndroidUtils.informUser(SingleContactActivity.this, R.string.add_contact_text7);
						onFailure(call, new Throwable());
					} else
						onFailure(call, new Throwable());
				}
			}

			@Override
			public void onFailure(@NonNull Call<ResponseModel<LoginData>> call, @NonNull Throwable t) {
				Log.e("onFailure", String.valueOf(t.getMessage()));
				AndroidUtils.informUser(SingleContactActivity.this, R.string.server_error);
			}
		});
	}
}
