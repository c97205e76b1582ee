// Stand-in for the Flutter engine's binary messenger (a host, not rebuilt here). Channels register
// their handlers by name; the Dart side (a test, the start) calls a method and gets its reply,
// and listens to and cancels an event stream. Messages stay objects: no codec runs.
package bc;

import java.util.HashMap;
import java.util.Map;

public final class BinaryMessenger {
    private final Map<String, Object> handlers = new HashMap<>();

    void setHandler(String channel, Object handler) {
        handlers.put(channel, handler);
    }

    /** Dart's invokeMethod: the reply gets what the channel's handler answers. */
    public void invokeMethod(String channel, String method, Object arguments, k_2.d_2 reply) {
        ((k_2.c_2) handlers.get(channel)).a(new j_2(method, arguments), reply);
    }

    /** Dart's listen on an event channel: the sink gets each event. */
    public void listen(String channel, Object arguments, d_2.b_2 sink) {
        ((d_2.d_3) handlers.get(channel)).a(arguments, sink);
    }

    /** Dart's cancel of its subscription to an event channel. */
    public void cancel(String channel, Object arguments) {
        ((d_2.d_3) handlers.get(channel)).h(arguments);
    }
}
