/*
 * Checked exception whose public constructor rejects an empty detail message after passing it to
 * the superclass.
 */
package app.exception;

import com.google.android.gms.common.internal.Preconditions;

public class DetailException extends Exception {

    @Deprecated
    protected DetailException() { }

    public DetailException(String detailMessage) {
        super(detailMessage);
        Preconditions.checkNotEmpty(detailMessage, "Detail message must not be empty");
    }
}
