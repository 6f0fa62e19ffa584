// Stand-in for gRPC's ChannelLogger (gRPC not served here): ChannelTrace only names its class for the logger name.
package unnamed;

public abstract class ChannelLogger {
}
