package app.screens;

import app.viewmodel.BaseViewModel2;

public final class ExtraKeys extends BaseViewModel2 {
    public final void noop() {
    }
}
