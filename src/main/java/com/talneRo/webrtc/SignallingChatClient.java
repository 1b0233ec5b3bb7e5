/*
 * Keeps one socket.io connection to the signalling server for chat, shared through a lazily
 * created singleton. init opens the socket and passes chat_offer and chat_answer payloads to a
 * SignalingChatInterface. joinChatroom, chatAnswer and sendMessage then emit on that same socket,
 * so init must run before them. Unlike the call client, it does not change the socket.io
 * reconnection delays.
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

public class SignallingChatClient {
    private Socket socket;
    private static SignallingChatClient instance;

    public boolean isChannelReady   = false;
    public boolean isInitiator      = false;
    public boolean isStarted        = false;

    private SignalingChatInterface callbackChat;


    public static SignallingChatClient getInstance() {
        if (instance == null) {
            instance = new SignallingChatClient();
        }

        return instance;
    }

    public void init(SignalingChatInterface signalingInterface) {
        this.callbackChat = signalingInterface;
        try {
            SSLContext.getInstance("TLS");

            // An earlier socket is closed before the field is replaced, so a second init leaves
            // one live connection.
            if (socket != null) closeSocket();
            socket = IO.socket(System.getProperty("SIGNALLING_URL", "https://signal-server.example:4000/"));
            socket.connect();
            Log.e("CHAT", "init() called");

            socket.on("chat_offer", (Object... args) -> {
                // The payload must be a JSON object, or the cast throws before the callback runs.
                JSONObject data = (JSONObject) args[0];
                Log.e("chat_offer", "chat_offer = [" + Arrays.toString(args) + "]");
                callbackChat.onChatOfferReceived(data);
            });

            socket.on("chat_answer", (Object... args) -> {
                JSONObject data = (JSONObject) args[0];
                Log.e("chat_answer", "chat_answer = [" + Arrays.toString(args) + "]");
                callbackChat.onChatAnswerReceived(data);
            });

            socket.on("error", (Object... args) -> {

            });

        } catch (URISyntaxException | NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }


    /**
     * Each method receives the payload of the chat_offer or chat_answer event.
     */
    public interface SignalingChatInterface {

        void onChatOfferReceived(JSONObject chatOfferJson);

        void onChatAnswerReceived(JSONObject chatAnswerJson);

    }

    /**
     * Requires init first, since socket is null until then.
     */
    public void joinChatroom(JSONObject joinChatJson) {
        Log.d("SignallingCallClient", "joinChatroom called with: joinChatJson = [" + joinChatJson + "]");
        socket.emit("join_chatroom", joinChatJson);
    }

    public void chatAnswer(JSONObject sendAnswerJson) {
        Log.e("SignallingCallClient", "sendAnswerJson called with: sendAnswerJson = [" + sendAnswerJson + "]");
        socket.emit("chat_answer", sendAnswerJson);
    }

    /**
     * Sends on the "send_message" event.
     */
    public void sendMessage(JSONObject messageJson) {
        Log.e("SignallingCallClient", "sendAnswerJson called with: sendAnswerJson = [" + messageJson + "]");
        socket.emit("send_message", messageJson);
    }


    /**
     * The field still refers to the closed socket afterwards, so emitting again needs a new init.
     */
    public void closeSocket() {
        socket.disconnect();
        socket.close();
    }

    /**
     * Calls only disconnect, leaving the socket object and its registered listeners in the field.
     */
    public void disconnectSocket() {
        socket.disconnect();
    }

}
