// Stand-in payload type of the media engine (a renderer and audio device, not rebuilt here):
// plain, no members.
package media;

public final class MediaTimeline {
}
