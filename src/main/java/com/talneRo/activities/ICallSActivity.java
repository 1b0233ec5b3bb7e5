/*
 * Shows an outgoing call screen for a call that lives in a bound service, which also has a
 * floating view. onCreate reads the contact from the intent and builds the service connection and
 * listeners. It then runs a permission chain: overlay permission first, then camera and
 * microphone, and only then starts and binds the service. Once bound, the activity hides the
 * floating view, registers itself as the service's listener, and pulls the local track, capturer,
 * remote stream and call duration to rebuild the screen. Later updates arrive through the
 * interface callbacks. onPause shows the floating view again and unbinds, so the call continues
 * without the screen.
 */
package com.talneRo.activities;

import android.Manifest;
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
import com.talneRo.services.CallFloatingViewService;
import com.talneRo.utils.AndroidUtils;
import com.talneRo.utils.Constants;
import com.talneRo.utils.SharedPreferencesUtil;

import java.util.Objects;

import org.webrtc.CameraVideoCapturer;
import org.webrtc.EglBase;
import org.webrtc.MediaStream;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoRenderer;
import org.webrtc.VideoTrack;

/**
 * Acts as the service's callback target once init has been called on the bound service, so every
 * callback below may run off the main thread.
 */
public class ICallSActivity extends BaseAppActivity implements View.OnClickListener, CallFloatingViewService.FloatingServiceInterface {
    private final static String TAG = ICallSActivity.class.getSimpleName();
    protected ActivityCallBinding binding;

    private ServiceConnection mConnection;
    private CallFloatingViewService mBoundService;
    private ContactModel contactModel;
    private VideoCapturer videoCapturer;
    private EglBase rootEglBase;

    private VideoTrack localVideoTrack = null;
    private VideoRenderer videoRenderer;
    private MediaStream remoteMediaStream;

    private PowerManager.WakeLock wakeLock;
    private Intent intentFloating;

    private TranslateAnimation animateUp;
    private TranslateAnimation animateDown;
    private Handler hideShowHandler;
    private Runnable hideShowRunnable;

    private Animation pulse1, pulse2, pulse3, pulse4, shake;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_call);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // Uses the proximity lock so the screen turns off while the phone is held to the ear.
        // Reference counting is disabled, so a single release undoes any number of acquires from
        // askForPermissions and the video button.
        wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "ySign:proximity");
        wakeLock.setReferenceCounted(false);


        // The intent must carry a contact extra; without it the next line throws a
        // NullPointerException.
        contactModel = (ContactModel) getIntent().getSerializableExtra("contact");
        // requireNonNull makes onCreate fail at once if no user id is stored, rather than later in
        // the service.
        contactModel.setContactOwner(Objects.requireNonNull(SharedPreferencesUtil.getUserId(this)));


        mConnection = new ServiceConnection() {
            // Called when the connection with the service is established
            public void onServiceConnected(ComponentName className, IBinder service) {
                Log.e("onServiceConnected","CONNECT");
                // Because we have bound to an explicit
                // service that is running in our own process, we can
                // cast its IBinder to a concrete class and directly access it.
                mBoundService = ((CallFloatingViewService.FloatingViewBinder) service).getService();
                // The activity is now visible, so the floating view is hidden; init registers this
                // activity for the service's call events.
                mBoundService.hideView();
                mBoundService.init(ICallSActivity.this);

                // On a rebind after a pause, the service already holds the media objects, so the
                // screen is restored from them. A null track means no local renderer is attached.
                localVideoTrack = mBoundService.geLocalVideo();
                videoCapturer = mBoundService.geVideoCapturer();

                if (localVideoTrack != null) {
                    setVideosRTC();
                }
                if (mBoundService.geRemoteMediaStram() != null) {
                    remoteMediaStream = mBoundService.geRemoteMediaStram();
                    gotRemoteStream(remoteMediaStream);
                }
                // A positive duration means the call was already connected while the activity was
                // away, so the ringing shake stops and the connected status is shown.
                if (mBoundService.getCallDuration()>0) {
                    binding.itemImage.clearAnimation();
                    callEstablished();
                }


            }

            // Called when the connection with the service disconnects unexpectedly
            public void onServiceDisconnected(ComponentName className) {
                Log.e("onServiceDisconnected","DISK");
                // Only drops the reference. onPause checks for null, so it will not unbind a
                // connection that is already gone.
                mBoundService = null;
            }
        };

        binding.videoCall.setOnClickListener(this);
        binding.microphone.setOnClickListener(this);
        binding.speakers.setOnClickListener(this);
        binding.endCall.setOnClickListener(this);
        binding.rotateCamera.setOnClickListener(this);



        // The same intent is used for startService and bindService, so both reach one service
        // instance and the contact travels with it.
        intentFloating = new Intent(this, CallFloatingViewService.class);
        intentFloating.putExtra("contact", contactModel);


        // bindService reports the connection later, on the main thread, after onCreate returns. So
        // setView has already created the handler, runnable and animations that the callbacks use.
        askForDrawOverOtherApp();
        setView();

        binding.remoteGlSurfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the remote video brings the button bar back and restarts the 3000
                // ms auto-hide timer. Returning false leaves the event unconsumed.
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
        // animateUp was created in setView during onCreate, so it exists here.
        slideUp();
        // Only reconnects to a service that is still running after a pause. The first bind comes
        // from askForPermissions.
        if (AndroidUtils.isMyServiceRunning(CallFloatingViewService.class, ICallSActivity.this)) {
            Log.e("SERVIS", "vec radi");
            if (!bindService(intentFloating, mConnection, Context.BIND_AUTO_CREATE)) {
                Log.e("MY_APP_TAG", "Error: The requested service doesn't " +
                        "exist, or this client isn't allowed access to it.");
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        Log.e("onPause","onPause");
        // Releases the proximity lock so the screen is not switched off by the sensor while the
        // activity is hidden.
        if (wakeLock.isHeld()) wakeLock.release();
        // The order matters: show the floating view, stop sending local video, detach the renderer
        // that draws into this activity's surface, then unbind. videoRenderer is only set when
        // localVideoTrack was non-null.
        if (mBoundService != null) {
            mBoundService.showView();
            turnOffVideo();
            if (videoRenderer != null) localVideoTrack.removeRenderer(videoRenderer);
            unbindService(mConnection);
            // After this, the end-call button finishes the activity directly, and a second onPause
            // cannot unbind twice.
            mBoundService = null;
        }
    }

    /**
     * Fills the caller's details, starts the ringing animations, prepares the button bar's
     * auto-hide, and sets up the video surfaces.
     */
    private void setView() {

        binding.buttonsReceiveCallHolder.setVisibility(View.GONE);
        binding.buttonsCallHolder.setVisibility(View.VISIBLE);

        binding.callStatus.setText(getString(R.string.call_text5));
        // The user id is the fallback label when the name is empty; getName and getAvatarURL must
        // not return null.
        String username = contactModel.getUserId();

        if (!contactModel.getName().isEmpty()) {
            username = contactModel.getName();
        }

        binding.name.setText(username);
        // The username line is shown, wrapped as "- name -", only for a non-null, non-empty
        // username; otherwise its visibility is left as it is.
        if (contactModel.getUsername() != null) {
            if (!contactModel.getUsername().isEmpty()) {
                username = "- " + contactModel.getUsername() + " -";
                binding.username.setText(username);
                binding.username.setVisibility(View.VISIBLE);
            }
        }

        if (!contactModel.getAvatarURL().isEmpty()) {
            // The same avatar is loaded into both the small and the large image.
            Picasso.get().load(contactModel.getAvatarURL()).into(binding.itemImage);
            Picasso.get().load(contactModel.getAvatarURL()).into(binding.bigImg);
        }

        // Four separate instances are needed so that each ring can be given its own start time.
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

            @Override
            public void onAnimationStart(Animation animation) {

                // Staggers the rings by 610 ms. If pulse1 starts at t, pulse2 starts at t+610,
                // pulse3 at t+1220 and pulse4 at t+1830, giving a spreading ripple.
                pulse2.setStartTime(animation.getStartTime() + 610);
                pulse3.setStartTime(animation.getStartTime() + 1220);
                pulse4.setStartTime(animation.getStartTime() + 1830);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });

        hideShowHandler = new Handler();
        // Runs 3000 ms after the last touch, or after video is turned on, to slide the button bar
        // out.
        hideShowRunnable = new Runnable() {
            @Override
            public void run() {
                binding.buttonsCallHolder.setVisibility(View.VISIBLE);
                slideDown();
            }
        };

        // Moves from an offset equal to the bar's height back to its resting position. Fill-after
        // keeps the bar at the end position when the animation ends.
        animateUp = new TranslateAnimation(
                0.0f,
                0.0f,
                binding.buttonsCallHolder.getHeight(),
                0.0f
        );
        animateUp.setDuration(500);
        animateUp.setFillAfter(true);

        initVideos();


    }


    private void initVideos() {
        // One EGL context is shared by both surfaces. It must be initialised before any frames or
        // sinks reach them.
        rootEglBase = EglBase.create();
        binding.localGlSurfaceView.setMirror(true);
        binding.localGlSurfaceView.init(rootEglBase.getEglBaseContext(), null);
        binding.remoteGlSurfaceView.init(rootEglBase.getEglBaseContext(), null);
        // The local preview is marked as a media overlay so it draws above the remote surface.
        binding.localGlSurfaceView.setZOrderMediaOverlay(true);
        binding.remoteGlSurfaceView.setZOrderMediaOverlay(false);
        binding.localGlSurfaceView.setEnableHardwareScaler(true);

    }

    private void setVideosRTC() {
        // The renderer is kept in a field so onPause can detach it from the track.
        videoRenderer = new VideoRenderer(binding.localGlSurfaceView);
        localVideoTrack.addRenderer(videoRenderer);
    }


    private void gotRemoteStream(MediaStream stream) {
        // Posted to the UI thread because this is also reached from service callbacks. Only the
        // first video track is shown. A stream with no video still makes the remote view visible,
        // and any exception is printed and swallowed.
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

    private void switchCamera(VideoCapturer videoCapturer) {
        // Only camera capturers can switch; a null or other capturer is ignored. The null handler
        // means no completion callback.
        if (videoCapturer != null && videoCapturer instanceof CameraVideoCapturer) {
            CameraVideoCapturer cameraVideoCapturer = (CameraVideoCapturer) videoCapturer;
            cameraVideoCapturer.switchCamera(null);
        }
    }


    private void callEstablished() {
        runOnUiThread(() -> {
            binding.itemImage.clearAnimation();
            binding.callStatus.setText(getString(R.string.call_text3));
        });
    }

    /**
     * When the flag is false and this activity is the task root, WelcomeActivity is opened in a
     * cleared new task, so finishing does not leave an empty task. In every case the activity
     * finishes.
     */
    public void launchPreviousActivity(boolean openWelcomeActivity) {
        runOnUiThread(() -> {
            if (!openWelcomeActivity) {
                if (isTaskRoot()) {
                    final Intent intent = new Intent(ICallSActivity.this, WelcomeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
            ICallSActivity.this.finish();
        });

    }

    private void slideUp() {
        binding.buttonsCallHolder.setVisibility(View.VISIBLE);
        binding.buttonsCallHolder.startAnimation(animateUp);
    }

    /**
     * Builds a new animation on each call from the bar's current height. Without fill-after, the
     * bar returns to its layout position, which is already GONE.
     */
    public void slideDown() {


        binding.buttonsCallHolder.setVisibility(View.GONE);

        animateDown = new TranslateAnimation(
                0.0f,
                0.0f,
                0.0f,
                binding.buttonsCallHolder.getHeight()
        );
        animateDown.setDuration(500);

        animateDown.setFillAfter(false);
        binding.buttonsCallHolder.startAnimation(animateDown);


    }

    /**
     * Matches the off branch of the video button, but does not take the proximity lock, because
     * the activity is leaving the screen.
     */
    private void turnOffVideo() {
        if (localVideoTrack != null && localVideoTrack.enabled()) {
            localVideoTrack.setEnabled(false);
            binding.defaultViewHolder.bringToFront();
            hideShowHandler.removeCallbacks(hideShowRunnable);
        }
    }

    @Override
    public void onClick(View v) {
        // Switching video off shows the default view, cancels auto-hide and takes the proximity
        // lock for an ear-held call. Switching it on brings the video to the front, re-applies the
        // local overlay order, schedules auto-hide and releases the lock. Without a local track
        // the button does nothing.
        if (v == binding.videoCall && localVideoTrack != null) {
            if (localVideoTrack.enabled()) {
                localVideoTrack.setEnabled(false);
                binding.defaultViewHolder.bringToFront();
                hideShowHandler.removeCallbacks(hideShowRunnable);
                wakeLock.acquire();
            } else {

                localVideoTrack.setEnabled(true);
                binding.videoHolder.bringToFront();
                binding.localGlSurfaceView.setZOrderMediaOverlay(true);
                hideShowHandler.postDelayed(hideShowRunnable, 3000);

                if (wakeLock.isHeld()) {
                    wakeLock.release();
                }
            }
        } else if (v == binding.microphone) {
            if (mBoundService != null) mBoundService.handleMic();

        } else if (v == binding.speakers) {
            if (mBoundService != null) mBoundService.handleSpeakers();

        } else if (v == binding.endCall) {

            // When bound, ending is delegated to the service; when unbound, the activity simply
            // leaves.
            if (mBoundService != null) {
               mBoundService.iEndCall(false);
            } else {
                launchPreviousActivity(false);
            }

        } else if (v == binding.rotateCamera) {
            switchCamera(videoCapturer);
        }


    }

    /**
     * First step of the permission chain. On M and above, the overlay permission is checked first
     * and its answer returns in onActivityResult; older versions go straight to runtime
     * permissions.
     */
    private void askForDrawOverOtherApp() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, Constants.CODE_DRAW_OVER_OTHER_APP_PERMISSION);
            } else {
                askForPermissions();
            }
        } else {
            askForPermissions();
        }
    }


    public void askForPermissions() {
        String[] perms = {
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO

        };
        // The service is started and bound only when both camera and microphone are granted.
        // Otherwise the request's answer comes back in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {

            wakeLock.acquire();
            if (!AndroidUtils.isMyServiceRunning(CallFloatingViewService.class, ICallSActivity.this)) {
                Log.e("SERVIS", "nije pokrenut");
                startService(intentFloating);
            } else {
                Log.e("SERVIS", "vec radi");
            }
            if (!bindService(intentFloating, mConnection, Context.BIND_AUTO_CREATE)) {
                Log.e("MY_APP_TAG", "Error: The requested service doesn't " +
                        "exist, or this client isn't allowed access to it.");
            }


        } else {
            ActivityCompat.requestPermissions(this, perms, Constants.MY_PERMISSIONS_REQUEST);
        }
    }

    /**
     * OK gives up and finishes; Cancel asks for the permissions again.
     */
    public void showPopupForPermissionDeny(int messageResourceId) {
        ExplainPermissionDenyDialog.newInstance(
                ICallSActivity.this,
                true,
                messageResourceId,
                new ExplainPermissionDenyDialog.ButtonDialogAction() {
                    @Override
                    public void onOKButtonClicked() {
                        ICallSActivity.this.finish();
                    }

                    @Override
                    public void onCancelButtonClicked() {
                        askForPermissions();
                    }
                }
        ).show(getSupportFragmentManager(), "ExplainPermissionDenyDialog");
    }

    /**
     * Mode 1 opens this app's details settings, and mode 2 opens the overlay settings; any other
     * value makes OK do nothing. Both results return to onActivityResult, which checks again.
     */
    public void showPopupForPermissionDenyGoInSettings(final int permissionsOrDrawOverOtherAppDialog, int messageResourceId) {

        SendInSettingsPermissionDenyDialog.newInstance(
                ICallSActivity.this,
                true,
                messageResourceId,
                new SendInSettingsPermissionDenyDialog.ButtonDialogAction() {
                    @Override
                    public void onOKButtonClicked() {
                        if (permissionsOrDrawOverOtherAppDialog == 1) {
                            Intent intentPermission = new Intent();
                            intentPermission.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intentPermission.setData(Uri.fromParts("package", getPackageName(), null));
                            startActivityForResult(intentPermission, Constants.INTENT_REQUEST_APP_SETTINGS);
                        } else if (permissionsOrDrawOverOtherAppDialog == 2) {
                            Intent intentPermission = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                    Uri.parse("package:" + getPackageName()));
                            startActivityForResult(intentPermission, Constants.CODE_DRAW_OVER_OTHER_APP_PERMISSION);
                        }
                    }

                    @Override
                    public void onCancelButtonClicked() {
                        ICallSActivity.this.finish();
                    }
                }
        ).show(getSupportFragmentManager(), "SendInSettingsPermissionDenyDialog");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The first denied permission decides the outcome. If no rationale should be shown (the
        // user chose not to be asked again), the settings dialog appears; otherwise the
        // explanation dialog does. The chain restarts only when every result is granted: with two
        // grants the count reaches 1 and then 2, equal to the length. An empty result array does
        // nothing.
        if (requestCode == Constants.MY_PERMISSIONS_REQUEST) {
            int nbrPermissionGranted = 0;
            for (int index = 0; index < permissions.length; index++) {
                String permission = permissions[index];
                if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                        showPopupForPermissionDenyGoInSettings(1, R.string.dialog_go_to_settings_permission_camera__and_microphone_call);
                        return;
                    } else if (Manifest.permission.CAMERA.equals(permission)) {
                        showPopupForPermissionDeny(R.string.dialog_denied_permission_camera__and_microphone_call);
                        return;
                    } else if (Manifest.permission.RECORD_AUDIO.equals(permission)) {
                        showPopupForPermissionDeny(R.string.dialog_denied_permission_camera__and_microphone_call);
                        return;
                    }
                } else {
                    nbrPermissionGranted++;
                    if (nbrPermissionGranted == permissions.length) {
                        askForDrawOverOtherApp();
                    }
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants.INTENT_REQUEST_APP_SETTINGS) {
            // Back from app settings, askForPermissions either proceeds or asks again.
            askForPermissions();
        } else if (requestCode == Constants.CODE_DRAW_OVER_OTHER_APP_PERMISSION) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // If overlay permission is still denied, the user is offered the overlay settings
                // again; if granted, the chain continues.
                if (!Settings.canDrawOverlays(this)) {
                    showPopupForPermissionDenyGoInSettings(2, R.string.dialog_go_to_settings_permission_draw_over_app_call);
                } else {
                    askForPermissions();
                }
            } else {
                askForPermissions();
            }
        }
    }

    @Override
    public void onEndCall(boolean openWelcomeActivity) {
        // Releases both surfaces' GL resources before leaving, because the call is over.
        rootEglBase = null;
        binding.remoteGlSurfaceView.release();
        binding.localGlSurfaceView.release();
        launchPreviousActivity(openWelcomeActivity);
    }

    @Override
    public void onRemoteViedeo(MediaStream remoteMediaStream) {
        // The stream is kept in a field as well as being attached to the remote view.
        this.remoteMediaStream = remoteMediaStream;
        gotRemoteStream(remoteMediaStream);
    }

    @Override
    public void oncallEstablished() {
        callEstablished();
    }

    @Override
    public void onCallTime(String time) {
        // Service callbacks may arrive off the main thread, so view updates are posted to it.
        runOnUiThread(()->binding.callTime.setText(time));
    }

    @Override
    public void onRinging() {
        runOnUiThread(()->binding.callStatus.setText(getString(R.string.call_text0)));
    }

    @Override
    public void onCallStatusChange(String status) {
        runOnUiThread(()->binding.callStatus.setText(status));
    }
}
