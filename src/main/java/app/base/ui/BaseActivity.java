/*
 * Base screen for the app: onCreate sets up the status bar, then calls the hooks bindLayout,
 * initView, initData and initListeners in that order, so subclasses fill in only those steps.
 * Runtime permission results are forwarded to EasyPermissions, which reports back through the two
 * callbacks here. Those callbacks reduce the outcome to onPermissionGranted or onPermissionDenied,
 * or show the app settings dialog. Small helpers show a short toast and start an activity by its
 * class.
 */
package app.base.ui;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.res.StringIds;

import java.util.List;

public abstract class BaseActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {

    static {
        // Runs once when the class is loaded and creates a Defaults instance, whose constructor
        // does nothing.
        new Defaults();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //初始化沉浸式状态栏
        SOLVENIA.QDDD.OQCOQ.CCC.OQCOQ.CCC.OQCOQ_4.OQCOQ(this, false, ContextCompat.getColor(this, StringIds.themeStyle));

        // The hooks run only after super.onCreate and the status bar setup. bindLayout comes first
        // so the content view is in place before initView looks up views.
        bindLayout();
        initView();
        initData();
        initListeners();
    }


    //region 权限回调相关
    /**
     * 权限被拒绝时回调，若有权限被永久拒绝则弹出设置页引导
     *
     * @param requestCode
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // If any denied permission was permanently denied, only the settings dialog is shown and
        // onPermissionDenied is not called; otherwise only onPermissionDenied runs.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        } else {
            onPermissionDenied();
        }
    }

    /**
     * @param requestCode
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        onPermissionGranted();
    }

    /**
     * 权限被拒绝（非永久拒绝）时调用
     */
    public void onPermissionDenied() {
    }

    public void onPermissionGranted() {
    }
    //endregion 权限回调相关

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions then calls onPermissionsGranted or onPermissionsDenied on this activity,
        // since it is passed as the callback receiver.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    public final void showToast(String msg) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public final void startActivity(@NonNull Class<?> z) {
        // Builds an explicit intent for the given activity class from the application context and
        // hands it to the platform startActivity(Intent).
        startActivity(new Intent(getApplicationContext(), z));
    }

    /**
     * Sets the screen's content view (its view binding) before initView.
     */
    public void bindLayout() {
    }

    public abstract void initView();

    public abstract void initData();

    public void initListeners() {
    }




    /**
     * Defaults.
     **/

    public static final class Defaults {
        public Defaults() {
        }
    }


}
