package app.home.ui2;

import app.viewmodel.BaseViewModel2;

 public final class HomeViewModel extends BaseViewModel2 {
    public final void init() {
    }
}
