// Stand-in payload type of the media engine (a renderer and audio device, not rebuilt here):
// plain, no members.
package text;

public final class CueBatch {
}
