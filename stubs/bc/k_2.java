// Stand-in for the Flutter engine's MethodChannel (a host, not rebuilt here): e sets the handler
// of the channel's calls; d_2 is the reply, whose a(value) answers the call.
package bc;

public final class k_2 {
    private final BinaryMessenger messenger;
    private final String name;

    public k_2(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void e(c_2 handler) {
        messenger.setHandler(name, handler);
    }

    public interface c_2 {
        void a(j_2 call, d_2 result);
    }

    public interface d_2 {
        void a(Object result);
    }
}
