// Stand-in for the Flutter engine (a host, not rebuilt here): it only holds the messenger
// between the Android side and the Dart side.
package io.flutter.embedding.engine;

import bc.BinaryMessenger;

public class FlutterEngine {
    private final BinaryMessenger messenger = new BinaryMessenger();

    /** The engine's messenger (getDartExecutor). */
    public BinaryMessenger h() {
        return messenger;
    }
}
