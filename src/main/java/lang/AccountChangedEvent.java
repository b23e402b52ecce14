package lang;

/**
 * The current account changed (login, switch or reset); the screens showing account data reload.
 */
public class AccountChangedEvent {
    public int type;
    public String tag;

    public AccountChangedEvent(int type, String tag) {
        this.type = type;
        this.tag = tag;
    }
}
