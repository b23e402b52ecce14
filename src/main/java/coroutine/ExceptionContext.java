/*
 * Pairs a Throwable with a coroutine context and forwards each context operation to the wrapped
 * context unchanged. The exception is reachable only through the public field. get and fold never
 * see it, and plus and minusKey return whatever the wrapped context returns, without this wrapper.
 */
package coroutine;

import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.functions.Function2;

public final class ExceptionContext implements CoroutineContext {

    private final CoroutineContext context;

    public final Throwable exception;

    /**
     * Neither argument is checked here. A null context makes each overriding method throw
     * NullPointerException.
     */
    public ExceptionContext(Throwable th, CoroutineContext context) {
        exception = th;
        this.context = context;
    }

    @Override
    public CoroutineContext minusKey(Key<?> key) {
        return context.minusKey(key);
    }

    @Override
    public <R> R fold(R r, Function2<? super R, ? super Element, ? extends R> function2) {
        return context.fold(r, function2);
    }

    @Override
    public <E extends Element> E get(Key<E> key) {
        return context.get(key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return this.context.plus(context);
    }
}
