/*
 * Shows a web page whose address and title come from string extras on the starting Intent.
 * onCreate sets the title text and wires the back image to onBackPressed. If the address is
 * non-empty, it configures the WebView through initWebView and then loads it. The configured
 * clients drive the progress bar, cancel pages with SSL errors, and turn JavaScript alerts and
 * confirms into dialogs. onDestroy stops and destroys the WebView. Every view lookup goes through
 * findCachedView, which shares viewCache.
 */
package app.carousel;

import app.bootstrap.StringDecryptor;
import app.tabs.DimenResourceIds;
import app.tabs.IdResourceIds;
import app.tabs.StringResourceIds;
import app.ui.secure.SecureActivity;

import kotlin.jvm.internal.Intrinsics;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.LinkedHashMap;
import java.util.Map;

@Route(path = "")
public final class WebViewActivity extends SecureActivity {

    /**
     * Set in onCreate from the Intent extra, with null turned into "". Only a non-empty value gets
     * the WebView set up and loaded.
     */
    public String url = "";
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Static target for the back image's click listener; it only forwards to onBackPressed.
     */
    public static final void onBackClick(WebViewActivity activity, View view) {
        activity.onBackPressed();
    }

    /**
     * Checks viewCache before calling findViewById and caches only non-null views. Callers that
     * cast the result without checking need idRes044 and idRes001 to be in the layout.
     */
    public View findCachedView(int resId) {
        Map<Integer, View> cache = viewCache;
        View view = cache.get(resId);
        if (view == null) {
            view = findViewById(resId);
            if (view != null) {
                cache.put(resId, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    /**
     * Must run before the first loadUrl so that the settings and both clients are in place for
     * that load.
     */
    public final void initWebView() {
        WebSettings mWebSettings = ((WebView) findCachedView(IdResourceIds.idRes044)).getSettings();
        mWebSettings.setCacheMode(-1);
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setSupportZoom(true);
        ((WebView) findCachedView(IdResourceIds.idRes044)).setScrollBarStyle(0);
        ((WebView) findCachedView(IdResourceIds.idRes044)).setOnCreateContextMenuListener(this);
        ((WebView) findCachedView(IdResourceIds.idRes044)).setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url2) {
                // Both branches return false, which lets the WebView go on with its own
                // navigation. A URL that differs from the decrypted constant is also passed to
                // loadUrl on the same view.
                if (!Intrinsics.areEqual(url2, StringDecryptor.decrypt(""))) {
                    ((WebView) WebViewActivity.this.findCachedView(IdResourceIds.idRes044)).loadUrl(url2);
                    return false;
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url2) {
                ((ProgressBar) WebViewActivity.this.findCachedView(IdResourceIds.idRes001)).setVisibility(View.GONE);
                super.onPageFinished(view, url2);
            }

            @Override
            public void onPageStarted(WebView view, String url2, Bitmap favicon) {
                ((ProgressBar) WebViewActivity.this.findCachedView(IdResourceIds.idRes001)).setVisibility(View.VISIBLE);
                super.onPageStarted(view, url2, favicon);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Pages with certificate errors are not loaded
                handler.cancel();
            }
        });
        ((WebView) findCachedView(IdResourceIds.idRes044)).setWebChromeClient(new WebChromeClient() {
            // Button helpers for the dialogs below. Alert OK and confirm OK confirm the JsResult,
            // and confirm's negative button cancels it.
            public static final void onAlertClick(JsResult result, DialogInterface dialog, int which) {
                result.confirm();
            }

            public static final void onConfirmClick(JsResult result, DialogInterface dialog, int which) {
                result.confirm();
            }

            public static final void onCancelClick(JsResult result, DialogInterface dialog, int which) {
                result.cancel();
            }

            @Override
            public boolean onJsAlert(WebView view, String url2, String message, JsResult result) {
                AlertDialog.Builder localBuilder = new AlertDialog.Builder(WebViewActivity.this);
                localBuilder.setTitle(DimenResourceIds.dimenRes15);
                localBuilder.setMessage(message);
                localBuilder.setPositiveButton(17039370, (dialog, which) -> {
                    onAlertClick(result, dialog, which);
                });
                localBuilder.setCancelable(false);
                localBuilder.create();
                localBuilder.show();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url2, String message, JsResult result) {
                AlertDialog.Builder localBuilder = new AlertDialog.Builder(WebViewActivity.this);
                localBuilder.setTitle(DimenResourceIds.dimenRes15);
                localBuilder.setMessage(message);
                localBuilder.setPositiveButton(17039370, (dialog, which) -> {
                    onConfirmClick(result, dialog, which);
                });
                localBuilder.setNegativeButton(17039360, (dialog, which) -> {
                    onCancelClick(result, dialog, which);
                });
                localBuilder.setCancelable(false);
                localBuilder.create();
                localBuilder.show();
                return true;
            }

            @Override
            public boolean onJsPrompt(WebView view, String url2, String message, String defaultValue, JsPromptResult jsPromptResult) {
                jsPromptResult.cancel();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int progress) {
                ((ProgressBar) WebViewActivity.this.findCachedView(IdResourceIds.idRes001)).setProgress(progress);
                super.onProgressChanged(view, progress);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(StringResourceIds.stringRes19);
        // The title goes into the idRes097 text view instead, so the action bar's own title is
        // turned off.
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
        ImageView it = (ImageView) findCachedView(IdResourceIds.idRes079);
        if (it != null) {
            it.setOnClickListener(v -> {
                onBackClick(this, v);
            });
        }
        Intent intent = getIntent();
        String str = null;
        // The first extra becomes the page address. A missing Intent or extra leaves "", so
        // nothing is loaded.
        String queryParameter = intent != null ? intent.getStringExtra(StringDecryptor.decrypt("")) : null;
        if (queryParameter == null) {
            queryParameter = "";
        }
        this.url = queryParameter;
        Intent intent2 = getIntent();
        if (intent2 != null) {
            // The second extra is used as the title and may be null, in which case setText shows
            // nothing.
            str = intent2.getStringExtra(StringDecryptor.decrypt(""));
        }
        TextView textView = (TextView) findCachedView(IdResourceIds.idRes097);
        if (textView != null) {
            textView.setText(str);
        }
        // With an empty address initWebView is skipped, so the WebView keeps its default settings
        // and has no clients.
        if (this.url.length() > 0) {
            initWebView();
            ((WebView) findCachedView(IdResourceIds.idRes044)).loadUrl(this.url);
        }
    }

    /**
     * Stops any load and releases the WebView before the activity is torn down. This runs even
     * when no page was loaded, so idRes044 must exist in the layout.
     */
    @Override
    public void onDestroy() {
        ((WebView) findCachedView(IdResourceIds.idRes044)).stopLoading();
        ((WebView) findCachedView(IdResourceIds.idRes044)).destroy();
        super.onDestroy();
    }
}
