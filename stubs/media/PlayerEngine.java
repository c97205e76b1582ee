// Stand-in for the media engine's player (a renderer and audio device, not rebuilt here). It opens
// the media through its source and reads the length from a PCM WAV header; it renders nothing.
// States: 1 idle, 2 buffering, 3 ready, 4 ended. While ready and playing, the position advances
// by the looper clock until the end. Listener events are posted on the looper of the thread that
// built the engine.
package media;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import selection.DefaultSelector;

import sound.AudioSettings;

import source.ItemMediaSource;

public final class PlayerEngine implements PlayerBase {
    private final Handler handler = new Handler(Looper.myLooper());
    private final List<Listener> listeners = new ArrayList<>();
    private final Runnable reachEnd = () -> setPlaybackState(4);
    private ItemMediaSource mediaSource;
    private int playbackState = 1;
    private boolean playWhenReady;
    private float volume = 1.0f;
    private long durationMs;
    private long positionMs;
    private long playingSinceMs;

    private PlayerEngine() {
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void setMediaSource(ItemMediaSource mediaSource) {
        this.mediaSource = mediaSource;
    }

    /** Opens the media: state 3 with its length, or a PlaybackError and state 1. */
    public void prepare() {
        setPlaybackState(2);
        try (InputStream in = mediaSource.open()) {
            durationMs = readWavDurationMs(in);
            positionMs = 0;
            setPlaybackState(3);
        } catch (IOException e) {
            PlaybackError error = new PlaybackError("cannot open or read the media", e);
            dispatch(listener -> listener.onPlayerError(error));
            setPlaybackState(1);
        }
    }

    public void stop() {
        setPlaybackState(1);
    }

    /** Drops the listeners and every pending event and end of playback. */
    public void release() {
        listeners.clear();
        handler.removeCallbacksAndMessages(null);
    }

    public int getPlaybackState() {
        return playbackState;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        positionMs = getCurrentPosition();
        this.playWhenReady = playWhenReady;
        updateClock();
        dispatch(listener -> listener.onPlayWhenReadyChanged(playWhenReady, 1));
    }

    public long getCurrentPosition() {
        return isAdvancing() ? Math.min(durationMs, positionMs + SystemClock.uptimeMillis() - playingSinceMs) : positionMs;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    private boolean isAdvancing() {
        return playbackState == 3 && playWhenReady;
    }

    private void setPlaybackState(int state) {
        if (playbackState == state) {
            return;
        }
        positionMs = state == 4 ? durationMs : getCurrentPosition();
        playbackState = state;
        updateClock();
        dispatch(listener -> listener.onPlaybackStateChanged(state));
    }

    /** Restarts the position clock and schedules the end while the position advances. */
    private void updateClock() {
        handler.removeCallbacks(reachEnd);
        playingSinceMs = SystemClock.uptimeMillis();
        if (isAdvancing()) {
            handler.postDelayed(reachEnd, durationMs - positionMs);
        }
    }

    private void dispatch(Consumer<Listener> event) {
        handler.post(() -> {
            for (Listener listener : new ArrayList<>(listeners)) {
                event.accept(listener);
            }
        });
    }

    /** The length of PCM WAV data: the data chunk's size over the fmt chunk's byte rate. */
    private static long readWavDurationMs(InputStream in) throws IOException {
        byte[] bytes = in.readAllBytes();
        ByteBuffer wav = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        if (bytes.length < 12 || !chunkId(bytes, 0).equals("RIFF") || !chunkId(bytes, 8).equals("WAVE")) {
            throw new IOException("not a WAV file");
        }
        int byteRate = 0;
        for (int at = 12; at + 8 <= bytes.length; at += 8 + wav.getInt(at + 4) + (wav.getInt(at + 4) & 1)) {
            String id = chunkId(bytes, at);
            if (id.equals("fmt ") && wav.getShort(at + 8) == 1) {
                byteRate = wav.getInt(at + 16);
            } else if (id.equals("data") && byteRate > 0) {
                return wav.getInt(at + 4) * 1000L / byteRate;
            }
        }
        throw new IOException("no PCM data in the WAV file");
    }

    private static String chunkId(byte[] bytes, int at) {
        return new String(bytes, at, 4, StandardCharsets.US_ASCII);
    }

    public static final class Builder {
        public Builder(Context context) {
        }

        public Builder setAudioSettings(AudioSettings audioSettings, boolean handleAudioFocus) {
            return this;
        }

        public Builder setTrackSelector(DefaultSelector trackSelector) {
            return this;
        }

        public PlayerEngine build() {
            return new PlayerEngine();
        }
    }
}
