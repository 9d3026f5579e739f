/*
 * A routed screen built on SecureActivity that only inflates the layout resource
 * StringResourceIds.stringRes01 when it is created.
 */
package app.carousel;

import app.tabs.StringResourceIds;
import app.ui.secure.SecureActivity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.LinkedHashMap;

@Route(path = "/OQOUQDDwc/CalendarActivity")
public final class CalendarActivity extends SecureActivity {

    public CalendarActivity() {
        new LinkedHashMap<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base class's onCreate runs before the layout is set, so its setup comes first.
        super.onCreate(savedInstanceState);
        setContentView(StringResourceIds.stringRes01);
    }
}
