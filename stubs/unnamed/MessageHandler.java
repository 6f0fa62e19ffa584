// Stand-in for a message-handler interface of unknown origin (not in the project): ListenerHandler implements it.
package unnamed;

public interface MessageHandler {
}
