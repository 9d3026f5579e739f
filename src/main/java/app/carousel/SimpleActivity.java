/*
 * Activity that only sets its content view from stringRes13 after SecureActivity's own onCreate
 * setup.
 */
package app.carousel;

import app.tabs.StringResourceIds;
import app.ui.secure.SecureActivity;

import android.os.Bundle;

public final class SimpleActivity extends SecureActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(StringResourceIds.stringRes13);
    }

}
