// Stand-in for XXPermissions (the library is not served): asks for the given permissions through Android's own
// runtime-permission request, from a headless fragment of the caller, and reports the granted and denied ones.
package com.hjq.permissions;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Requests nothing when every listed permission is held and reports all granted at once; otherwise
 * a headless child fragment requests the whole list, then reports granted and denied names
 * separately, with never set when any denied one shows no rationale, and removes itself.
 */
public final class XXPermissions {
    private final Fragment owner;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Fragment owner) {
        this.owner = owner;
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment);
    }

    public XXPermissions permission(String[]... groups) {
        for (String[] group : groups) {
            permissions.addAll(Arrays.asList(group));
        }
        return this;
    }

    public void request(OnPermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(owner.requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        RequestFragment request = new RequestFragment();
        request.permissions = permissions.toArray(new String[0]);
        request.callback = callback;
        owner.getChildFragmentManager().beginTransaction().add(request, null).commitAllowingStateLoss();
    }

    public static final class RequestFragment extends Fragment {
        String[] permissions;
        OnPermissionCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions != null) {
                requestPermissions(permissions, 1025);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            boolean never = false;
            for (int i = 0; i < names.length; i++) {
                if (results[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(names[i]);
                } else {
                    denied.add(names[i]);
                    never |= !shouldShowRequestPermissionRationale(names[i]);
                }
            }
            if (!granted.isEmpty()) {
                callback.onGranted(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                callback.onDenied(denied, never);
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
