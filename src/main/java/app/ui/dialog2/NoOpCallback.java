/*
 * Singleton zero-argument Kotlin callback that does nothing and returns Unit, for use where an API
 * requires a callback but none is wanted.
 */
package app.ui.dialog2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpCallback extends Lambda implements Function0 {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    public NoOpCallback() {
        super(0);
    }

    public final void execute() {
        // Intentionally does nothing.
    }

    @Override
    public Object invoke() {
        execute();
        return Unit.INSTANCE;
    }
}
