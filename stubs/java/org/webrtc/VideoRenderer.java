package org.webrtc;

// Stand-in for the WebRTC media engine (not served here): it makes no media; the app's call code
// and its signalling run through it.
public class VideoRenderer {

    public VideoRenderer(Callbacks callbacks) {
    }

    /** What draws the frames of a track. */
    public interface Callbacks {
    }
}
