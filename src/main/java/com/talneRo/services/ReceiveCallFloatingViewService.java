package com.talneRo.services;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import org.webrtc.MediaStream;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoTrack;

// TODO(calls issue): the call itself; only the members the call screen uses exist so far.
public class ReceiveCallFloatingViewService extends Service {

    private final IBinder binder = new FloatingViewBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void init(FloatingServiceInterface listener) {
    }

    public void hideView() {
    }

    public void showView() {
    }

    public VideoTrack geLocalVideo() {
        return new VideoTrack();
    }

    public VideoCapturer geVideoCapturer() {
        return null;
    }

    public MediaStream geRemoteMediaStram() {
        return null;
    }

    public long getCallDuration() {
        return 0;
    }

    public void handleMic() {
    }

    public void handleSpeakers() {
    }

    public void iEndCall(boolean b) {
    }

    public void acceptCall() {
    }

    public class FloatingViewBinder extends Binder {
        public ReceiveCallFloatingViewService getService() {
            return ReceiveCallFloatingViewService.this;
        }
    }

    public interface FloatingServiceInterface {
        void onEndCall(boolean b);

        void onRemoteViedeo(MediaStream remoteMediaStream);

        void oncallEstablished();

        void oncallConnected();

        void onCallTime(String time);

        void onCallStatusChange(String status);
    }
}
