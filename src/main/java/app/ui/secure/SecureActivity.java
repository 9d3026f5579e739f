/*
 * Activity base that blocks screenshots and screen recording of its window, unless the splash
 * channel allows capture or the app is a debug build.
 */
package app.ui.secure;

import app.analytics.events.ChannelRegistry;
import app.sdk.util.AppInfo;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.LinkedHashMap;

public class SecureActivity extends AppCompatActivity {
    public SecureActivity() {
        new LinkedHashMap<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 8192 = WindowManager.LayoutParams.FLAG_SECURE
        if (!ChannelRegistry.getSplashChannel().isScreenCaptureAllowed() && !AppInfo.isDebug()) {
            // The flag is added before super.onCreate, so it is in place before any content is set
            // on the window.
            getWindow().addFlags(8192);
        }
        super.onCreate(savedInstanceState);
    }
}
