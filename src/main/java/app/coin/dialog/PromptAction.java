/*
 * Adapts an optional no-argument action into the Function0 that PromptDialog runs. invoke calls
 * runAction, which skips a null action and always returns Unit.
 */
package app.coin.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PromptAction extends Lambda implements Function0 {
    public final Function0<Unit> onFinish;

    public PromptAction(Function0<Unit> action) {
        super(0);
        this.onFinish = action;
    }

    @Override
    public Object invoke() {
        runAction();
        return Unit.INSTANCE;
    }

    public final void runAction() {
        Function0<Unit> action = this.onFinish;
        if (action != null) {
            action.invoke();
        }
    }
}
