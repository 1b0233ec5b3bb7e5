package org.webrtc;

// Stand-in for the WebRTC media engine (not served here): it makes no media; the app's call code
// and its signalling run through it.
// Two cameras, front and back; switching flips between them.
public class Camera1Enumerator {

    public Camera1Enumerator(boolean captureToTexture) {
    }

    public String[] getDeviceNames() {
        return new String[]{"front", "back"};
    }

    public boolean isFrontFacing(String deviceName) {
        return "front".equals(deviceName);
    }

    public CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        return new CameraVideoCapturer() {
            private boolean front = isFrontFacing(deviceName);

            @Override
            public void switchCamera(CameraSwitchHandler switchEventsHandler) {
                front = !front;
                if (switchEventsHandler != null) {
                    switchEventsHandler.onCameraSwitchDone(front);
                }
            }

            @Override
            public void startCapture(int width, int height, int framerate) {
            }

            @Override
            public void stopCapture() {
            }
        };
    }
}
