/*
 * Provides one shared continuation with an empty coroutine context. It accepts whatever result it
 * is resumed with and drops it.
 */
package coroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

final class EmptyContinuation implements Continuation<Object> {

    public final static EmptyContinuation INSTANCE = new EmptyContinuation();

    private static final CoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;

    /**
     * Private, so INSTANCE is the only instance that can exist.
     */
    private EmptyContinuation() {

    }

    @Override
    public CoroutineContext getContext() {
        return emptyContext;
    }

    /**
     * Does nothing, so a success value or a failure passed here is discarded.
     */
    @Override
    public void resumeWith(Object result) {

    }
}
