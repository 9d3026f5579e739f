/*
 * Lists every permission the app's manifest requests, each with whether it is granted now, and
 * wires a button that opens the phone's permission settings. onCreate sets the layout and the
 * button's listener. onResume rebuilds the list from PackageManager, so a change made in the
 * settings screen shows as soon as the user comes back. Views are looked up through
 * findCachedView, which subclasses supply.
 */
package app.resource.list;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.settings.permission.PermissionSettingsOpener;

import com.stepandroid.gocts.R;

/**
 * The permission list under PermissionManagerActivity: each permission the app asks for, granted or not;
 * the settings button opens the phone's permission settings for the app.
 */
public abstract class ResourceListActivity extends AppCompatActivity {

    /**
     * Subclasses resolve a view id in the current layout; it is first called after setContentView
     * in onCreate, so the layout's views exist.
     */
    public abstract View findCachedView(int id);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_list);
        findCachedView(R.id.permission_settings_button)
                .setOnClickListener(v -> PermissionSettingsOpener.instance.openSettingsByManufacturer(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        LinearLayout list = (LinearLayout) findCachedView(R.id.permission_list);
        // Clearing first keeps rows from doubling, since onResume runs again each time the screen
        // returns.
        list.removeAllViews();
        String[] requested;
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS);
            requested = info.requestedPermissions;
        } catch (PackageManager.NameNotFoundException e) {
            requested = null;
        }
        // A package that cannot be found, or one requesting no permissions, leaves the list empty.
        if (requested == null) {
            return;
        }
        for (String permission : requested) {
            boolean granted = ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
            TextView row = new TextView(this);
            row.setPadding(0, 16, 0, 16);
            // Only the text after the last dot is shown, so android.permission.CAMERA becomes
            // CAMERA; a name without a dot stays whole, because lastIndexOf gives -1 and
            // substring(0) keeps everything.
            row.setText(getString(granted ? R.string.permission_granted : R.string.permission_denied,
                    permission.substring(permission.lastIndexOf('.') + 1)));
            list.addView(row);
        }
    }
}
