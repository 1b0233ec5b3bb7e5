package org.webrtc;

// Stand-in for the WebRTC media engine (not served here): it makes no media; the app's call code
// and its signalling run through it.
public class EglBase {

    public static EglBase create() {
        return new EglBase();
    }

    public Context getEglBaseContext() {
        return new Context() {
        };
    }

    /** The rendering context a renderer is set up with. */
    public interface Context {
    }
}
