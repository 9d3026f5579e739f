/*
 * View model for the home screen; its init, called from the fragment's view setup, does nothing.
 */
package app.home.ui2;

import app.viewmodel.BaseViewModel;

 public final class HomeViewModel extends BaseViewModel {
    public final void init() {
    }
}
