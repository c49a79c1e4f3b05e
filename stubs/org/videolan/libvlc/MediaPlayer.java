// Stand-in for libVLC: a player that keeps its state and clock and fires its events on the main looper, decoding nothing.
package org.videolan.libvlc;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.videolan.libvlc.util.VLCVideoLayout;

public class MediaPlayer {

    public static final class Event {
        public static final int Playing = 1;
        public static final int Paused = 2;
        public static final int Stopped = 3;
        public static final int PositionChanged = 4;

        private final int type;

        Event(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    public interface EventListener {
        void onEvent(Event event);
    }

    /** While playing, the position advances with the clock and is reported at this interval. */
    private static final long POSITION_INTERVAL_MS = 250;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable positionTick = this::onPositionTick;
    private Media media;
    private VLCVideoLayout videoLayout;
    private EventListener eventListener;
    private int volume = 100;
    private boolean playing;
    private boolean released;
    /** Position in ms when not playing; while playing, the clock time that matches position 0. */
    private long position;

    public MediaPlayer(LibVLC libVLC) {
    }

    public void attachViews(VLCVideoLayout layout, Object displayManager, boolean subtitles, boolean textureView) {
        videoLayout = layout;
    }

    public void detachViews() {
        videoLayout = null;
    }

    public Media getMedia() {
        return media;
    }

    /** A new media stops the current one and starts from 0. */
    public void setMedia(Media media) {
        if (released) {
            return;
        }
        stop();
        this.media = media;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public void setEventListener(EventListener listener) {
        eventListener = listener;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void play() {
        if (released || media == null || playing) {
            return;
        }
        playing = true;
        position = SystemClock.uptimeMillis() - position;
        fire(Event.Playing);
        mainHandler.postDelayed(positionTick, POSITION_INTERVAL_MS);
    }

    public void pause() {
        if (!playing) {
            return;
        }
        position = getTime();
        playing = false;
        mainHandler.removeCallbacks(positionTick);
        fire(Event.Paused);
    }

    public void stop() {
        boolean wasStarted = playing || position != 0;
        playing = false;
        position = 0;
        mainHandler.removeCallbacks(positionTick);
        if (wasStarted) {
            fire(Event.Stopped);
        }
    }

    /** Position in ms. */
    public long getTime() {
        return playing ? SystemClock.uptimeMillis() - position : position;
    }

    public void setTime(long time) {
        position = playing ? SystemClock.uptimeMillis() - time : time;
    }

    public void release() {
        stop();
        released = true;
        eventListener = null;
        media = null;
        videoLayout = null;
    }

    private void onPositionTick() {
        if (!playing) {
            return;
        }
        fire(Event.PositionChanged);
        mainHandler.postDelayed(positionTick, POSITION_INTERVAL_MS);
    }

    /** Events reach the listener on the main looper, after the call that caused them returns. */
    private void fire(int type) {
        Event event = new Event(type);
        mainHandler.post(() -> {
            EventListener listener = eventListener;
            if (listener != null && !released) {
                listener.onEvent(event);
            }
        });
    }
}
