package lang;

/**
 * The stored VIP state ("is_vip") of the current account changed.
 */
public class VipStateEvent {
}
