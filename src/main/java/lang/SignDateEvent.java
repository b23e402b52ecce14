package lang;

/**
 * The daily sign-in data in AppState.signInData was reloaded.
 */
public class SignDateEvent {
}
