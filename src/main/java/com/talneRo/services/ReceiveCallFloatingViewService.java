/*
 * Runs the callee's side of a call. startCall registers for signalling events and asks the server
 * for the caller's offer. The answer is created only once two things are true, that the offer has
 * arrived and that the user has accepted, whichever happens second. The flags offerReceived and
 * accepted track that state. accepted also chooses between decline and end-call on hang-up, and
 * decides whether the ringing timeout counts as a missed call. A missed call, whether from the
 * timeout or from the caller giving up, marks the call record, raises the unseen-call count and
 * sends a local broadcast.
 */
package com.talneRo.services;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talneRo.activities.ReceiveCallSActivity;
import com.talneRo.utils.Constants;
import com.talneRo.webrtc.SignallingCallClient;

import org.json.JSONObject;
import org.webrtc.MediaConstraints;
import org.webrtc.SessionDescription;

/**
 * An incoming call: fetches the caller's offer, rings until the user accepts or declines (or the
 * caller gives up, or the ringing limit passes: a missed call), then runs the call until one side
 * ends it. ReceiveCallSActivity shows it.
 */
public class ReceiveCallFloatingViewService extends BaseCallFloatingViewService<ReceiveCallFloatingViewService.FloatingServiceInterface>
        implements SignallingCallClient.SignalingReceiveCallInterface {

    private final IBinder binder = new FloatingViewBinder();
    /**
     * Set only after the caller's offer has been applied as the remote description; acceptCall
     * reads it to know whether it can answer now.
     */
    private boolean offerReceived;
    /**
     * Set once by acceptCall and never cleared; read by iEndCall, onRingingTimeout and
     * onOfferReceived.
     */
    private boolean accepted;

    public ReceiveCallFloatingViewService() {
        super(Constants.STATUS_RECEIVE_CALL);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    protected Class<?> callScreen() {
        return ReceiveCallSActivity.class;
    }

    @Override
    protected void startCall() {
        signalling.init(this);
        signalling.emitGetOffer(payload());
    }

    @Override
    protected void onRingingTimeout() {
        // After accepting, the timeout ends the call like a hang-up; before accepting, it counts
        // as a missed call and no reject event is emitted.
        if (accepted) iEndCall(false);
        else missedCall();
    }

    @Override
    protected void onConnected() {
        if (listener != null) listener.oncallConnected();
    }

    /** Answers the offer (at once, or when it arrives). */
    public void acceptCall() {
        // A second accept returns early, so the listener is not told twice and no second answer is
        // created.
        if (accepted) return;
        accepted = true;
        if (listener != null) listener.oncallEstablished();
        // If the offer has not arrived yet, onOfferReceived creates the answer later because
        // accepted is now true.
        if (offerReceived) peerConnection.createAnswer(this, new MediaConstraints());
    }

    @Override
    public void iEndCall(boolean b) {
        // Before accepting this declines.
        if (accepted) signalling.emitEndCall(payload());
        else signalling.emitRejectOffer(payload());
        endCall(b);
    }

    private void missedCall() {
        // Marks the call record as missed before endCall runs.
        callModel.setCall_status(Constants.STATUS_MISS_CALL);
        // Read-increment-write of the stored unseen-call count: for example, 2 unseen becomes 3.
        dataBaseYSignHelper.updateUnseenCallsInTableUsersByUserId(dataBaseYSignHelper.getUnseenCallsFromTableUsers() + 1);
        endCall(false);
        // Sent after the call has ended, under the action "unseenMsgOrMissCall", for any local
        // receiver that shows unseen counts.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("unseenMsgOrMissCall"));
    }

    @Override
    public void onOfferReceived(JSONObject offerJson) {
        post(() -> {
            // The offer must be the remote description before an answer can be created, so this
            // comes before createAnswer.
            peerConnection.setRemoteDescription(this, new SessionDescription(SessionDescription.Type.OFFER, offerJson.optString("sdp")));
            offerReceived = true;
            // Answers only if the user has already accepted; otherwise acceptCall will create the
            // answer.
            if (accepted) peerConnection.createAnswer(this, new MediaConstraints());
        });
    }

    @Override
    public void onStopCalling(JSONObject stopCallJson) {
        // The caller withdrew the offer, so this goes down the same path as a ringing timeout
        // before acceptance.
        post(this::missedCall);
    }

    @Override
    public void onEndCall(JSONObject endCallJson) {
        // The peer ended the call, so it is closed without emitting any event back.
        post(() -> endCall(false));
    }

    public class FloatingViewBinder extends Binder {
        public ReceiveCallFloatingViewService getService() {
            return ReceiveCallFloatingViewService.this;
        }
    }

    /**
     * oncallEstablished fires when the user accepts, and oncallConnected fires from onConnected
     * once the connection is up.
     */
    public interface FloatingServiceInterface extends CallListener {
        void oncallEstablished();

        void oncallConnected();
    }
}
