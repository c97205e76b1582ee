// Stand-in for the media engine's player interface and its listener (a renderer and audio device,
// not rebuilt here). Commands, Position and Events are plain payload types.
package media;

import java.util.List;

import sound.AudioSettings;

/**
 * Listener declares every callback abstract, so an implementer must define all of them. Commands,
 * Position and Events have no members, so callbacks taking them carry no data here.
 */
public interface PlayerBase {
    final class Commands {
    }

    final class Position {
    }

    final class Events {
    }

    interface Listener {
        void onRepeatModeChanged(int repeatMode);

        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onDeviceInfoChanged(DeviceDetails deviceDetails);

        void onLoadingChanged(boolean isLoading);

        void onSuppressionChanged(int reason);

        void onCommandsChanged(Commands commands);

        void onPositionDiscontinuity(Position oldPosition, Position newPosition, int reason);

        void onMediaDetailsChanged(MediaDetails mediaDetails);

        void onShuffleChanged(boolean shuffle);

        void onSeekProcessed();

        void onRenderedFirstFrame();

        void onVolumeChanged(float volume);

        void onPlayerError(PlaybackError error);

        void onPlaybackStateChanged(int playbackState);

        void onPlayWhenReadyChanged(boolean playWhenReady, int reason);

        void onAudioSettingsChanged(AudioSettings audioSettings);

        void onEvents(PlayerBase player, Events events);

        void onSkipSilenceChanged(boolean skipSilence);

        void onTimelineChanged(MediaTimeline timeline, int reason);

        void onPlaybackSettingsChanged(PlaybackSettings playbackSettings);

        void onSurfaceSizeChanged(int width, int height);

        void onSessionIdChanged(int sessionId);

        void onMediaEntryTransition(MediaEntry mediaEntry, int reason);

        void onCueList(List cues);

        void onTracksChanged(TrackGroups trackGroups);

        void onMetadata(metadata.MediaTags mediaTags);

        void onPlayerErrorChanged(PlaybackError error);

        void onCues(text.CueBatch cueBatch);

        void onDeviceVolumeChanged(int volume, boolean muted);

        void onIsPlayingChanged(boolean isPlaying);

        void onVideoSizeChanged(video.VideoDimensions videoDimensions);
    }
}
