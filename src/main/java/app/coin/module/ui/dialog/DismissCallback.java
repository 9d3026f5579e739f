/*
 * Wraps an optional no-argument Kotlin callback so it can be passed where a Function0 is expected.
 * Invoking it runs the wrapped action only when one was given, and always returns Unit.
 */
package app.coin.module.ui.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DismissCallback extends Lambda implements Function0 {
    public final Function0<Unit> action;

    public DismissCallback(Function0<Unit> action) {
        super(0);
        this.action = action;
    }

    @Override
    public Object invoke() {
        invokeTyped();
        return Unit.INSTANCE;
    }

    public final void invokeTyped() {
        Function0<Unit> callback = this.action;
        if (callback != null) {
            callback.invoke();
        }
    }
}
