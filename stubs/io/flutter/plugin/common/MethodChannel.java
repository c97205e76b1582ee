// Stand-in for the Flutter engine's MethodChannel (a host, not rebuilt here): setMethodCallHandler
// sets the handler of the channel's calls; Result's success(value) answers the call.
package io.flutter.plugin.common;

public final class MethodChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMessageHandler(name, handler);
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    /**
     * Only success here; Flutter's Result also has error and notImplemented.
     */
    public interface Result {
        void success(Object result);
    }
}
