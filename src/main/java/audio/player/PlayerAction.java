/*
 * Enumerates the SEND, CANCEL and PREVIEW actions; no behaviour is attached here.
 */
package audio.player;

public enum PlayerAction {
    SEND,
    CANCEL,
    PREVIEW
}
