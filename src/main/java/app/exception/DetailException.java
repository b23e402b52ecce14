package app.exception;

import o5.g_2;

public class DetailException extends Exception {

    @Deprecated
    protected DetailException() { }

    public DetailException(String detailMessage) {
        super(detailMessage);
        // This check runs after super() because Java allows no statement before the superclass
        // constructor call.
        g_2.f(detailMessage, "Detail message must not be empty");
    }
}
