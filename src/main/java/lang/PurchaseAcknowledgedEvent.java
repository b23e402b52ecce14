package lang;

/**
 * A subscription purchase was acknowledged with Google Play.
 */
public class PurchaseAcknowledgedEvent {
}
