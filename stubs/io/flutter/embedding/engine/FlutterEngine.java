// Stand-in for the Flutter engine (a host, not rebuilt here): it only holds the messenger
// between the Android side and the Dart side.
package io.flutter.embedding.engine;

import io.flutter.embedding.engine.dart.DartExecutor;

/**
 * Built without a Context here, unlike Flutter's engine, which needs one.
 */
public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }
}
