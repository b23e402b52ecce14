package lang;

/**
 * The coin balance changed on the server; animated asks the Me tab to play the coin animation.
 */
public class CoinsStateEvent {
    public boolean animated;

    public CoinsStateEvent(boolean animated) {
        this.animated = animated;
    }
}
