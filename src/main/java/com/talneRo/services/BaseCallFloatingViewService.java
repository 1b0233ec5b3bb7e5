package com.talneRo.services;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.talneRo.R;
import com.talneRo.activities.ConnectionLostActivity;
import com.talneRo.database.DataBaseYSignDatasHelper;
import com.talneRo.models.CallModel;
import com.talneRo.models.ContactModel;
import com.talneRo.utils.AndroidUtils;
import com.talneRo.utils.Constants;
import com.talneRo.utils.SharedPreferencesUtil;
import com.talneRo.webrtc.SignallingCallClient;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.Camera1Enumerator;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoTrack;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * What the outgoing and the incoming call service share: the call's media (a peer connection with
 * the local audio and video tracks), the floating view shown while the call screen is away, the
 * busy-call marker, the call's row in the calls table, the ringing and call limits and the call
 * timer. All work runs on the main thread; socket and media callbacks are posted to it.
 */
public abstract class BaseCallFloatingViewService<L extends BaseCallFloatingViewService.CallListener> extends Service
        implements PeerConnection.Observer, SdpObserver {

    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected final SignallingCallClient signalling = SignallingCallClient.getInstance();
    protected DataBaseYSignDatasHelper dataBaseYSignHelper;
    protected L listener;
    protected ContactModel contactModel;
    protected PeerConnection peerConnection;
    protected final CallModel callModel = new CallModel();
    protected final Runnable ringingLimit = this::onRingingTimeout;

    /** The server drops events that arrive together with the socket's disconnect. */
    private static final long SOCKET_LINGER = 1000;
    /** Calls started in this process; the socket is closed only by the call that opened it last. */
    private static int callsStarted;
    private int callNumber;

    private String myId;
    private long callId;
    private long connectedAt;
    private boolean ended;
    private AudioManager audioManager;
    private WindowManager windowManager;
    private TextView floatingView;
    private VideoCapturer videoCapturer;
    private VideoTrack localVideoTrack;
    private MediaStream remoteMediaStream;

    private final Runnable callTimer = new Runnable() {
        @Override
        public void run() {
            if (getCallDuration() >= Constants.MAX_CALL_DURATION) {
                iEndCall(false);
                return;
            }
            String time = durationText();
            floatingView.setText(AndroidUtils.getNameUsernameForShow(contactModel) + "  " + time);
            if (listener != null) listener.onCallTime(time);
            handler.postDelayed(this, 1000 - getCallDuration() % 1000);
        }
    };

    /** callStatus: the row's status while the call lasts (outgoing or received). */
    protected BaseCallFloatingViewService(int callStatus) {
        callModel.setCall_status(callStatus);
    }

    /** The callbacks both call screens implement. */
    public interface CallListener {
        void onEndCall(boolean b);

        void onRemoteViedeo(MediaStream remoteMediaStream);

        void onCallTime(String time);

        void onCallStatusChange(String status);
    }

    /** Opens the socket and starts the caller's or the receiver's side. */
    protected abstract void startCall();

    protected abstract void onRingingTimeout();

    /** Media flows. */
    protected abstract void onConnected();

    protected abstract Class<?> callScreen();

    /** Ends the call by the local user, telling the peer. */
    public abstract void iEndCall(boolean b);

    @Override
    public void onCreate() {
        super.onCreate();
        dataBaseYSignHelper = new DataBaseYSignDatasHelper(this);
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

        PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(this).createInitializationOptions());
        PeerConnectionFactory factory = PeerConnectionFactory.builder().createPeerConnectionFactory();
        // Byte-buffer frames: the call screens render with their own EGL context. Front camera first.
        Camera1Enumerator enumerator = new Camera1Enumerator(false);
        String camera = null;
        for (String name : enumerator.getDeviceNames()) {
            if (camera == null || enumerator.isFrontFacing(name)) camera = name;
        }
        videoCapturer = enumerator.createCapturer(camera, null);
        localVideoTrack = factory.createVideoTrack("video0", factory.createVideoSource(videoCapturer));
        // A call starts with audio only; the call screen turns the video on.
        localVideoTrack.setEnabled(false);
        MediaStream localStream = factory.createLocalMediaStream("local");
        localStream.addTrack(factory.createAudioTrack("audio0", factory.createAudioSource(new MediaConstraints())));
        localStream.addTrack(localVideoTrack);
        // No STUN or TURN server is known to the app: host candidates only.
        peerConnection = factory.createPeerConnection(new PeerConnection.RTCConfiguration(new ArrayList<>()), this);
        peerConnection.addStream(localStream);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The receive screen may start the service again while it runs.
        if (contactModel != null || intent == null) return START_NOT_STICKY;
        contactModel = (ContactModel) intent.getSerializableExtra("contact");
        myId = SharedPreferencesUtil.getUserId(this);
        contactModel.setContactOwner(myId);
        SharedPreferencesUtil.setBusyCallData(this, contactModel.getUserId());
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        videoCapturer.startCapture(640, 480, 30);

        PendingIntent pIntent = PendingIntent.getActivity(this, 0, callScreenIntent(), PendingIntent.FLAG_UPDATE_CURRENT);
        startForeground(Constants.CALL_NOTIFICATION, new NotificationCompat.Builder(this, Constants.CALL)
                .setContentTitle(AndroidUtils.getNameUsernameForShow(contactModel))
                .setSmallIcon(R.drawable.ic_notification_small)
                .setOngoing(true)
                .setContentIntent(pIntent)
                .build());

        floatingView = new TextView(this);
        floatingView.setText(AndroidUtils.getNameUsernameForShow(contactModel));
        floatingView.setTextColor(ContextCompat.getColor(this, R.color.white));
        floatingView.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
        floatingView.setPadding(24, 16, 24, 16);
        floatingView.setOnClickListener(v -> startActivity(callScreenIntent()));

        // The row, its duration set at the end.
        callModel.setContact_id(contactModel.getUserId());
        boolean outgoing = callModel.getCall_status() == Constants.STATUS_CALL_IN;
        callModel.setCall_from(outgoing ? myId : contactModel.getUserId());
        callModel.setCall_to(outgoing ? contactModel.getUserId() : myId);
        callModel.setCall_duration("00:00");
        callModel.setCall_owner(myId);
        callModel.setCall_time(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()));
        callId = dataBaseYSignHelper.insertDataInTableCalls(callModel, contactModel);

        handler.postDelayed(ringingLimit, Constants.MAX_RINGING_DURATION);
        callNumber = ++callsStarted;
        startCall();
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        endCall(true);
        super.onDestroy();
    }

    private Intent callScreenIntent() {
        Intent intent = new Intent(this, callScreen());
        intent.putExtra("contact", contactModel);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        return intent;
    }

    public void init(L listener) {
        this.listener = listener;
    }

    /** Removes the floating view (the call screen shows the call). */
    public void hideView() {
        if (floatingView != null && floatingView.getParent() != null) windowManager.removeView(floatingView);
    }

    /** Shows the floating view over other apps while the call screen is away. */
    public void showView() {
        if (ended || floatingView == null || floatingView.getParent() != null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) return;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.END;
        windowManager.addView(floatingView, params);
    }

    public VideoTrack geLocalVideo() {
        return localVideoTrack;
    }

    public VideoCapturer geVideoCapturer() {
        return videoCapturer;
    }

    public MediaStream geRemoteMediaStram() {
        return remoteMediaStream;
    }

    /** Milliseconds since the media connected, 0 before. */
    public long getCallDuration() {
        return connectedAt == 0 ? 0 : SystemClock.elapsedRealtime() - connectedAt;
    }

    private String durationText() {
        long seconds = (getCallDuration() + 500) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public void handleMic() {
        audioManager.setMicrophoneMute(!audioManager.isMicrophoneMute());
    }

    public void handleSpeakers() {
        audioManager.setSpeakerphoneOn(!audioManager.isSpeakerphoneOn());
    }

    /** {"from": own id, "to": the peer's id}, the keys of every call event. */
    protected JSONObject payload() {
        try {
            return new JSONObject().put("from", myId).put("to", contactModel.getUserId());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs on the main thread unless the call has ended meanwhile. */
    protected void post(Runnable runnable) {
        handler.post(() -> {
            if (!ended) runnable.run();
        });
    }

    /** Stops everything, stores the row and tells the call screen (b goes to its onEndCall). */
    protected void endCall(boolean b) {
        if (ended || contactModel == null) return;
        ended = true;
        handler.removeCallbacksAndMessages(null);
        callModel.setCall_duration(durationText());
        dataBaseYSignHelper.updateCallStatusAndDurationInTableCallsById(callId, callModel);
        SharedPreferencesUtil.removeBusyCallData(this);
        hideView();
        peerConnection.close();
        try {
            videoCapturer.stopCapture();
        } catch (InterruptedException e) {
            Log.e("endCall", String.valueOf(e.getMessage()));
        }
        handler.postDelayed(() -> {
            if (callNumber == callsStarted) signalling.closeSocket();
        }, SOCKET_LINGER);
        audioManager.setMicrophoneMute(false);
        audioManager.setSpeakerphoneOn(false);
        audioManager.setMode(AudioManager.MODE_NORMAL);
        if (listener != null) listener.onEndCall(b);
        stopForeground(true);
        stopSelf();
    }

    @Override
    public void onIceCandidate(IceCandidate candidate) {
        signalling.emitIceCandidate(candidate);
    }

    @Override
    public void onIceConnectionChange(PeerConnection.IceConnectionState newState) {
        post(() -> {
            if (newState == PeerConnection.IceConnectionState.CONNECTED && connectedAt == 0) {
                handler.removeCallbacks(ringingLimit);
                connectedAt = SystemClock.elapsedRealtime();
                onConnected();
                callTimer.run();
            } else if (newState == PeerConnection.IceConnectionState.DISCONNECTED
                    || newState == PeerConnection.IceConnectionState.FAILED) {
                signalling.emitEndCall(payload());
                endCall(true);
                Intent intent = new Intent(this, ConnectionLostActivity.class);
                intent.putExtra("contact", contactModel);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onAddStream(MediaStream stream) {
        post(() -> {
            remoteMediaStream = stream;
            if (listener != null) listener.onRemoteViedeo(stream);
        });
    }

    /** Our offer or answer: sent to the peer, then set as the local description. */
    @Override
    public void onCreateSuccess(SessionDescription sdp) {
        try {
            signalling.emitSignal(payload().put("type", sdp.type.canonicalForm()).put("sdp", sdp.description));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        peerConnection.setLocalDescription(this, sdp);
    }

    @Override
    public void onSetSuccess() {
    }

    @Override
    public void onCreateFailure(String error) {
        Log.e("onCreateFailure", error);
    }

    @Override
    public void onSetFailure(String error) {
        Log.e("onSetFailure", error);
    }
}
