/*
 * Wraps a PlayerEngine that plays one audio item loaded from a path, and exposes play, pause,
 * volume, position in seconds and a three-way PlaybackState. The constructor builds and prepares
 * the engine and registers this object as its listener. Errors, playback-state changes and
 * play-when-ready changes each invoke the caller's callback with this player, so the callback can
 * read getState and getPosition; every other listener event goes to ListenerDefaults. release
 * stops, detaches and releases the same engine that all the other methods call.
 */
package audio.player;

import android.content.Context;
import android.util.Log;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import media.DeviceDetails;
import media.ListenerDefaults;
import media.MediaDetails;
import media.MediaEntry;
import media.MediaTimeline;
import media.PlaybackError;
import media.PlaybackSettings;
import media.PlayerBase;
import media.PlayerEngine;
import media.TrackGroups;

import selection.DefaultSelector;

import sound.AudioSettings;

import source.ItemMediaSource;

import video.VideoDimensions;

public final class AudioPlayer implements PlayerBase.Listener {
    /**
     * Runs only from the three listener methods that notify it, so a play or pause call reaches it
     * only through the engine event that follows.
     */
    private final Function1<AudioPlayer, Unit> callback;

    public static final Companion Companion = new Companion(null);
    private final PlayerEngine player;
    /**
     * Holds the volume last passed to the engine; getVolume reads this field instead of asking the
     * engine, so the two agree only while every volume change goes through setVolume.
     */
    private double volume;

    public AudioPlayer(Context context, String path, Function1<? super AudioPlayer, Unit> callback) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.callback = (Function1<AudioPlayer, Unit>) callback;
        // The engine gets audio settings with usage 1 and a DefaultSelector track selector, and
        // its volume is set to 1.0 to match the field assigned just below.
        PlayerEngine newPlayer = new PlayerEngine.Builder (context).setAudioSettings(new AudioSettings.Builder().setUsage(1).build(), false).setTrackSelector(new DefaultSelector(context)).build();
        newPlayer.setVolume(1.0f);
        Intrinsics.checkNotNullExpressionValue(newPlayer, "Builder(context)\n       …  volume = 1.0f\n        }");
        this.player = newPlayer;
        this.volume = 1.0d;
        // The path becomes a media item, then an ItemMediaSource that reads through a
        // DefaultDataSource factory built from the same context.
        MediaEntry mediaItem = MediaEntry.fromUri(path);
        Intrinsics.checkNotNullExpressionValue(mediaItem, "fromUri(path)");
        ItemMediaSource mediaSource = new ItemMediaSource.Factory(new datasource.DefaultDataSource.Factory(context)).createMediaSource(mediaItem);
        Intrinsics.checkNotNullExpressionValue(mediaSource, "Factory(DefaultDataSourc…ateMediaSource(mediaItem)");
        // The listener is added before the source is set and prepare is called, so state changes
        // raised while preparing already reach the callback.
        newPlayer.addListener(this);
        newPlayer.setMediaSource(mediaSource);
        newPlayer.prepare();
    }

    /**
     * Events this player does not handle are passed to ListenerDefaults with this as the listener;
     * every delegating override below follows the same pattern.
     */
    @Override
    public void onRepeatModeChanged(int repeatMode) {
        ListenerDefaults.onRepeatModeChanged(this, repeatMode);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        ListenerDefaults.onPlayerStateChanged(this, playWhenReady, playbackState);
    }

    @Override
    public void onDeviceInfoChanged(DeviceDetails deviceDetails) {
        ListenerDefaults.onDeviceInfoChanged(this, deviceDetails);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        ListenerDefaults.onLoadingChanged(this, isLoading);
    }

    @Override
    public void onSuppressionChanged(int reason) {
        ListenerDefaults.onSuppressionChanged(this, reason);
    }

    @Override
    public void onCommandsChanged(PlayerBase.Commands commands) {
        ListenerDefaults.onCommandsChanged(this, commands);
    }

    /**
     * Stops playback, removes this listener, so later engine events no longer reach the
     * callback, and releases the engine.
     */
    public final void release() {
        this.player.stop();
        this.player.removeListener(this);
        this.player.release();
    }

    @Override
    public void onPositionDiscontinuity(PlayerBase.Position oldPosition, PlayerBase.Position newPosition, int reason) {
        ListenerDefaults.onPositionDiscontinuity(this, oldPosition, newPosition, reason);
    }

    @Override
    public void onMediaDetailsChanged(MediaDetails mediaDetails) {
        ListenerDefaults.onMediaDetailsChanged(this, mediaDetails);
    }

    public final double getVolume() {
        return this.volume;
    }

    @Override
    public void onShuffleChanged(boolean shuffle) {
        ListenerDefaults.onShuffleChanged(this, shuffle);
    }

    @Override
    public void onSeekProcessed() {
        ListenerDefaults.onSeekProcessed(this);
    }

    /**
     * Converts the engine's millisecond position to seconds, for example 2500 ms gives 2.5.
     */
    public final double getPosition() {
        return ((double) this.player.getCurrentPosition()) / 1000.0d;
    }

    @Override
    public void onRenderedFirstFrame() {
        ListenerDefaults.onRenderedFirstFrame(this);
    }

    /**
     * Engine state 3 gives Playing when play-when-ready is set and Paused otherwise; state 4 gives
     * Stopped; every other state gives Paused.
     */
    public final PlaybackState getState() {
        if (this.player.getPlaybackState() != 3) {
            return this.player.getPlaybackState() == 4 ? PlaybackState.Stopped : PlaybackState.Paused;
        } else if (this.player.getPlayWhenReady()) {
            return PlaybackState.Playing;
        } else {
            return PlaybackState.Paused;
        }
    }

    @Override
    public void onVolumeChanged(float volume) {
        ListenerDefaults.onVolumeChanged(this, volume);
    }

    /**
     * Only clears play-when-ready; the callback learns of it through onPlayWhenReadyChanged.
     */
    public final void pause() {
        this.player.setPlayWhenReady(false);
    }

    /**
     * The error itself is not handed on; the callback gets only this player and must query
     * getState.
     */
    @Override
    public void onPlayerError(PlaybackError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        this.callback.invoke(this);
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        this.callback.invoke(this);
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        Log.d("AudioPlayer", "onPlayWhenReadyChanged: " + playWhenReady + " " + reason);
        this.callback.invoke(this);
    }

    public final void play() {
        this.player.setPlayWhenReady(true);
    }

    @Override
    public void onAudioSettingsChanged(AudioSettings audioSettings) {
        ListenerDefaults.onAudioSettingsChanged(this, audioSettings);
    }

    /**
     * Stores the double and passes it to the engine as a float; no range check is made here, so
     * any value goes to the engine as given.
     */
    public final void setVolume(double volume) {
        this.volume = volume;
        this.player.setVolume((float) volume);
    }

    @Override
    public void onEvents(PlayerBase playerBase, PlayerBase.Events events) {
        ListenerDefaults.onEvents(this, playerBase, events);
    }

    @Override
    public void onSkipSilenceChanged(boolean skipSilence) {
        ListenerDefaults.onSkipSilenceChanged(this, skipSilence);
    }

    @Override
    public void onTimelineChanged(MediaTimeline timeline, int reason) {
        ListenerDefaults.onTimelineChanged(this, timeline, reason);
    }

    @Override
    public void onPlaybackSettingsChanged(PlaybackSettings playbackSettings) {
        ListenerDefaults.onPlaybackSettingsChanged(this, playbackSettings);
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        ListenerDefaults.onSurfaceSizeChanged(this, width, height);
    }

    @Override
    public void onSessionIdChanged(int sessionId) {
        ListenerDefaults.onSessionIdChanged(this, sessionId);
    }

    @Override
    public void onMediaEntryTransition(MediaEntry mediaEntry, int reason) {
        ListenerDefaults.onMediaEntryTransition(this, mediaEntry, reason);
    }

    @Override
    public void onCueList(List cues) {
        ListenerDefaults.onCueList(this, cues);
    }

    @Override
    public void onTracksChanged(TrackGroups trackGroups) {
        ListenerDefaults.onTracksChanged(this, trackGroups);
    }

    @Override
    public void onMetadata(metadata.MediaTags mediaTags) {
        ListenerDefaults.onMetadata(this, mediaTags);
    }

    @Override
    public void onPlayerErrorChanged(PlaybackError playbackError) {
        ListenerDefaults.onPlayerErrorChanged(this, playbackError);
    }

    @Override
    public void onCues(text.CueBatch cueBatch) {
        ListenerDefaults.onCues(this, cueBatch);
    }

    @Override
    public void onDeviceVolumeChanged(int volume, boolean muted) {
        ListenerDefaults.onDeviceVolumeChanged(this, volume, muted);
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        ListenerDefaults.onIsPlayingChanged(this, isPlaying);
    }

    @Override
    public void onVideoSizeChanged(VideoDimensions videoDimensions) {
        ListenerDefaults.onVideoSizeChanged(this, videoDimensions);
    }

    /**
     * Has no members; the public constructor taking a DefaultConstructorMarker only forwards to
     * the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
