package org.webrtc;

import java.util.ArrayList;
import java.util.List;

// Stand-in for the WebRTC media engine (not served here): it makes no media; the app's call code
// and its signalling run through it.
public class MediaStream {

    public final List<AudioTrack> audioTracks = new ArrayList<>();
    public final List<VideoTrack> videoTracks = new ArrayList<>();

    public boolean addTrack(AudioTrack track) {
        return audioTracks.add(track);
    }

    public boolean addTrack(VideoTrack track) {
        return videoTracks.add(track);
    }
}
