package app.common.support;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.analytics.events.ChannelRegistry;
import app.config2.Config;
import app.screens.AgreementActivity;
import app.sdk.util.AppInfo;
import app.splash.channel.SplashChannelImpl;

import com.stepandroid.gocts.R;
import com.weldeza.bridge.ads.IAdsChannel;

/**
 * Base of the launcher screen. On a first start it asks for the user agreement and privacy
 * consent and records the answer where App reads it at start; declining leaves the app. Then
 * it shows the splash ad through the ads channel, where the subclass allows it, and opens the
 * home activity that the home channel names.
 */
public abstract class BaseSplashAct extends AppCompatActivity {
    /** The ad type asked about through {@link #isAdDisabled(int)} for the splash ad. */
    public static final int AD_SPLASH = 0;

    /** Decided once, before the agreement: a first start may go home without the ad. */
    public boolean splashSkipped;

    public View findCachedView(int id) {
        return findViewById(id);
    }

    /** Whether this start goes on without the splash ad. */
    public boolean isSplashSkipped() {
        return false;
    }

    /** Runs on every start, before the agreement is asked for. */
    public void onBeforeAgreement() {
    }

    public boolean isAdDisabled(int adType) {
        return false;
    }

    /** True until the user has agreed to the terms. */
    public final boolean isAgreementRequired() {
        return !AppInfo.isPrivacyGranted();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        splashSkipped = isSplashSkipped();
        onBeforeAgreement();
        if (isAgreementRequired()) {
            showAgreement();
        } else {
            showSplash();
        }
    }

    public final void showAgreement() {
        findCachedView(R.id.agreement_panel).setVisibility(View.VISIBLE);
        TextView message = (TextView) findCachedView(R.id.agreement_message);
        String text = message.getText().toString();
        String link = getString(R.string.agreement_link);
        int start = text.indexOf(link);
        if (start >= 0) {
            SpannableString spannable = new SpannableString(text);
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    startActivity(new Intent(BaseSplashAct.this, AgreementActivity.class));
                }
            }, start, start + link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            message.setText(spannable);
            message.setMovementMethod(LinkMovementMethod.getInstance());
        }
        findCachedView(R.id.agreement_agree).setOnClickListener(v -> onAgreed());
        findCachedView(R.id.agreement_decline).setOnClickListener(v -> finish());
    }

    public final void onAgreed() {
        AppInfo.setPrivacyGranted(true);
        findCachedView(R.id.agreement_panel).setVisibility(View.GONE);
        showSplash();
    }

    public final void showSplash() {
        IAdsChannel adsChannel = null;
        if (!splashSkipped && !isAdDisabled(AD_SPLASH)) {
            try {
                adsChannel = ChannelRegistry.getAdsChannel();
            } catch (NullPointerException noRoute) {
                // no ads module is registered: the splash goes on without an ad
            }
        }
        if (adsChannel == null) {
            openHome();
            return;
        }
        adsChannel.showSplash(this, new Config() {
            @Override
            public void load() {
                openHome(); // the splash ad failed
            }

            @Override
            public void onClose(String price, String adUnitId) {
                openHome();
            }

            @Override
            public void close() {
                openHome();
            }
        });
    }

    public final void openHome() {
        if (isFinishing()) {
            return;
        }
        Class<?> home = ChannelRegistry.getHomeChannel().getHomeActivityClass();
        startActivity(new Intent(this, home));
        SplashChannelImpl.flow.notifyObservers(home);
        finish();
    }
}
