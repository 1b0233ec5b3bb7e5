/*
 * Runs the incoming-call screen. It shows over the lock screen, displays the caller with ringing
 * animations and hands the live call to ReceiveCallFloatingViewService. Before binding, it checks
 * the overlay permission, then camera and microphone, and only when all are granted does it start
 * the service (if not running) and bind it. While bound, the service's floating view is hidden and
 * this screen renders local and remote video; onPause shows the floating view again and unbinds.
 * The service reports call progress through the FloatingServiceInterface callbacks, which move UI
 * changes onto the main thread.
 */
package com.talneRo.activities;

import android.Manifest;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.squareup.picasso.Picasso;
import com.talneRo.R;
import com.talneRo.databinding.ActivityCallBinding;
import com.talneRo.dialogs.ExplainPermissionDenyDialog;
import com.talneRo.dialogs.SendInSettingsPermissionDenyDialog;
import com.talneRo.models.ContactModel;
import com.talneRo.services.ReceiveCallFloatingViewService;
import com.talneRo.utils.AndroidUtils;
import com.talneRo.utils.Constants;

import org.webrtc.CameraVideoCapturer;
import org.webrtc.EglBase;
import org.webrtc.MediaStream;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoRenderer;
import org.webrtc.VideoTrack;

/**
 * Listens for every call button and, through FloatingServiceInterface, for call events; the
 * service receives this instance via init() once connected.
 */
public class ReceiveCallSActivity extends BaseAppActivity implements View.OnClickListener, ReceiveCallFloatingViewService.FloatingServiceInterface {

    protected ActivityCallBinding binding;
    private static final String TAG = ReceiveCallSActivity.class.getSimpleName();

    private ContactModel contactModel;
    /**
     * Caller label: the contact's name when non-empty, otherwise its user id; set in setView.
     */
    private String nameForShow;

    private Animation shake;
    /**
     * Four instances of the same pulse animation, started one after another by the listener set in
     * setView.
     */
    private Animation pulse1, pulse2, pulse3, pulse4;
    private TranslateAnimation animateUp;
    private TranslateAnimation animateDown;

    /**
     * Auto-hide timer for the in-call buttons: a touch on the remote video or turning video on
     * posts hideShowRunnable 3000 ms later.
     */
    private Handler hideShowHandler;
    private Runnable hideShowRunnable;
    /**
     * One EGL context shared by both video surfaces, created in initVideos.
     */
    private EglBase rootEglBase;

    private ServiceConnection mConnection;
    /**
     * Non-null only between onServiceConnected and onPause or onServiceDisconnected; every button
     * action checks it before use.
     */
    private ReceiveCallFloatingViewService mBoundService;
    /**
     * Used both to start and to bind the service, carrying the contact under the key "contact".
     */
    private Intent intentFloating;
    /**
     * Not reference counted, so one release undoes any number of acquire calls; acquired when the
     * call connects or video goes off, released on pause or when video goes on.
     */
    private PowerManager.WakeLock wakeLock;
    private KeyguardManager.KeyguardLock mKeyguardLock;

    /**
     * Local track, capturer and remote stream are taken from the service on connect; this activity
     * only attaches renderers to them.
     */
    private VideoTrack localVideoTrack = null;
    private MediaStream remoteMediaStream;
    private VideoCapturer videoCapturer;
    private VideoRenderer videoRenderer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lets the ringing screen appear over a locked device without the user unlocking first;
        // the keyguard comes back when this screen is destroyed.
        KeyguardManager myKM = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        mKeyguardLock = myKM.newKeyguardLock("ySign");
        mKeyguardLock.disableKeyguard();

        // Show over the lock screen, wake the display and keep it on while this window is visible.
        int flags = WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        getWindow().addFlags(flags);

        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Blanks the screen when the proximity sensor is covered; created here but only acquired
        // in callConnected and onClick.
        wakeLock = pm.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "ySign:proximity");
        wakeLock.setReferenceCounted(false);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_call);

        // setView reads this contact's name, user id and avatar URL directly, so the launching
        // intent must carry it.
        contactModel = (ContactModel) getIntent().getSerializableExtra("contact");


        // Runs on each bind, first from askForPermissions and later from onResume, and pulls the
        // service's current state so the screen matches a call already under way.
        mConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName className, IBinder service) {
                Log.e("onServiceConnected", "CONNECT");

                mBoundService = ((ReceiveCallFloatingViewService.FloatingViewBinder) service).getService();

                // The floating overlay stays hidden while this full-screen view is in front;
                // onPause shows it again.
                mBoundService.hideView();

                mBoundService.init(ReceiveCallSActivity.this);

                localVideoTrack = mBoundService.geLocalVideo();
                videoCapturer = mBoundService.geVideoCapturer();
                // The local renderer is attached only when the service already has a local track.
                if (localVideoTrack != null)
                    setVideosRTC();

                if (mBoundService.geRemoteMediaStram() != null) {
                    remoteMediaStream = mBoundService.geRemoteMediaStram();
                    gotRemoteStream(remoteMediaStream);
                }

                // A positive duration means the call has started, so the ringing UI gives way to
                // the in-call buttons and the avatar shake stops.
                if (mBoundService.getCallDuration() > 0) {
                    callEstablished();
                    binding.itemImage.clearAnimation();
                }

            }

            @Override
            public void onServiceDisconnected(ComponentName className) {
                Log.e("onServiceDisconnected", "DISK");
                mBoundService = null;
            }
        };


        binding.videoCall.setOnClickListener(this);
        binding.microphone.setOnClickListener(this);
        binding.speakers.setOnClickListener(this);
        binding.endCall.setOnClickListener(this);
        binding.rotateCamera.setOnClickListener(this);
        binding.declineCall.setOnClickListener(this);
        binding.acceptCall.setOnClickListener(this);

        intentFloating = new Intent(ReceiveCallSActivity.this, ReceiveCallFloatingViewService.class);
        intentFloating.putExtra("contact", contactModel);

        // The permission chain may bind the service here, but onServiceConnected is delivered
        // later on the main thread, so setView has already created the handler, animations and
        // surfaces it relies on.
        askForDrawOverOtherApp();
        setView();


        // Any touch on the remote video reveals the call buttons and restarts the 3000 ms hide
        // timer; returning false leaves the event unconsumed.
        binding.remoteGlSurfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                slideUp();
                hideShowHandler.removeCallbacks(hideShowRunnable);
                hideShowHandler.postDelayed(hideShowRunnable, 3000);

                return false;
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();

        slideUp();

        // Rebinding happens here only when the service is already running, restoring the
        // connection dropped in onPause; the first bind comes from askForPermissions.
        if (AndroidUtils.isMyServiceRunning(ReceiveCallFloatingViewService.class, this)) {
            Log.e("SERVIS", "vec radi");
            boolean bound = bindService(intentFloating, mConnection, Context.BIND_AUTO_CREATE);
            if (!bound) {
                Log.e("MY_APP_TAG", "Error: The requested service doesn't " + "exist, or this client isn't allowed access to it.");
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("onPause", "onPause");

        // The proximity lock is released whenever this screen leaves the foreground.
        if (wakeLock.isHeld()) {
            wakeLock.release();
            Log.e("onPause", "wakeLock ISKLJUCEN");
        }

        // Hands the call back to the floating view: local video is disabled and its renderer
        // detached before unbinding, so nothing keeps drawing into this activity's surface.
        if (mBoundService != null) {

            mBoundService.showView();
            turnOffVideo();
            if (videoRenderer != null) localVideoTrack.removeRenderer(videoRenderer);

            unbindService(mConnection);
            // Cleared here because onServiceDisconnected is not delivered for an explicit unbind.
            mBoundService = null;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with disableKeyguard in onCreate.
        mKeyguardLock.reenableKeyguard();
    }

    /**
     * Builds the ringing state: ringing buttons visible, in-call buttons hidden, caller details
     * filled in, animations started and video surfaces prepared.
     */
    private void setView() {

        binding.buttonsReceiveCallHolder.setVisibility(View.VISIBLE);
        binding.buttonsCallHolder.setVisibility(View.GONE);

        binding.callStatus.setText(getString(R.string.call_text1));
        nameForShow = contactModel.getUserId();

        if (!contactModel.getName().isEmpty())
            nameForShow = contactModel.getName();

        binding.name.setText(nameForShow);

        // The username line stays hidden unless a non-empty username exists; it is then shown as
        // "- username -".
        if (contactModel.getUsername() != null) {
            if (!contactModel.getUsername().isEmpty()) {
                String forShow = "- " + contactModel.getUsername() + " -";

                binding.username.setText(forShow);
                binding.username.setVisibility(View.VISIBLE);
            }
        }

        // The same avatar goes into both the small shaking image and the large background image.
        if (!contactModel.getAvatarURL().isEmpty()) {
            Picasso.get().load(contactModel.getAvatarURL()).into(binding.itemImage);
            Picasso.get().load(contactModel.getAvatarURL()).into(binding.bigImg);
        }


        pulse1 = AnimationUtils.loadAnimation(this, R.anim.pulse);
        pulse2 = AnimationUtils.loadAnimation(this, R.anim.pulse);
        pulse3 = AnimationUtils.loadAnimation(this, R.anim.pulse);
        pulse4 = AnimationUtils.loadAnimation(this, R.anim.pulse);
        shake = AnimationUtils.loadAnimation(this, R.anim.shake2);

        binding.itemImage.startAnimation(shake);
        binding.pulse1.startAnimation(pulse1);
        binding.pulse2.startAnimation(pulse2);
        binding.pulse3.startAnimation(pulse3);
        binding.pulse4.startAnimation(pulse4);

        pulse1.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
            }


            public void onAnimationRepeat(Animation animation) {

            }


            public void onAnimationStart(Animation animation) {
                // stagger the remaining pulses behind the first one
                pulse2.setStartTime(animation.getStartTime() + 610);
                // Each offset adds another 610 ms, so pulses 2 to 4 begin at +610, +1220 and +1830
                // ms after pulse 1.
                pulse3.setStartTime(animation.getStartTime() + 1220);
                pulse4.setStartTime(animation.getStartTime() + 1830);
            }
        });

        // Created on the main thread, so the posted runnable also runs on the UI thread.
        hideShowHandler = new Handler();
        // Timer body: slideDown hides the in-call buttons and plays the downward slide.
        hideShowRunnable = new Runnable() {

            @Override
            public void run() {
                binding.buttonsCallHolder.setVisibility(View.VISIBLE);
                slideDown();
            }
        };

        // animacija
        animateUp = new TranslateAnimation(
                0,  // fromXDelta
                0,  // toXDelta
                binding.buttonsCallHolder.getHeight(),  // fromYDelta
                0);     // toYDelta

        // With fillAfter, the holder keeps the animation's final position, its normal place, once
        // the half-second slide ends.
        animateUp.setDuration(500);
        animateUp.setFillAfter(true);

        // Surfaces must be initialised before the service connects, because setVideosRTC and
        // gotRemoteStream attach renderers to them.
        initVideos();

    }

    /**
     * Called on resume and on each touch of the remote video; while the ringing buttons are shown,
     * the in-call buttons stay hidden and only the animation replays.
     */
    private void slideUp() {

        // Once the ringing buttons are gone, the call buttons come back.
        if (binding.buttonsReceiveCallHolder.getVisibility() == View.GONE)
            binding.buttonsCallHolder.setVisibility(View.VISIBLE);
        binding.buttonsCallHolder.startAnimation(animateUp);

    }

    /**
     * A new animation is built on each call so its distance uses the holder's current height;
     * fillAfter false means the view is not held at the end offset.
     */
    public void slideDown() {

        binding.buttonsCallHolder.setVisibility(View.GONE);


        animateDown = new TranslateAnimation(
                0,  // fromXDelta
                0,  // toXDelta
                0,  // fromYDelta
                binding.buttonsCallHolder.getHeight());     // toYDelta

        animateDown.setDuration(500);
        animateDown.setFillAfter(false);


        binding.buttonsCallHolder.startAnimation(animateDown);

    }

    /**
     * Does nothing without a capturer or for one that is not a camera capturer; the null handler
     * means switch completion is not observed.
     */
    private void switchCamera(VideoCapturer videoCapturer) {

        if (videoCapturer == null) {
            return;
        }

        if (videoCapturer instanceof CameraVideoCapturer) {
            ((CameraVideoCapturer) videoCapturer).switchCamera(null);
        }

    }

    /**
     * Swaps status text and buttons for the established state; wrapped in runOnUiThread so it can
     * be called from any thread.
     */
    private void callEstablished() {

        runOnUiThread(() -> {
            binding.callStatus.setText(R.string.call_text5);
            binding.buttonsReceiveCallHolder.setVisibility(View.GONE);
            binding.buttonsCallHolder.setVisibility(View.VISIBLE);

        });
    }

    /**
     * Like callEstablished, but also stops the avatar shake and takes the proximity lock so the
     * screen goes dark at the ear.
     */
    private void callConnected() {

        runOnUiThread(() -> {
            binding.itemImage.clearAnimation();

            binding.callStatus.setText(R.string.call_text3);
            binding.buttonsReceiveCallHolder.setVisibility(View.GONE);
            binding.buttonsCallHolder.setVisibility(View.VISIBLE);
            wakeLock.acquire();
            Log.e("callConnected", "wakeLock UKLJUCEEEEEEEN");
        });

    }


    /**
     * The local preview is mirrored and drawn as a media overlay above the remote surface, with
     * both sharing the rootEglBase context.
     */
    private void initVideos() {
        rootEglBase = EglBase.create();
        binding.localGlSurfaceView.setMirror(true);
        binding.localGlSurfaceView.init(rootEglBase.getEglBaseContext(), null);
        binding.remoteGlSurfaceView.init(rootEglBase.getEglBaseContext(), null);
        binding.localGlSurfaceView.setZOrderMediaOverlay(true);
        binding.remoteGlSurfaceView.setZOrderMediaOverlay(false);
        binding.localGlSurfaceView.setEnableHardwareScaler(true);
    }

    /**
     * Only the first video track is attached, and a stream without video still makes the remote
     * surface visible. Exceptions are printed rather than thrown on the UI thread.
     */
    private void gotRemoteStream(MediaStream stream) {

        runOnUiThread(() -> {

            //we have remote video stream. add to the renderer.
            try {
                if (stream.videoTracks.size() > 0) {
                    stream.videoTracks.get(0).addSink(binding.remoteGlSurfaceView);
                }

                binding.remoteGlSurfaceView.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Used on pause: disables local video and cancels the hide timer without touching the wake
     * lock.
     */
    private void turnOffVideo() {


        if (localVideoTrack != null && localVideoTrack.enabled()) {
            localVideoTrack.setEnabled(false);
            binding.defaultViewHolder.bringToFront();
            hideShowHandler.removeCallbacks(hideShowRunnable);
        }

    }

    /**
     * The renderer is kept in a field so onPause can detach it from the track.
     */
    private void setVideosRTC() {
        videoRenderer = new VideoRenderer(binding.localGlSurfaceView);
        localVideoTrack.addRenderer(videoRenderer);
    }


    @Override
    public void onClick(View v) {

        // Ignored until the service supplies a local track. Turning video off shows the avatar
        // view and takes the proximity lock for ear use. Turning it on shows the video holder,
        // starts the 3000 ms hide timer and releases the lock.
        if (v == binding.videoCall && localVideoTrack != null) {

            if (localVideoTrack.enabled()) {
                localVideoTrack.setEnabled(false);
                binding.defaultViewHolder.bringToFront();
                hideShowHandler.removeCallbacks(hideShowRunnable);
                wakeLock.acquire();
                Log.e("videoCall", "wakeLock UKLJUCEEEEEEEN");
            } else {
                localVideoTrack.setEnabled(true);
                binding.videoHolder.bringToFront();
                binding.localGlSurfaceView.setZOrderMediaOverlay(true);
                hideShowHandler.postDelayed(hideShowRunnable, 3000);

                if (wakeLock.isHeld()) {
                    wakeLock.release();
                    Log.e("videoCall", "wakeLock ISKLJUCEN");
                }

            }

        } else if (v == binding.microphone) {
            if (mBoundService != null)
                mBoundService.handleMic();

        } else if (v == binding.endCall) {
            // End and decline behave alike: the service is told the call is ending, and the screen
            // closes even if no service is bound.
            if (mBoundService != null)
                mBoundService.iEndCall(false);

            finish();

        } else if (v == binding.speakers) {
            if (mBoundService != null)
                mBoundService.handleSpeakers();

        } else if (v == binding.declineCall) {
            if (mBoundService != null)
                mBoundService.iEndCall(false);

            finish();

        } else if (v == binding.acceptCall) {
            // Accepting only asks the service; the UI changes later through oncallEstablished and
            // oncallConnected.
            if (mBoundService != null)
                mBoundService.acceptCall();

        } else if (v == binding.rotateCamera) {
            switchCamera(videoCapturer);
        }


    }

    /**
     * First step of the permission chain. Below API 23 no overlay grant is needed, so it goes
     * straight to camera and microphone.
     */
    private void askForDrawOverOtherApp() {


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(ReceiveCallSActivity.this)) {

            showPopupForPermissionDenyGoInSettings(2, R.string.dialog_go_to_settings_permission_draw_over_app_call);

        } else {
            askForPermissions();
        }

    }


    /**
     * Only with both grants is the service started (if not running) and bound; otherwise the
     * system prompt is shown and onRequestPermissionsResult continues the chain.
     */
    public void askForPermissions() {

        boolean hasPermissionCAMERA = (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
        boolean hasPermissionMICROPHONE = (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED);


        if (hasPermissionCAMERA && hasPermissionMICROPHONE) {

            Log.e("askForPermissions", "wakeLock UKLJUCEEEEEEEN");

            if (!AndroidUtils.isMyServiceRunning(ReceiveCallFloatingViewService.class, this)) {
                Log.e("SERVIS", "nije pokrenut");
                startService(intentFloating);
            } else {
                Log.e("SERVIS", "vec radi");
            }

            boolean bound = bindService(intentFloating, mConnection, Context.BIND_AUTO_CREATE);
            if (!bound) {
                Log.e("MY_APP_TAG", "Error: The requested service doesn't " + "exist, or this client isn't allowed access to it.");
            }

        } else {
            ActivityCompat.requestPermissions(ReceiveCallSActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, Constants.MY_PERMISSIONS_REQUEST);
        }
    }


    /**
     * OK closes the screen; Cancel requests the permissions again.
     */
    public void showPopupForPermissionDeny(int messageRes) {

        ExplainPermissionDenyDialog.newInstance(this, true, messageRes, new ExplainPermissionDenyDialog.ButtonDialogAction() {
            @Override
            public void onOKButtonClicked() {
                finish();
            }

            @Override
            public void onCancelButtonClicked() {
                askForPermissions();
            }

        }).show(getSupportFragmentManager(), "ExplainPermissionDenyDialog");

    }


    /**
     * The first argument picks the settings page: 1 opens the app details page, 2 the overlay
     * permission page, and each returns to onActivityResult under its own request code. Cancel
     * closes the screen.
     */
    public void showPopupForPermissionDenyGoInSettings(int permissionsOrDrawOverOtherAppDialog, int messageRes) {

        SendInSettingsPermissionDenyDialog.newInstance(this, true, messageRes, new SendInSettingsPermissionDenyDialog.ButtonDialogAction() {

            @Override
            public void onOKButtonClicked() {
                // permisija / app permisija
                if (permissionsOrDrawOverOtherAppDialog == 1) {

                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivityForResult(intent, Constants.INTENT_REQUEST_APP_SETTINGS);

                } else if (permissionsOrDrawOverOtherAppDialog == 2) {

                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent, Constants.CODE_DRAW_OVER_OTHER_APP_PERMISSION);

                }
            }

            @Override
            public void onCancelButtonClicked() {
                // zatvori aplikaciju
                finish();

            }

        }).show(getSupportFragmentManager(), "SendInSettingsPermissionDenyDialog");

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == Constants.MY_PERMISSIONS_REQUEST) {

            int grantedPermissions = 0;
            // Walks the results in order and stops at the first denial. A permanent denial (no
            // rationale to show) points the user to settings; any other denial offers an
            // explanation with a retry. The chain restarts at the overlay check only after every
            // entry is granted, for example 2 of 2; an empty result array does nothing.
            for (int index = 0; index < permissions.length; index++) {
                String permission = permissions[index];
                if (grantResults[index] == PackageManager.PERMISSION_DENIED) {

                    // korisnik odbio stalno
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                        showPopupForPermissionDenyGoInSettings(1, R.string.dialog_go_to_settings_permission_camera__and_microphone_call);
                        return;
                    }

                    if (Manifest.permission.CAMERA.equals(permission)) {
                        showPopupForPermissionDeny(R.string.dialog_denied_permission_camera__and_microphone_call);
                        return;
                    }

                    if (Manifest.permission.RECORD_AUDIO.equals(permission)) {
                        showPopupForPermissionDeny(R.string.dialog_denied_permission_camera__and_microphone_call);
                        return;
                    }


                } else {

                    grantedPermissions++;
                    if (grantedPermissions == permissions.length) {
                        askForDrawOverOtherApp();
                    }

                }

            }


        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Coming back from app settings rechecks camera and microphone; coming back from overlay
        // settings rechecks the overlay grant and either asks again or moves on.
        if (requestCode == Constants.INTENT_REQUEST_APP_SETTINGS) {

            askForPermissions();

        } else if (requestCode == Constants.CODE_DRAW_OVER_OTHER_APP_PERMISSION) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {

                showPopupForPermissionDenyGoInSettings(2, R.string.dialog_go_to_settings_permission_draw_over_app_call);

            } else {
                askForPermissions();
            }

        }

    }


    /**
     * Called by the service when the call ends, and releases both surfaces. If byUser is false and
     * this is the task's only activity, the contacts screen is opened before finishing so the app
     * stays open.
     */
    @Override
    public void onEndCall(boolean byUser) {
        rootEglBase = null;
        binding.remoteGlSurfaceView.release();
        binding.localGlSurfaceView.release();

        if (!byUser && isTaskRoot()) {
            Intent intent = new Intent(this, ContactsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }

        finish();
    }

    /**
     * The remote stream can arrive after binding; it is stored in the same field
     * onServiceConnected fills.
     */
    @Override
    public void onRemoteViedeo(MediaStream remoteMediaStream) {
        Log.e("onRemoteViedeo", "onRemoteViedeo");
        this.remoteMediaStream = remoteMediaStream;
        gotRemoteStream(remoteMediaStream);
    }


    @Override
    public void oncallEstablished() {
        callEstablished();
    }

    @Override
    public void oncallConnected() {
        callConnected();
    }

    /**
     * The service supplies the already formatted time text; it is posted to the UI thread.
     */
    @Override
    public void onCallTime(String callTime) {
        runOnUiThread(() -> binding.callTime.setText(callTime));

    }

    @Override
    public void onCallStatusChange(String callStatus) {
        runOnUiThread(() -> binding.callStatus.setText(callStatus));

    }
}
