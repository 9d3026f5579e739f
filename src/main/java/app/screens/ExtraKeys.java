/*
 * A view model subclass whose only added method does nothing.
 */
package app.screens;

import app.viewmodel.BaseViewModel;

public final class ExtraKeys extends BaseViewModel {
    public final void noop() {
    }
}
