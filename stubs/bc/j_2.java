// Stand-in for the Flutter engine's MethodCall (a host, not rebuilt here): a = method, b = arguments.
package bc;

public final class j_2 {
    public final String a;
    public final Object b;

    public j_2(String method, Object arguments) {
        this.a = method;
        this.b = arguments;
    }
}
