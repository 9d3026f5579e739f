/*
 * Shows an agreement screen with the app version, a close button and two underlined text links.
 * onCreate fetches views through the cache map, fills the version text, underlines the first four
 * characters of each link and attaches click handlers. The static helpers carry the click actions:
 * closing the screen, or building an ARouter route with two string extras, one taken from a string
 * resource, and navigating to it.
 */
package app.screens;

import com.alibaba.android.arouter.launcher.ARouter;
import app.bootstrap.StringDecryptor;
import app.sdk.util.AppInfo;
import app.tabs.DimenResourceIds;
import app.tabs.IdResourceIds;
import app.tabs.StringResourceIds;
import app.ui.secure.SecureActivity;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import java.util.LinkedHashMap;
import java.util.Map;

public class AgreementActivity extends SecureActivity {
    /**
     * Caches found views by resource id; lookups that find nothing are not stored.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    public static final void openUserAgreement(AgreementActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, StringDecryptor.decrypt(""));
        // The first extra's value is the text of the dimenRes30 resource; navigation starts at the
        // end of the chain.
        ARouter.getInstance().build(StringDecryptor.decrypt("")).withString(StringDecryptor.decrypt(""), activity.getString(DimenResourceIds.dimenRes30)).withString(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")).navigation();
    }

    public static final void closeActivity(AgreementActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, StringDecryptor.decrypt(""));
        // Closing just finishes the activity; nothing is returned to the caller.
        activity.finish();
    }

    public static final void openPrivacyPolicy(AgreementActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, StringDecryptor.decrypt(""));
        // Same route building as the user agreement link, but the first extra comes from the
        // dimenRes27 resource.
        ARouter.getInstance().build(StringDecryptor.decrypt("")).withString(StringDecryptor.decrypt(""), activity.getString(DimenResourceIds.dimenRes27)).withString(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")).navigation();
    }

    // Looks up a view once and keeps it for later calls
    public View findView(int rid) {
        Map<Integer, View> cache = this.viewCache;
        View item = cache.get(rid);
        // Only a found view is stored, so a missing id returns null and is searched again next
        // time.
        if (item == null) {
            View found = findViewById(rid);
            if (found != null) {
                cache.put(rid, found);
                item = found;
            } else {
                item = null;
            }
        }

        return item;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(StringResourceIds.stringRes05);
        ActionBar supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            // The toolbar title is hidden so only the layout's own header shows.
            supportActionBar.setDisplayShowTitleEnabled(false);
        }

        TextView tvVersion = (TextView) this.findView(IdResourceIds.idRes054);
        String versionName = AppInfo.getVersionName();
        // Views here are used without null checks, so the layout must contain every id this method
        // looks up.
        tvVersion.setText(versionName);
        ImageView ivClose = (ImageView) this.findView(IdResourceIds.idRes079);
        ivClose.setOnClickListener(v -> AgreementActivity.closeActivity(this, v));
        SpannableString spString = new SpannableString(((TextView) this.findView(IdResourceIds.idRes002)).getText().toString());
        // The span covers characters 0 to 4, so the text must be at least four characters long or
        // setSpan throws; flag 33 is exclusive at both ends, so text typed at the edges is not
        // underlined.
        spString.setSpan(new UnderlineSpan(), 0, 4, 33);
        ((TextView) this.findView(IdResourceIds.idRes002)).setText((CharSequence) spString);
        ((TextView) this.findView(IdResourceIds.idRes002)).setMovementMethod(LinkMovementMethod.getInstance());
        ((TextView) this.findView(IdResourceIds.idRes002)).setOnClickListener(v -> AgreementActivity.openUserAgreement(this, v));

        // The same steps are repeated for the second link, reusing the span variable.
        spString = new SpannableString(((TextView) this.findView(IdResourceIds.idRes055)).getText().toString());
        spString.setSpan(new UnderlineSpan(), 0, 4, 33);
        ((TextView) this.findView(IdResourceIds.idRes055)).setText((CharSequence) spString);
        ((TextView) this.findView(IdResourceIds.idRes055)).setMovementMethod(LinkMovementMethod.getInstance());
        ((TextView) this.findView(IdResourceIds.idRes055)).setOnClickListener(v -> AgreementActivity.openPrivacyPolicy(this, v));
    }
}
