/*
 * Keeps one socket.io connection to a signalling server for WebRTC calls, shared through a lazily
 * created singleton. One of the two init overloads must run before any emit method or
 * logSocketStatus, since those all use the socket field it sets. The caller-side overload sends
 * answer, rejected, end_call, busy_call and ringing payloads to a SignalingICallInterface. The
 * receiver-side overload sends offer, stop_offer and end_call payloads to a
 * SignalingReceiveCallInterface. Both overloads share that one socket field, so whichever ran last
 * decides which listeners are live.
 */
package com.talneRo.webrtc;

import android.util.Log;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.URISyntaxException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.net.ssl.SSLContext;

import org.json.JSONObject;
import org.webrtc.IceCandidate;

public class SignallingCallClient {
    private Socket socket;
    private static SignallingCallClient instance;

    public boolean isChannelReady   = false;
    public boolean isInitiator      = false;
    public boolean isStarted        = false;

    private SignalingICallInterface callbackICall;

    private SignalingReceiveCallInterface callbackReceiveCall;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static SignallingCallClient getInstance() {
        if (instance == null) {
            instance = new SignallingCallClient();
        }
        return instance;
    }

    /**
     * Caller-side setup. It closes the socket an earlier init opened and assigns a fresh one to the
     * shared field, so emits and closeSocket act on whichever socket the latest init created.
     */
    public void init(SignalingICallInterface signalingInterface) {
        this.callbackICall = signalingInterface;
        try {
            SSLContext.getInstance("TLS");

            if (socket != null) closeSocket();
            // The server address comes from the SIGNALLING_URL system property, with the built-in
            // address as the default; a malformed value raises URISyntaxException, which is only
            // printed.
            socket = IO.socket(System.getProperty("SIGNALLING_URL", "https://signal-server.example:4000/"));
            // Reconnection waits start at 100 ms and back off to at most 3000 ms between attempts.
            socket.io().reconnectionDelay(100);
            socket.io().reconnectionDelayMax(3000);
            socket.connect();
            Log.e("SignallingCallClient", "init() called");

            socket.on("answer", (Object... args) -> {
                Log.e("answer notif", "notif answer = [" + Arrays.toString(args) + "]");
                // The first event argument must be a JSON object; any other payload type makes
                // this cast throw ClassCastException before the callback is reached.
                JSONObject data = (JSONObject) args[0];
                Log.e("answer", "notif answer = [" + Arrays.toString(args) + "]");
                callbackICall.onAnswerReceived(data);
            });

            socket.on("rejected", (Object... args) -> {
                Log.e("rejected", "rejected = [" + Arrays.toString(args) + "]");
                JSONObject data = (JSONObject) args[0];
                callbackICall.onCallRejected(data);
            });
            // The receiver-side init also listens for end_call, but each overload reports it only
            // to its own callback.
            socket.on("end_call", (Object... args) -> {
                Log.e("end_call", "end_call = [" + Arrays.toString(args) + "]");
                JSONObject data = (JSONObject) args[0];
                callbackICall.onEndCall(data);
            });

            socket.on("busy_call", (Object... args) -> {
                Log.e("busy_call", "busy_call = [" + Arrays.toString(args) + "]");
                JSONObject data = (JSONObject) args[0];
                callbackICall.onBusyCall(data);
            });

            socket.on("ringing", (Object... args) -> {
                Log.e("answer ringing", "ringing = [" + Arrays.toString(args) + "]");
                JSONObject data = (JSONObject) args[0];
                Log.e("ringing", "ringing answer = [" + Arrays.toString(args) + "]");
                callbackICall.onRinging(data);
            });

        } catch (URISyntaxException | NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    public void init(SignalingReceiveCallInterface signalingInterface) {
        this.callbackReceiveCall = signalingInterface;
        try {
            SSLContext.getInstance("TLS");

            // As on the caller side, an earlier socket is closed before the field is replaced, so
            // listeners from the previous init no longer receive events.
            if (socket != null) closeSocket();
            socket = IO.socket(System.getProperty("SIGNALLING_URL", "https://signal-server.example:4000/"));
            socket.io().reconnectionDelay(100);
            socket.io().reconnectionDelayMax(3000);
            socket.connect();
            Log.e("ReceiveCall", "init() called");

            socket.on("offer", (Object... args) -> {
                JSONObject data = (JSONObject) args[0];
                Log.e("offer", "notif offer = [" + Arrays.toString(args) + "]");
                callbackReceiveCall.onOfferReceived(data);
            });

            socket.on("stop_offer", (Object... args) -> {
                JSONObject data = (JSONObject) args[0];
                Log.e("stop offer", "notif stop offer = [" + Arrays.toString(args) + "]");
                callbackReceiveCall.onStopCalling(data);
            });

            socket.on("end_call", (Object... args) -> {
                Log.e("end_call", "end_call = [" + Arrays.toString(args) + "]");
                JSONObject data = (JSONObject) args[0];
                callbackReceiveCall.onEndCall(data);
            });

        } catch (URISyntaxException | NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * Implemented by the calling side; each method receives the JSON payload of the server event
     * with the matching name.
     */
    public interface SignalingICallInterface {

        void onAnswerReceived(JSONObject answerJson);

        void onCallRejected(JSONObject rejectedJson);

        void onEndCall(JSONObject endCallJson);

        void onBusyCall(JSONObject busyJson);

        void onRinging(JSONObject ringingJson);
    }

    /**
     * Implemented by the answering side; each method receives the payload of offer, stop_offer or
     * end_call respectively.
     */
    public interface SignalingReceiveCallInterface {

        void onOfferReceived(JSONObject offerJson);

        void onStopCalling(JSONObject stopCallJson);

        void onEndCall(JSONObject endCallJson);
    }

    /**
     * Every emit method requires init to have run, because socket stays null until then.
     */
    public void emitSignal(JSONObject signal) {
        Log.e("SignallingCallClient", "emitSignal() called with: OFFER = [" + signal + "]");
        socket.emit("signal", signal);
    }

    public void emitGetOffer(JSONObject getOfferJson) {
        Log.e("SignallingCallClient", "emitGetOffer() called with: OFFER = [" + getOfferJson + "]");
        socket.emit("get_offer", getOfferJson);
    }

    public void emitStopOffer(JSONObject stopOfferJson) {
        Log.e("SignallingCallClient", "emitStopOffer() called with: STOP OFFER = [" + stopOfferJson + "]");
        socket.emit("stop_offer", stopOfferJson);
    }

    public void emitEndCall(JSONObject endCallJson) {
        Log.e("SignallingCallClient", "emitEndCall() called with: END CALL = [" + endCallJson + "]");
        socket.emit("end_call", endCallJson);
    }

    public void emitRejectOffer(JSONObject rejectJson) {
        Log.e("SignallingCallClient", "emitRejectOffer() called with: REJECT OFFER = [" + rejectJson + "]");
        socket.emit("reject_offer", rejectJson);
    }

    /**
     * Builds a candidate message with label from sdpMLineIndex, id from sdpMid and candidate from
     * the SDP line, then sends it on the "message" event rather than "signal".
     */
    public void emitIceCandidate(IceCandidate iceCandidate) {
        try {
            JSONObject object = new JSONObject();
            object.put("type", "candidate");
            object.put("label", iceCandidate.sdpMLineIndex);
            object.put("id", iceCandidate.sdpMid);
            object.put("candidate", iceCandidate.sdp);

            socket.emit("message", object);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The field keeps pointing at the closed socket, so sending again needs a fresh init.
     */
    public void closeSocket() {
        socket.disconnect();
        socket.close();

    }

    /**
     * Reads its settings from the socket's manager, so it shows the delays init set, for example
     * 100 and 3000.
     */
    public void logSocketStatus() {
        Log.e("Socket", "socket.io().connected() = [" + socket.connected() + "]");
        Log.e("Socket", "socket.io().id() = [" + socket.id() + "]");
        Log.e("Socket", "socket.io().reconnection() = [" + socket.io().reconnection() + "]");
        Log.e("Socket", "socket.io().randomizationFactor() = [" + socket.io().randomizationFactor() + "]");
        Log.e("Socket", "socket.io().reconnectionAttempts() = [" + socket.io().reconnectionAttempts() + "]");
        Log.e("Socket", "socket.io().reconnectionDelay() = [" + socket.io().reconnectionDelay() + "]");
        Log.e("Socket", "socket.io().reconnectionDelayMax() = [" + socket.io().reconnectionDelayMax() + "]");
        Log.e("Socket", "socket.io().timeout() = [" + socket.io().timeout() + "]");

        // These logging listeners go only onto the current socket; a socket created by a later
        // init does not get them.
        socket.on("disconnect", (Object... args) -> Log.e("disconnect", "disconnect = [" + Arrays.toString(args) + "]"));
        socket.on("reconnecting", (Object... args) -> Log.e("EVENT_RECONNECTING", "EVENT_RECONNECTING = [" + Arrays.toString(args) + "]"));
        socket.on("reconnect", (Object... args) -> Log.e("EVENT_RECONNECT", "EVENT_RECONNECT = [" + Arrays.toString(args) + "]"));
        socket.on("reconnect_error", (Object... args) -> Log.e("RECONNECT_ERROR", "EVENT_RECONNECT_ERROR = [" + Arrays.toString(args) + "]"));
        socket.on("connect_error", (Object... args) -> Log.e("CONNECT_ERROR", "EVENT_CONNECT_ERROR = [" + Arrays.toString(args) + "]"));
    }
}
