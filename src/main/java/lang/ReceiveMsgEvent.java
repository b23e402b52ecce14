package lang;

/**
 * A push message arrived.
 */
public class ReceiveMsgEvent {
}
