package org.webrtc;

// Stand-in for the WebRTC media engine (not served here): it makes no media; the app's call code
// and its signalling run through it.
public interface CameraVideoCapturer extends VideoCapturer {

    void switchCamera(CameraSwitchHandler switchEventsHandler);

    interface CameraSwitchHandler {
        void onCameraSwitchDone(boolean isFrontCamera);

        void onCameraSwitchError(String errorDescription);
    }

    /** Told about camera events (opening, errors). */
    interface CameraEventsHandler {
    }
}
