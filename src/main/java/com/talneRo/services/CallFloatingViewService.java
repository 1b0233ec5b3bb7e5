/*
 * Runs the caller's side of a call through callbacks from the signalling client and the base
 * service. startCall registers this service for signalling events and then builds the offer, and
 * each signalling callback wraps its work in post instead of acting directly. The answered flag is
 * set only when an answer arrives, and it decides whether ending the call sends an end-call event
 * or a stop-offer event. A decline and a busy reply both go through showStatusAndEnd, which
 * cancels the ringing limit and then schedules the close.
 */
package com.talneRo.services;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.talneRo.R;
import com.talneRo.activities.ICallSActivity;
import com.talneRo.utils.Constants;
import com.talneRo.webrtc.SignallingCallClient;

import org.json.JSONObject;
import org.webrtc.MediaConstraints;
import org.webrtc.SessionDescription;

/**
 * An outgoing call: sends the offer, rings until the peer answers (or declines, is busy, or the
 * ringing limit passes), then runs the call until one side ends it. ICallSActivity shows it.
 */
public class CallFloatingViewService extends BaseCallFloatingViewService<CallFloatingViewService.FloatingServiceInterface>
        implements SignallingCallClient.SignalingICallInterface {

    /** How long "declined" or "busy" stays on the call screen before it closes. */
    private static final long STATUS_SHOWN = 2000;

    /**
     * Handed to every bound client by onBind, so a screen can reach this instance through
     * FloatingViewBinder.getService.
     */
    private final IBinder binder = new FloatingViewBinder();
    /**
     * False until onAnswerReceived runs; iEndCall reads it to choose which event tells the peer
     * that the call is over.
     */
    private boolean answered;

    public CallFloatingViewService() {
        super(Constants.STATUS_CALL_IN);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    protected Class<?> callScreen() {
        return ICallSActivity.class;
    }

    @Override
    protected void startCall() {
        // Registers for signalling callbacks before the offer is created, so replies to that offer
        // already have a receiver.
        signalling.init(this);
        peerConnection.createOffer(this, new MediaConstraints());
    }

    @Override
    protected void onRingingTimeout() {
        // Goes through iEndCall rather than endCall so that the peer is told: a stop-offer while
        // answered is still false.
        iEndCall(false);
    }

    @Override
    protected void onConnected() {
        if (listener != null) listener.oncallEstablished();
    }

    @Override
    public void iEndCall(boolean b) {
        // Before the answer this withdraws the offer.
        if (answered) signalling.emitEndCall(payload());
        else signalling.emitStopOffer(payload());
        // Runs after the signalling event has been emitted, so the peer is told before the call is
        // torn down locally.
        endCall(b);
    }

    private void showStatusAndEnd(int status) {
        if (listener != null) listener.onCallStatusChange(getString(status));
        // Cancels the ringing limit, so onRingingTimeout cannot fire during the status delay and
        // emit a stop-offer to a peer that has already replied.
        handler.removeCallbacks(ringingLimit);
        // For example, on a decline the status text shows at once and endCall(false) runs 2000 ms
        // later.
        handler.postDelayed(() -> endCall(false), STATUS_SHOWN);
    }

    @Override
    public void onAnswerReceived(JSONObject answerJson) {
        post(() -> {
            // Set before the remote description is applied, so any hang-up from here on emits
            // end-call instead of stop-offer.
            answered = true;
            // Only the "sdp" field of the answer is read; the type is always taken to be ANSWER.
            peerConnection.setRemoteDescription(this, new SessionDescription(SessionDescription.Type.ANSWER, answerJson.optString("sdp")));
        });
    }

    @Override
    public void onCallRejected(JSONObject rejectedJson) {
        post(() -> showStatusAndEnd(R.string.call_text2));
    }

    @Override
    public void onEndCall(JSONObject endCallJson) {
        // The peer ended the call, so the call is closed without emitting any event back.
        post(() -> endCall(false));
    }

    @Override
    public void onBusyCall(JSONObject busyJson) {
        post(() -> showStatusAndEnd(R.string.call_text4));
    }

    @Override
    public void onRinging(JSONObject ringingJson) {
        post(() -> {
            if (listener != null) listener.onRinging();
        });
    }

    public class FloatingViewBinder extends Binder {
        public CallFloatingViewService getService() {
            return CallFloatingViewService.this;
        }
    }

    /**
     * oncallEstablished is called from onConnected, and onRinging is called when the peer's device
     * reports that it is ringing.
     */
    public interface FloatingServiceInterface extends CallListener {
        void oncallEstablished();

        void onRinging();
    }
}
