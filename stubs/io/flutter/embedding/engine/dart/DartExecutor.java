// Stand-in for the Flutter engine's DartExecutor (a host, not rebuilt here): the messenger between
// the channels' handlers and the Dart side (a test, the start), which calls a method and gets its
// reply, and listens to and cancels an event stream.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public final class DartExecutor implements BinaryMessenger {
    /**
     * A channel with no handler makes invokeMethod, listen and cancel throw NullPointerException
     * here, whereas Flutter's messenger answers Dart with an empty reply.
     */
    private final Map<String, Object> handlers = new HashMap<>();

    @Override
    public void setMessageHandler(String channel, Object handler) {
        handlers.put(channel, handler);
    }

    /** Dart's invokeMethod: the reply gets what the channel's handler answers. */
    public void invokeMethod(String channel, String method, Object arguments, MethodChannel.Result reply) {
        ((MethodChannel.MethodCallHandler) handlers.get(channel)).onMethodCall(new MethodCall(method, arguments), reply);
    }

    /** Dart's listen on an event channel: the sink gets each event. */
    public void listen(String channel, Object arguments, EventChannel.EventSink sink) {
        ((EventChannel.StreamHandler) handlers.get(channel)).onListen(arguments, sink);
    }

    /** Dart's cancel of its subscription to an event channel. */
    public void cancel(String channel, Object arguments) {
        ((EventChannel.StreamHandler) handlers.get(channel)).onCancel(arguments);
    }
}
