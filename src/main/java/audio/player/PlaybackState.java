/*
 * The three states that AudioPlayer.getState reports to its callers.
 */
package audio.player;

public enum PlaybackState {
    Stopped,
    Playing,
    Paused
}
