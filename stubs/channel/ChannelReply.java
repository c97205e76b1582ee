// Stand-in for the Flutter engine's channel reply type (a host, not rebuilt here): a type only.
package channel;

public interface ChannelReply {
}
