/*
 * Contract for a bridge that is set up with a ChannelReply, attached to FlutterJNI, and configured
 * and queried per id and type string.
 */
package flutter.bridge;

import channel.ChannelReply;

import io.flutter.embedding.engine.FlutterJNI;

public interface PlayerChannelApi {
    void setup(ChannelReply reply);

    void attach(FlutterJNI jni);

    void reset();

    void configure(int id, String type);

    boolean isEnabled(int id, String type);
    String getString(int id, String type);
}
