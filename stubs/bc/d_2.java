// Stand-in for the Flutter engine's EventChannel (a host, not rebuilt here): d sets the stream
// handler d_3 (a on listen, h on cancel); b_2 is the sink whose a(event) sends to Dart.
package bc;

public final class d_2 {
    private final BinaryMessenger messenger;
    private final String name;

    public d_2(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void d(d_3 handler) {
        messenger.setHandler(name, handler);
    }

    public interface d_3 {
        void a(Object arguments, b_2 events);

        void h(Object arguments);
    }

    public interface b_2 {
        void a(Object event);
    }
}
