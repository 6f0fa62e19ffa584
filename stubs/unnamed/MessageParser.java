// Stand-in for a protobuf-lite message parser as gRPC/Firebase wrap it (not served here): only named by MessageInputStream.
package unnamed;

public interface MessageParser<T> {
}
