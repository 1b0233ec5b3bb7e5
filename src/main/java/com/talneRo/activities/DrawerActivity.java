/*
 * Runs the main screen's side drawer, which shows the signed-in user's name or id, their avatar
 * and a list of labels from a string array, and wires the drawer's logout, settings and QR
 * buttons. On creation it asks for the draw-over-other-apps permission if needed, fetches the
 * Firebase instance token into `token` for a later logout request, shows the terms dialog while
 * the local database flag is still 0, and builds the drawer. A local broadcast receiver,
 * registered from onStart to onStop, rebuilds the drawer on each "unseenMsgOrMissCall" broadcast.
 * An avatar change goes from the photo dialog through a permission check and an image picker to an
 * upload whose success rewrites the stored login data. Denied permissions are routed, by request
 * code, to an explain dialog or a go-to-settings dialog.
 */
package com.talneRo.activities;

import android.Manifest;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.common.collect.Lists;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;
import com.talneRo.R;
import com.talneRo.adapters.DrawerAdapter;
import com.talneRo.communication.Api;
import com.talneRo.communication.RetrofitLoadingCallback;
import com.talneRo.database.DataBaseYSignDatasHelper;
import com.talneRo.databinding.ActivityDrawerBinding;
import com.talneRo.dialogs.ChangeProfilePhotoDialog;
import com.talneRo.dialogs.DrawOverOtherApsDialog;
import com.talneRo.dialogs.ExplainPermissionDenyDialog;
import com.talneRo.dialogs.LogOutDialog;
import com.talneRo.dialogs.SendInSettingsPermissionDenyDialog;
import com.talneRo.dialogs.TermsAndCondDialog;
import com.talneRo.dialogs.UploadPhotoDialog;
import com.talneRo.imagePicker.PickerBuilder;
import com.talneRo.models.response.APIError;
import com.talneRo.models.response.ErrorsModel;
import com.talneRo.models.response.LoginData;
import com.talneRo.models.response.ResponseModel;
import com.talneRo.services.CallFloatingViewService;
import com.talneRo.services.ReceiveCallFloatingViewService;
import com.talneRo.utils.AndroidUtils;
import com.talneRo.utils.Constants;
import com.talneRo.utils.ErrorUtils;
import com.talneRo.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DrawerActivity extends BaseAppActivity {

    /**
     * Binding for activity_drawer; every drawer view below is reached through it, and it is
     * protected so subclasses can reach the same views.
     */
    protected ActivityDrawerBinding  bindingDrawer;
    /**
     * Replaced in setDrawerLayout by the fixed-size list from Arrays.asList, so items must not be
     * added to or removed from it after that call.
     */
    private List<String> drawerItems = Lists.newArrayList();
    /**
     * Filled only by the asynchronous Firebase success callback in onCreate; a logout confirmed
     * before that callback runs sends this initial value as the token.
     */
    private String token="";
    /**
     * Counts back presses inside a two-second window; reset to 0 by the delayed task posted in
     * onBackPressed.
     */
    private int backPresd =0;
    /**
     * Local database helper, created in onCreate and read there for the terms-accepted flag.
     */
    private DataBaseYSignDatasHelper dataBaseySignHelper;
    /**
     * Created in onCreate, registered in onStart and unregistered in onStop, so the same object
     * must be held across that pair of calls.
     */
    private BroadcastReceiver receiver;
    /**
     * Rebuilt from scratch on every setDrawerLayout call, so any state the adapter holds does not
     * survive a broadcast.
     */
    private DrawerAdapter drawerAdapter = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DataBindingUtil inflates the layout and sets it as the content view in one step, so
        // bindingDrawer must be assigned before any method below touches a view.
        bindingDrawer = DataBindingUtil.setContentView(this, R.layout.activity_drawer);

        setSupportActionBar(bindingDrawer.toolBar);

        // region add toolBar custom
        setSupportActionBar(bindingDrawer.toolBar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            // Replaces the up arrow with the menu icon; a tap on it arrives as android.R.id.home
            // in onOptionsItemSelected, which opens the drawer.
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu);       //add drawer icon
            getSupportActionBar().setTitle("");
        }
        // endregion

        askForDrawOverOtherApp();
        // region create DataBaseDatas object
        dataBaseySignHelper = new DataBaseYSignDatasHelper(this);
        // endregion

        // region onDrawerClicks
        onDrawerClicks();
        //endregion

        // region get Device Token
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(this, new OnSuccessListener<InstanceIdResult>() {
            @Override
            public void onSuccess(InstanceIdResult instanceIdResult) {
                // The listener is registered with this activity as its scope, so the Tasks library
                // drops it when the activity stops and the token is then never set by this call.
                token = instanceIdResult.getToken();
            }
        });
        //endregion

        // region get dialog Terms And Conditions
            if(dataBaseySignHelper.getTAndCReadedFromTableUsers()==0){
                //close all dialog
                //region close all dialog
                List<Fragment> fragments = getSupportFragmentManager().getFragments();
                // Any TermsAndCondDialog already held by the fragment manager, for example one
                // restored after recreation, is dismissed first so that only the new one below
                // stays on screen.
                Log.e("fragments", "fragments.size: " + fragments.size());
                if (fragments.size() > 0) {
                    for (Fragment fragment : fragments) {
                        //region TermsAndCondDialog
                        if (fragment instanceof TermsAndCondDialog)
                            ((TermsAndCondDialog) fragment).dismiss();
                    //endregion
                    }
                }
                //endregion
                TermsAndCondDialog.newInstance(this, new TermsAndCondDialog.ButtonDialogAction() {
                    @Override
                    public void onOKButtonClicked() {
                        // Writes 1 as the read flag; the check above compares against 0, so later
                        // launches skip the dialog once the user has confirmed.
                        dataBaseySignHelper.updateTAndCInTableUsersByUserId(1);
                    }
                }).show(getSupportFragmentManager(), "TermsAndCondDialog");
            }
        // endregion

        setDrawerLayout();


        //Broadcast Receiver
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Any matching broadcast rebuilds the whole drawer, re-reading name, avatar and
                // labels from storage.
                setDrawerLayout();
            }
        };

    }

    @Override
    protected void onStart() {
        super.onStart();                                                //Broadcast Receiver
        // Registered only while the activity is started, so broadcasts sent while it is stopped
        // are missed and the drawer refreshes only on the next broadcast or recreation.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("unseenMsgOrMissCall"));
    }

    @Override
    protected void onStop() {
        super.onStop();                                                 //Broadcast Receiver
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    @Override
    public void onBackPressed() {
        // First press: the count becomes 1, a hint is shown and a reset to 0 is posted 2000 ms
        // later. A second press inside that window makes it 2 and the default back handling runs.
        // After the reset, the next press counts as a first press again.
        backPresd++;
        if(backPresd==1){
            AndroidUtils.informUser(this,R.string.clickg_to_exit);
            // The Handler is bound to the looper of the thread it is made on, which here is the UI
            // thread, so the reset runs there.
            new Handler().postDelayed(()-> backPresd=0, 2000);
        }else if (backPresd>1)
            super.onBackPressed();
    }






    //region AlertDialog shows message to draw over other applications
    private void askForDrawOverOtherApp() {
        // Settings.canDrawOverlays exists only from API 23 (M); the version test is checked first,
        // so it is never called on older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            //region close all dialog
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            // Old copies of this dialog are dismissed first, as in onCreate, so repeated calls do
            // not stack them.
            Log.e("fragments", "fragments.size: " + fragments.size());
            if (fragments.size() > 0) {
                for (Fragment fragment : fragments) {
                    //region DrawOverOtherApsDialog
                    if (fragment instanceof DrawOverOtherApsDialog)
                        ((DrawOverOtherApsDialog) fragment).dismiss();
                //endregion
                }
            }
            //endregion
            DrawOverOtherApsDialog.newInstance(this,false, new DrawOverOtherApsDialog.ButtonDialogAction() {
                @Override
                public void onOKButtonClicked() {
                    // Opens the system overlay-permission page scoped to this package through the
                    // "package:" URI; the result comes back under
                    // CODE_DRAW_OVER_OTHER_APP_PERMISSION.
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent,Constants.CODE_DRAW_OVER_OTHER_APP_PERMISSION);
                }

                // Cancel does nothing here, but the check runs again on every onCreate, so the
                // dialog reappears until the permission is granted.
                @Override
                public void onCancelButtonClicked() {

                }
            }).show(getSupportFragmentManager(), "DrawOverOtherApsDialog");
        }
    }
    //endregion





    // region onDrawerClicks
    private void onDrawerClicks() {
        // A tap on the avatar opens the change/delete dialog, passing the tapped view on to the
        // dialogs that follow.
        bindingDrawer.itemImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //change photo
                changeDialog(v);
            }
        });
        bindingDrawer.logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //region LogOut
                if (SharedPreferencesUtil.isBusy(DrawerActivity.this) != null) {
                    //region Check if is on call
                    if (AndroidUtils.isMyServiceRunning(CallFloatingViewService.class, DrawerActivity.this)) {
                        AndroidUtils.informUser(DrawerActivity.this, R.string.toast_cant_logout); // an alert
                    } //endregion
                    //region Check if receive a call
                    else if (AndroidUtils.isMyServiceRunning(ReceiveCallFloatingViewService.class, DrawerActivity.this))
                        AndroidUtils.informUser(DrawerActivity.this, R.string.toast_cant_logout); // an alert
                    //endregion
                    else {
                        //region isBusy => InTimer (canLogOut) => IS OFF CALL
                        //remove timer and data
                        SharedPreferencesUtil.removeBusyCallData(DrawerActivity.this);
                        // Only the OK button is handled; dismissing the dialog leaves the user
                        // logged in.
                        LogOutDialog.newInstance(DrawerActivity.this, new LogOutDialog.ButtonDialogAction() {
                            @Override
                            public void onOKButtonClicked() {
                                //region OK LOGOUT
                                logOut();
                                //endregion
                            }
                        }).show(getSupportFragmentManager(), "LogOutDialog");
                        //endregion
                    }
                    //endregion
                } else {
                    //region NO BUSY Call
                    LogOutDialog.newInstance(DrawerActivity.this, new LogOutDialog.ButtonDialogAction() {
                        @Override
                        public void onOKButtonClicked() {
                            //region OK LOGOUT TEXT
                            logOut();
                            //endregion
                        }
                    }).show(getSupportFragmentManager(), "LogOutDialog");
                    //endregion
                }
                //endregion
            }
        });
        // The settings, my-QR-code and scan-QR-code buttons each start their activity on top of
        // this one without finishing it.
        bindingDrawer.settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent settings = new Intent(DrawerActivity.this, SettingsActivity.class);
                startActivity(settings);
            }
        });
        bindingDrawer.myQrCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myQrCode = new Intent(DrawerActivity.this, MyQrCodeActivity.class);
                startActivity(myQrCode);
            }
        });
        bindingDrawer.scannQrCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent scannQrCode = new Intent(DrawerActivity.this, ScannQrCodeActivity.class);
                startActivity(scannQrCode);
            }
        });
    }
    // endregion

    // region drawer Layout
    public void setDrawerLayout() {
        // Starts from a fresh list and a null adapter, then fills both again, so calling it twice
        // simply replaces the old adapter.
        drawerItems = Lists.newArrayList();
        drawerAdapter = null;
        // Labels come from the drawer_text_array resource in resource order; the adapter receives
        // exactly this list.
        drawerItems = Arrays.asList(getResources().getStringArray(R.array.drawer_text_array));
        //region set KeyDigits
        String keyDigits = Objects.requireNonNull(SharedPreferencesUtil.getLoginData(this)).getName();
        if(keyDigits!=null) {
            if (keyDigits.isEmpty())
                keyDigits = Objects.requireNonNull(SharedPreferencesUtil.getLoginData(this)).getUserId();
        }else{
            keyDigits = Objects.requireNonNull(SharedPreferencesUtil.getLoginData(this)).getUserId();
        }
        bindingDrawer.keyDigits.setText(keyDigits);
        //endregion

        //region set  item image
        bindingDrawer.itemImage.setImageDrawable(null);
        // A non-empty stored avatar URL is loaded asynchronously into the view; an empty one
        // leaves the view with no image.
        if(!Objects.requireNonNull(SharedPreferencesUtil.getLoginData(this)).getAvatarURL().isEmpty()){
            Picasso.get().load(Objects.requireNonNull(SharedPreferencesUtil.getLoginData(this)).getAvatarURL())
                    .into(bindingDrawer.itemImage);
        }else{
            bindingDrawer.itemImage.setImageDrawable(null);
        }
        //endregion

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        bindingDrawer.drawerRecyclerView.setLayoutManager(layoutManager);
        // setHasFixedSize lets RecyclerView skip re-measuring itself when item contents change,
        // since the list size only changes through a full rebuild here.
        bindingDrawer.drawerRecyclerView.setHasFixedSize(true);
        drawerAdapter = new DrawerAdapter(this, drawerItems);
        bindingDrawer.drawerRecyclerView.setAdapter(drawerAdapter);
    }
    // endregion


    //region Change image
    private void changeDialog(View parentView) {
        ChangeProfilePhotoDialog.newInstance(parentView,new ChangeProfilePhotoDialog.ButtonDialogAction() {
            @Override
            public void onChangeClicked() {
                // The picker runs only when both CAMERA and READ_EXTERNAL_STORAGE are granted;
                // otherwise group 1 is requested, and a later grant does not reopen the picker, so
                // the user taps again.
                if (ContextCompat.checkSelfPermission(DrawerActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(DrawerActivity.this,
                                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    openImageChangeDialog(parentView);
                } else
                    askForPermissions(1);
            }

            @Override
            public void onDeleteClicked() {
                // Delete goes straight to the server call with no confirmation step.
                removeAvatar();
            }
        }).show(getSupportFragmentManager(), "ChangeProfilePhotoDialog");
    }


    //region openImageChangeDialog
    private void openImageChangeDialog(View parentView) {
    //region openImageChangeDialog
        UploadPhotoDialog.newInstance(parentView,Gravity.BOTTOM,new UploadPhotoDialog.ButtonDialogAction() {
            @Override
            public void onCameraClicked() {
                new
                        PickerBuilder(DrawerActivity.this, PickerBuilder.SELECT_FROM_CAMERA)   //PICK PICTURE FROM CAMERA
                        .setOnImageReceivedListener(new PickerBuilder.onImageReceivedListener() {
                            @Override
                            public void onImageReceived(Uri imageUri) {
                                try {
                                    // getBitmap reads the whole image into memory; if it throws
                                    // IOException, nothing is uploaded and no message is shown.
                                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                                    saveAvatar(bitmap);
                                }catch (IOException ignored){}

                            }
                        }).setCropScreenColor(getResources().getColor(R.color.colorAccent))
                        .start();
            }

            @Override
            public void onGalleryClicked() {
                // Same flow as the camera branch, but the picker takes the image from the gallery.
                new PickerBuilder(DrawerActivity.this, PickerBuilder.SELECT_FROM_GALLERY)
                        .setOnImageReceivedListener(new PickerBuilder.onImageReceivedListener() {
                            @Override
                            public void onImageReceived(Uri imageUri) {
                                try {
                                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                                    saveAvatar(bitmap);
                                }catch (IOException ignored){}
                            }
                        }).setCropScreenColor(getResources().getColor(R.color.colorAccent))
                        .start();
            }
        }).show(getSupportFragmentManager(), "UploadPhotoDialogTag");
    }

    //region removeAvatar
    private void removeAvatar(){
        // Uses the authenticated API client; the callback runs on the main thread through
        // Retrofit's Android callback executor, so views can be touched in it directly.
        Api.getApiAuthClient(this).removeAvatar().enqueue(new Callback<ResponseModel<Object>>() {
            @Override
            public void onResponse(Call<ResponseModel<Object>> call, Response<ResponseModel<Object>> responseApi) {
                if (responseApi.isSuccessful()) {
                    Log.e("removeAvatar", "Daaa");
                    // The stored avatar URL does not change on removal, so the cached entry is
                    // evicted to make the reload below fetch from the network rather than show the
                    // old cached image.
                    Picasso.get().invalidate(Objects.requireNonNull(SharedPreferencesUtil.getLoginData(DrawerActivity.this)).getAvatarURL());

                    //region set Image
                    //set avatar image
                    Picasso.get().load(Objects.requireNonNull(SharedPreferencesUtil.getLoginData(DrawerActivity.this)).getAvatarURL())
                            .into(bindingDrawer.itemImage);
                    //endregion
                } else {
                    //region error
                    APIError message = ErrorUtils.parseErrortoString(responseApi);
                    // Only the first error entry is read; its message and status are logged.
                    Log.e("errorMsg", String.valueOf(message.getErrors().get(0).getMsg()));
                    Log.e("errorStatus", String.valueOf(message.getErrors().get(0).getStatus()));

                    // Status 10 shows the add_contact_text7 message before the shared failure
                    // path; every other status goes straight to onFailure, which here also shows
                    // server_error, so status 10 shows two messages.
                    if (message.getErrors().get(0).getStatus() != 10 )
                        onFailure(call, new Throwable());
                    else {
                        AndroidUtils.informUser(DrawerActivity.this, R.string.add_contact_text7); // an alert
                        onFailure(call, new Throwable());
                    }
                    //endregion
                }
            }
            @Override
            public void onFailure(Call<ResponseModel<Object>> call, Throwable t) {
                // Also reached directly on network failure; both paths show the same server_error
                // message.
                Log.e("onFailure", String.valueOf(t.getMessage()));
                AndroidUtils.informUser(DrawerActivity.this, R.string.server_error); // an alert
            }
        });
    }
    //endregion
    //region saveAvatar
    private void saveAvatar(Bitmap bitmap) {
        // Converts the bitmap into a multipart part under the form name "avatar"; the logs below
        // print its body, headers and content type.
        MultipartBody.Part body = AndroidUtils.convertBitmapAndSetMultipartName(this,bitmap,"avatar");

        Log.e("saveAvatar", "saveAvatar");
        Log.e("body", String.valueOf(body));
        Log.e("body.body()", String.valueOf(body.body()));
        Log.e("headers", String.valueOf(body.headers()));
        Log.e("contentType", String.valueOf(body.body().contentType()));
        //region save Avatar  put image avatar/set
        Api.getApiAuthClient(this).setAvatar(body).enqueue(new RetrofitLoadingCallback<ResponseModel<Object>>(this,R.string.uploading,new Callback<ResponseModel<Object>>() {
            @Override
            public void onResponse(Call<ResponseModel<Object>> call, Response<ResponseModel<Object>> responseApi) {
                if (responseApi.isSuccessful()) {
                    // The old cached image for the stored URL is evicted so that later loads of
                    // that URL in setDrawerLayout fetch the new image.
                    Picasso.get().invalidate(Objects.requireNonNull(SharedPreferencesUtil.getLoginData(DrawerActivity.this)).getAvatarURL());

                    //region set Image
                    //set avatar image
                    bindingDrawer.itemImage.setImageBitmap(bitmap);
                    bindingDrawer.itemImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

                    //region Change avatar url
                    LoginData loginData = SharedPreferencesUtil.getLoginData(DrawerActivity.this);
                    // The new URL is the AVATAR_URL system property, or the default prefix when it
                    // is unset, followed by the user id; user id "42" gives that prefix plus "42".
                    // Saving it makes later setDrawerLayout calls load this URL.
                    loginData.setAvatarURL(System.getProperty("AVATAR_URL", "https://api.example:4000/avatar/400/")+loginData.getUserId());
                    SharedPreferencesUtil.saveLoginData(DrawerActivity.this, loginData);
                    //endregion
                    //endregion
                } else {
                    //region error
                    APIError message = ErrorUtils.parseErrortoString(responseApi);
                    Log.e("errorMsg", String.valueOf(message.getErrors().get(0).getMsg()));
                    Log.e("errorStatus", String.valueOf(message.getErrors().get(0).getStatus()));

                    // Same status-10 split as removeAvatar, but onFailure here only logs, so only
                    // status 10 shows a message to the user.
                    if (message.getErrors().get(0).getStatus() != 10 )
                        onFailure(call, new Throwable());
                    else {
                        AndroidUtils.informUser(DrawerActivity.this, R.string.add_contact_text7); // an alert
                        onFailure(call, new Throwable());
                    }
                    //endregion
                }
            }

            @Override
            public void onFailure(Call<ResponseModel<Object>> call, Throwable t) {
                // Failures of the upload are only logged.
                Log.e("saveAvatar", "fail");
            }

        }));
        //endregion
    }
    //endregion
    //endregion
    // region logOut method
    private void logOut(){
        //region Json Object
        JsonObject jsonObject = new JsonObject();
        // The server receives the device token together with the platform name "android".
        jsonObject.addProperty("token",token);
        jsonObject.addProperty("device","android");
        //endregion
        Api.getApiAuthClient(this).logOut(jsonObject).enqueue(new Callback<ResponseModel<Object>>() {
            @Override
            public void onResponse(Call<ResponseModel<Object>> call, Response<ResponseModel<Object>> responseApi) {
                if (responseApi.isSuccessful()) {

                    Log.e("lOGOUT", "DAAAA");
                    // Removes every notification this app has posted before leaving the signed-in
                    // screens.
                    NotificationManager nm =(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    nm.cancelAll();

                    //region remove login data
                    SharedPreferencesUtil.removeLoginData(DrawerActivity.this);
                    //endregion
                    //region NEXT ACTIVITY
                    Intent login_activity = new Intent(DrawerActivity.this, LoginActivity.class);
                    // CLEAR_TASK with NEW_TASK empties the task, so the back button cannot return
                    // to this drawer after logout.
                    login_activity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                            Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(login_activity);
                    finish();
                    //endregion
                } else {
                    //region error
                    APIError message = ErrorUtils.parseErrortoString(responseApi);
                    Log.e("errorMsg", String.valueOf(message.getErrors().get(0).getMsg()));
                    Log.e("errorStatus", String.valueOf(message.getErrors().get(0).getStatus()));

                    // Same error split as in removeAvatar: a server_error message always shows,
                    // and status 10 also shows add_contact_text7.
                    if (message.getErrors().get(0).getStatus() != 10 )
                        onFailure(call, new Throwable());
                    else {
                        AndroidUtils.informUser(DrawerActivity.this, R.string.add_contact_text7); // an alert
                        onFailure(call, new Throwable());
                    }
                    //endregion
                }
            }
            @Override
            public void onFailure(Call<ResponseModel<Object>> call, Throwable t) {
                Log.e("onFailure", String.valueOf(t.getMessage()));
                AndroidUtils.informUser(DrawerActivity.this, R.string.server_error); // an alert
            }
        });
    }

    //endregion


    //region onOptionsItem
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the home button, the menu icon set in onCreate, is handled; the keyboard is hidden
        // before the drawer slides in from the start edge.
        switch (item.getItemId()) {
            case android.R.id.home:
                AndroidUtils.hideKeyboard(this);
                    bindingDrawer.drawerLayout.openDrawer(Gravity.START); // OPEN DRAWER
                break;
        }
        // Returns true for every item, so no item ever reaches the default handling of the base
        // class.
        return true;
    }
    //endregion

    //region Getters,Setters

    public BroadcastReceiver getReceiver() {
        // Exposes the receiver that onStart registers and onStop unregisters.
        return receiver;
    }

    /**
     * A receiver swapped in while the activity is started would not be the one onStop unregisters,
     * so replace it only while the activity is stopped.
     */
    public void setReceiver(BroadcastReceiver receiver) {
        this.receiver = receiver;
    }
    //endregion


    //region permission
    public void askForPermissions(int from) {
        // `from` picks a permission group. 1 asks for camera plus both storage permissions under
        // MY_PERMISSIONS_REQUEST. 2 asks for storage only under the wallet request code. 3 asks
        // for storage only under the general storage code. Any other value does nothing. A request
        // is made only when a permission in the group is missing, and it then asks for the whole
        // group.
        if (from == 1) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {

                    final String[] permissions = {
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    };
                    // The answer arrives in onRequestPermissionsResult under
                    // MY_PERMISSIONS_REQUEST.
                    ActivityCompat.requestPermissions(this, permissions, Constants.MY_PERMISSIONS_REQUEST);
                }
        } else if (from == 2) {  //Storage
            // Storage permission
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                final String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                // The wallet request code makes the result handler show the wallet-specific
                // messages and re-ask with group 2.
                ActivityCompat.requestPermissions(this, permissions, Constants.MY_PERMISSIONS_REQUEST_READ_AND_WRITE_EXTERNAL_STORAGE_WALLET);
            }
        } else if(from==3){

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                final String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                // This code routes the result to the import/export-files messages and to a re-ask
                // with group 3.
                ActivityCompat.requestPermissions(this, permissions, Constants.MY_PERMISSIONS_REQUEST_READ_AND_WRITE_EXTERNAL_STORAGE);
            }



        }
    }
    // endregion

    //region showPopupForPermissionDeny
    public void showPopupForPermissionDeny(int permissionStorageAndCam,int message) {
        // OK just closes the dialog; cancel asks again for the same group, so the number passed
        // must be one of the values askForPermissions handles.
        ExplainPermissionDenyDialog.newInstance(this,false, message, new ExplainPermissionDenyDialog.ButtonDialogAction() {
            @Override
            public void onOKButtonClicked() {

            }

            @Override
            public void onCancelButtonClicked() {
                //region reopen asking permission
                askForPermissions(permissionStorageAndCam);
                //endregion
            }
        }).show(getSupportFragmentManager(), "ExplainPermissionDenyDialog");
    }
    //endregion
    //region showPopupForPermissionDenyGoInSettings
    public void showPopupForPermissionDenyGoInSettings(int permissionsOrDrawOverOtherAppDialog,int message) {
        // 1 opens this app's details page in system settings, and 2 opens the overlay-permission
        // page; any other value makes OK a no-op. Each screen is opened with its own request code.
        SendInSettingsPermissionDenyDialog.newInstance(this,false,message, new SendInSettingsPermissionDenyDialog.ButtonDialogAction() {
            @Override
            public void onOKButtonClicked() {
                switch (permissionsOrDrawOverOtherAppDialog) {
                    case 1: {
                        //region GO_TO_SETTINGS SETTINGS
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivityForResult(intent, Constants.INTENT_REQUEST_APP_SETTINGS);
                        break;
                        //endregion
                    }
                    case 2: {
                        //region GO_TO_SETTINGS DrawOverOtherApp
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                        startActivityForResult(intent, Constants.CODE_DRAW_OVER_OTHER_APP_PERMISSION);
                        break;
                        //endregion
                    }
                }
            }

            @Override
            public void onCancelButtonClicked() {

            }
        }).show(getSupportFragmentManager(), "SendInSettingsPermissionDenyDialog");
    }
    //endregion

    //region onRequestPermissionsResult
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // If the request is interrupted, both arrays are empty, the loops below do nothing, and no
        // dialog is shown.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //region switch
        switch (requestCode) {
            // For the camera/storage group, only the first denied permission is handled, and the
            // method returns after one dialog. When everything is granted, the code falls through
            // to break, and the picker is not opened here.
            case Constants.MY_PERMISSIONS_REQUEST: {
                for (String permission : permissions) {
                    // indexOf returns the first match, which is the loop's own position as long as
                    // the names in the array are distinct, as they are in every request built
                    // above.
                    int permissionIndex = Arrays.asList(permissions).indexOf(permission);
                    if (grantResults[permissionIndex] == PackageManager.PERMISSION_DENIED) {
                            // After a denial, a false rationale flag means the system will not
                            // show the prompt again, so only the settings dialog can help;
                            // otherwise the explain dialog offers to ask again.
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission))
                                showPopupForPermissionDenyGoInSettings(1,R.string.dialog_go_to_settings_permission_camera_external_storage_chat_change_pict);
                            else if (Manifest.permission.CAMERA.equals(permission))
                                showPopupForPermissionDeny(1,R.string.dialog_denied_permission_camera_and_external_change_pict);
                            else if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission))
                                showPopupForPermissionDeny(1,R.string.dialog_denied_permission_camera_and_external_change_pict);
                            else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission))
                                showPopupForPermissionDeny(1,R.string.dialog_denied_permission_camera_and_external_change_pict);
                        return;
                    }
                }
                break;
            }

            // Wallet storage request: a permanent denial also sends the user to the app settings
            // page (value 1), while a re-ask uses group 2.
            case Constants.MY_PERMISSIONS_REQUEST_READ_AND_WRITE_EXTERNAL_STORAGE_WALLET:{

                for (String permission : permissions) {
                    int permissionIndex = Arrays.asList(permissions).indexOf(permission);
                    if (grantResults[permissionIndex] == PackageManager.PERMISSION_DENIED) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission))
                            showPopupForPermissionDenyGoInSettings(1,R.string.dialog_go_to_settings_permission_external_storage_wallet);
                        else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission))
                            showPopupForPermissionDeny(2,R.string.dialog_denied_permission_external_storage_wallet);
                        else if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission))
                            showPopupForPermissionDeny(2,R.string.dialog_denied_permission_external_storage_wallet);

                        return;
                    }
                }
                break;
            }

            // General storage request: same pattern, with the import/export-files messages and a
            // re-ask using group 3.
            case Constants.MY_PERMISSIONS_REQUEST_READ_AND_WRITE_EXTERNAL_STORAGE:{
                for (String permission : permissions) {
                    int permissionIndex = Arrays.asList(permissions).indexOf(permission);
                    if (grantResults[permissionIndex] == PackageManager.PERMISSION_DENIED) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission))
                            showPopupForPermissionDenyGoInSettings(1,R.string.dialog_go_to_settings_permission_external_storage_chat_import_exp_files);
                        else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission))
                            showPopupForPermissionDeny(3,R.string.dialog_denied_permission_external_storage_import_exp_files);
                        else if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission))
                            showPopupForPermissionDeny(3,R.string.dialog_denied_permission_external_storage_import_exp_files);

                        return;
                    }
                }
                break;
            }

        }
        //endregion
    }
    //endregion
    //endregion
}
