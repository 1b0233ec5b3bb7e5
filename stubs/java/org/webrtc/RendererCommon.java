package org.webrtc;

// Stand-in for the WebRTC media engine (not served here): it makes no media; the app's call code
// and its signalling run through it.
public class RendererCommon {

    /** Told when a renderer shows its first frame or the frame size changes. */
    public interface RendererEvents {
    }
}
