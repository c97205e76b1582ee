// Stand-in for the Flutter engine's native bridge (a host, not rebuilt here): a type only.
package io.flutter.embedding.engine;

/**
 * Empty here; Flutter's class carries the engine's native calls.
 */
public class FlutterJNI {
}
