// Stand-in for the Flutter engine's BinaryMessenger (a host, not rebuilt here): channels register
// their handlers by name. Messages stay objects: no codec runs.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    /**
     * Takes any object, where Flutter's messenger takes a BinaryMessageHandler.
     */
    void setMessageHandler(String channel, Object handler);
}
