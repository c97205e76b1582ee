// Stand-in for the media engine's listener defaults (a renderer, not rebuilt here): what a
// listener does for an event it leaves alone, which is nothing.
package media;

import java.util.List;

import sound.AudioSettings;

/**
 * Empty static counterparts of the Listener callbacks, each taking the listener first; calling one
 * does nothing. There are none for onPlayerError, onPlaybackStateChanged or
 * onPlayWhenReadyChanged.
 */
public final class ListenerDefaults {
    public static void onRepeatModeChanged(PlayerBase.Listener listener, int repeatMode) {
    }

    public static void onPlayerStateChanged(PlayerBase.Listener listener, boolean playWhenReady, int playbackState) {
    }

    public static void onDeviceInfoChanged(PlayerBase.Listener listener, DeviceDetails deviceDetails) {
    }

    public static void onLoadingChanged(PlayerBase.Listener listener, boolean isLoading) {
    }

    public static void onSuppressionChanged(PlayerBase.Listener listener, int reason) {
    }

    public static void onCommandsChanged(PlayerBase.Listener listener, PlayerBase.Commands commands) {
    }

    public static void onPositionDiscontinuity(PlayerBase.Listener listener, PlayerBase.Position oldPosition, PlayerBase.Position newPosition, int reason) {
    }

    public static void onMediaDetailsChanged(PlayerBase.Listener listener, MediaDetails mediaDetails) {
    }

    public static void onShuffleChanged(PlayerBase.Listener listener, boolean shuffle) {
    }

    public static void onSeekProcessed(PlayerBase.Listener listener) {
    }

    public static void onRenderedFirstFrame(PlayerBase.Listener listener) {
    }

    public static void onVolumeChanged(PlayerBase.Listener listener, float volume) {
    }

    public static void onAudioSettingsChanged(PlayerBase.Listener listener, AudioSettings audioSettings) {
    }

    public static void onEvents(PlayerBase.Listener listener, PlayerBase player, PlayerBase.Events events) {
    }

    public static void onSkipSilenceChanged(PlayerBase.Listener listener, boolean skipSilence) {
    }

    public static void onTimelineChanged(PlayerBase.Listener listener, MediaTimeline timeline, int reason) {
    }

    public static void onPlaybackSettingsChanged(PlayerBase.Listener listener, PlaybackSettings playbackSettings) {
    }

    public static void onSurfaceSizeChanged(PlayerBase.Listener listener, int width, int height) {
    }

    public static void onSessionIdChanged(PlayerBase.Listener listener, int sessionId) {
    }

    public static void onMediaEntryTransition(PlayerBase.Listener listener, MediaEntry mediaEntry, int reason) {
    }

    public static void onCueList(PlayerBase.Listener listener, List cues) {
    }

    public static void onTracksChanged(PlayerBase.Listener listener, TrackGroups trackGroups) {
    }

    public static void onMetadata(PlayerBase.Listener listener, metadata.MediaTags mediaTags) {
    }

    public static void onPlayerErrorChanged(PlayerBase.Listener listener, PlaybackError error) {
    }

    public static void onCues(PlayerBase.Listener listener, text.CueBatch cueBatch) {
    }

    public static void onDeviceVolumeChanged(PlayerBase.Listener listener, int volume, boolean muted) {
    }

    public static void onIsPlayingChanged(PlayerBase.Listener listener, boolean isPlaying) {
    }

    public static void onVideoSizeChanged(PlayerBase.Listener listener, video.VideoDimensions videoDimensions) {
    }
}
