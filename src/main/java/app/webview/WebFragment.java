/*
 * A fragment that hosts a WebView and loads the page only after a login check, setting login
 * cookies from the newest cached record first. Once the view exists, initWebView configures the
 * settings, attaches a client that shows or hides a loading overlay and keeps navigation on the
 * start page's host, and registers a JavaScript bridge. The bridge hands pages a JSON object
 * holding a timestamped encrypted signature and signed query parameters, and reads or merges a
 * JSON string list kept in MMKV under storageKey. Views are looked up through a per-id cache that
 * onDestroyView empties, and onDestroy tears the WebView down step by step.
 */
package app.webview;

import app.analytics.events.ChannelRegistry;
import app.bootstrap.StringDecryptor;
import app.init.PrefsStore;
import app.kv.store.MmkvStore;
import app.tabs.IdResourceIds;
import app.tabs.StringResourceIds;
import app.gson.GsonHelper;
import app.gson.TypeCapture;
import app.gson.StringCache;
import app.ui.lazy.LazyFragment;

import app.carousel.OverlayView;

import app.login.account.SdkCore;
import app.cache.store2.CacheRecordStore;
import app.cache.model.CacheRecord;
import app.auth.signing.SignedFormBuilder;
import app.sdk.util.AppInfo;
import app.carrier.CryptoUtils;
import app.carrier.DeviceInfo;
import app.carrier.SignUtils;
import app.carrier.TextCodec;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.weldeza.bridge.mine.IMineChannel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public final class WebFragment extends LazyFragment {

    /**
     * Filled lazily by getSessionKey and reused while it is non-empty.
     */
    public String sessionKey;

    /**
     * Memo of views found by id in the fragment's root view; only non-null results are stored, so
     * a missing id is searched again on every call.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public final String storageKey;

    /**
     * storageKey is fixed here for the instance's lifetime and is the MMKV key that loadDanmu and
     * mergeAndSaveDanmu share.
     */
    public WebFragment() {
        StringDecryptor.decrypt("");
        storageKey = StringDecryptor.decrypt("");
    }

    /**
     * Returns "" when SdkCore has no converter; otherwise it starts from the converter's extras,
     * or an empty Bundle if those are null, and hands that bundle to SignedFormBuilder.
     */
    public final String buildParams() {
        if (SdkCore.getConverter() != null) {
            Bundle map = SdkCore.getConverter().getExtras();
            if (map == null) {
                map = new Bundle();
            }

            // StringCache entries are written after the extras, so a key present in both ends up
            // with the cached value.
            for (Map.Entry<String, String> entry : StringCache.instance.getInstance().entrySet()) {
                map.putString(entry.getKey(), entry.getValue());
            }

            map.putString(StringDecryptor.decrypt(""), "");
            String params = SignedFormBuilder.buildQueryString(AppInfo.getContext(), map);
            return params;
        }
        return "";
    }

    /**
     * The string that gets encrypted joins the session key, a fixed part, the current time in
     * milliseconds, a fixed prefix and the Android ID. Because of the timestamp, two calls almost
     * never give the same result.
     */
    public final String buildSignature() {
        String sessionKey = this.getSessionKey();
        String raw = StringDecryptor.decrypt("");
        long time = System.currentTimeMillis();
        String prefix = StringDecryptor.decrypt("");
        Context context = AppInfo.getContext();
        String info = this.readDeviceInfo(context);
        // DES-encrypts the joined string with the key from TextCodec.emptyString(), then
        // Base64-encodes the bytes so they can be URL-encoded below.
        String encrypted = CryptoUtils.encodeBase64(
                CryptoUtils.desEncrypt(
                        sessionKey + raw + time + prefix + info,
                        TextCodec.emptyString()
                )
        );
        String encoded = "";
        try {
            // Any exception while encoding is swallowed, and the method then returns "" instead of
            // the signature.
            encoded = URLEncoder.encode(encrypted, StringDecryptor.decrypt(""));
        } catch (Exception e) {
        }

        return encoded;
    }

    /**
     * Any exception from reading the Android ID becomes "", so the signature is still built, just
     * without a device part.
     */
    public final String readDeviceInfo(Context context) {
        try {
            return DeviceInfo.getAndroidId(context);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns the raw stored JSON text, or the decrypted default when nothing is stored under
     * storageKey.
     */
    public final String loadDanmu() {
        return MmkvStore.accessor.getString(this.storageKey, StringDecryptor.decrypt(""));
    }

    // Prepends the entries that are not stored yet and persists the merged list
    public final String mergeAndSaveDanmu(String danmu) {
        // Both inputs are parsed as JSON string lists. If either one parses to null, or the
        // incoming list is empty, the stored text is returned unchanged and nothing is written.
        String currentDanmu = this.loadDanmu();
        ArrayList<String> currentList = (ArrayList<String>) GsonHelper.instance.<ArrayList<String>>fromJson(currentDanmu, new TypeCapture<ArrayList<String>>() {}.getType());
        ArrayList<String> newList = (ArrayList<String>) GsonHelper.instance.<ArrayList<String>>fromJson(danmu, new TypeCapture<ArrayList<String>>() {}.getType());
        if (newList != null && !newList.isEmpty() && currentList != null) {
            boolean isEmpty = true;

            // Each new item goes to index 0, so new items end up in reverse order. Example: stored
            // ["a","b"] and incoming ["c","a","d"] gives ["d","c","a","b"]. A duplicate inside the
            // incoming list is added only once, because the second copy is already present.
            for (String item : newList) {
                if (!currentList.contains(item)) {
                    currentList.add(0, item);
                    isEmpty = false;
                }
            }

            // The flag stays true only when nothing was added. In that case the original text is
            // returned byte for byte instead of being re-serialized.
            if (isEmpty) {
                return currentDanmu;
            } else {
                String jsonDanmu = GsonHelper.toJson(currentList);
                MmkvStore.writeString(this.storageKey, jsonDanmu);
                return jsonDanmu;
            }
        } else {
            return currentDanmu;
        }
    }

    public final String getSessionKey() {
        // If deviceId returns an empty value, the field stays empty and the next call asks again.
        if (TextUtils.isEmpty(this.sessionKey)) {
            this.sessionKey = SignUtils.getInstance().deviceId(AppInfo.getContext(), AppInfo.getAppKey(), AppInfo.getChannelId(), "");
        }

        return this.sessionKey;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Android calls onDestroyView before onDestroy, so by the time onDestroy runs this cache
        // is empty and its lookups go back to the root view.
        this.clearViewCache();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WebView webView = (WebView) findCachedView(IdResourceIds.web_view);
        WebSettings settings = null;
        ViewParent parent;
        if (webView != null) {
            parent = webView.getParent();
        } else {
            parent = null;
        }

        // The WebView is detached from its parent before teardown so the view tree no longer holds
        // it when it is destroyed.
        if (parent != null) {
            WebView attached = (WebView) findCachedView(IdResourceIds.web_view);
            if (attached != null) {
                ((ViewGroup) parent).removeView(attached);
            }
        }

        webView = (WebView) findCachedView(IdResourceIds.web_view);
        if (webView != null) {
            webView.stopLoading();
        }

        webView = (WebView) findCachedView(IdResourceIds.web_view);
        if (webView != null) {
            // The settings are read before destroy(), because the WebView must not be used after
            // it is destroyed.
            settings = webView.getSettings();
        }

        if (settings != null) {
            settings.setJavaScriptEnabled(false);
        }

        webView = (WebView) findCachedView(IdResourceIds.web_view);
        if (webView != null) {
            webView.clearHistory();
        }

        webView = (WebView) findCachedView(IdResourceIds.web_view);
        if (webView != null) {
            webView.clearView();
        }

        webView = (WebView) findCachedView(IdResourceIds.web_view);
        if (webView != null) {
            webView.removeAllViews();
        }

        webView = (WebView) findCachedView(IdResourceIds.web_view);
        if (webView != null) {
            // destroy() comes last because the calls above still need a live WebView.
            webView.destroy();
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view exists, because every lookup in initWebView goes through the root
        // view.
        this.initWebView();
    }

    @SuppressLint({"JavascriptInterface"})
    public final void initWebView() {
        WebView webView = (WebView) findCachedView(IdResourceIds.web_view);
        if (webView != null) {
            WebSettings settings = webView.getSettings();
            if (settings != null) {
                settings.setJavaScriptEnabled(true);
                settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
                settings.setGeolocationEnabled(false);
                settings.setSupportZoom(false);
                settings.setLoadWithOverviewMode(true);
                settings.setBuiltInZoomControls(true);
                settings.setUseWideViewPort(true);
                settings.setSupportMultipleWindows(true);
                settings.supportMultipleWindows();
                settings.setAllowFileAccess(true);
                settings.setPluginState(WebSettings.PluginState.ON);
                settings.setJavaScriptCanOpenWindowsAutomatically(true);
                settings.setAllowContentAccess(true);
                settings.setTextZoom(100);
                // -1 is WebSettings.LOAD_DEFAULT, so the cache is used under the normal HTTP
                // caching rules.
                settings.setCacheMode(-1);
                settings.setDatabaseEnabled(true);
                settings.setDomStorageEnabled(true);
                settings.setAppCacheEnabled(true);
                // Both of these settings are applied only on newer API levels, behind SDK checks.
                if (Build.VERSION.SDK_INT > 17) {
                    settings.setMediaPlaybackRequiresUserGesture(true);
                }

                if (Build.VERSION.SDK_INT >= 21) {
                    settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
                }
            }

        }
        webView = (WebView) findCachedView(IdResourceIds.web_view);
        if (webView != null) {
            // If the loading view is not found, the client gets a null overlay and simply skips
            // showing and hiding it.
            webView.setWebViewClient((WebViewClient) (new WebFragment.PageClient((OverlayView) findCachedView(IdResourceIds.loading_view))));
        }

        webView = (WebView) findCachedView(IdResourceIds.web_view);
        if (webView != null) {
            // JavascriptInterface methods are called on a WebView background thread, not the main
            // thread, so the bridge methods below run off the UI thread.
            webView.addJavascriptInterface(new WebFragment.JsBridge(), StringDecryptor.decrypt(""));
        }

        IMineChannel router = ChannelRegistry.getMineChannel();
        Context context = AppInfo.getContext();

        // Sets the login cookies (if a record exists) and then loads the page
        final class LoginCallback extends Lambda implements Function1 {
            LoginCallback() {
                super(1);
            }

            /**
             * The status argument is not checked, so the page loads whether or not the login check
             * succeeded.
             */
            public final void onResult(boolean status) {
                CacheRecord cache = CacheRecordStore.loadLatest(AppInfo.getContext());
                if (cache != null) {
                    String idCookie = StringDecryptor.decrypt("") + cache.tag;
                    String tokenCookie = StringDecryptor.decrypt("") + cache.url;
                    CookieSyncManager.createInstance(AppInfo.getContext());
                    CookieManager cookieFactory = CookieManager.getInstance();
                    // On API 21 and up, third-party cookies are allowed for this WebView; on older
                    // levels only the global accept-cookie switch is set.
                    if (Build.VERSION.SDK_INT >= 21) {
                        WebView v = (WebView) WebFragment.this.findCachedView(IdResourceIds.web_view);
                        if (v != null) {
                            CookieManager.getInstance().setAcceptThirdPartyCookies(v, true);
                        }
                    } else {
                        CookieManager.getInstance().setAcceptCookie(true);
                    }

                    String url = PrefsStore.getValueString();
                    // Both cookies are set on the URL from getValueString, while the page loaded
                    // below comes from getSecondaryString.
                    cookieFactory.setCookie(url, tokenCookie);
                    cookieFactory.setCookie(url, idCookie);
                }

                String loadUrl = PrefsStore.getSecondaryString();
                WebView webView = (WebView) WebFragment.this.findCachedView(IdResourceIds.web_view);
                if (webView != null) {
                    webView.loadUrl(loadUrl);
                }

            }

            @Override
            public Object invoke(Object result) {
                this.onResult(((Boolean) result));
                return Unit.INSTANCE;
            }
        }
        // Loading is deferred to this callback, so the page starts only after checkLogin reports
        // back.
        router.checkLogin(context, new LoginCallback());
    }

    public View findCachedView(int id) {
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        View found;
        if (view == null) {
            View root = this.getRootView();
            if (root != null) {
                found = root.findViewById(id);
            } else {
                found = null;
            }

            view = found;
            if (found != null) {
                this.viewCache.put(Integer.valueOf(id), found);
                view = found;
            }
        }

        return view;
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
    }

    @Override
    public int getLayoutId() {
        return StringResourceIds.fragment_web;
    }

    /**
     * Static forwarders used by JsBridge to reach the fragment's instance methods.
     */
    public static final String getSignature(WebFragment fragment) {
        return fragment.buildSignature();
    }

    public static final String getParams(WebFragment fragment) {
        return fragment.buildParams();
    }

    public static final String mergeDanmu(WebFragment fragment, String danmu) {
        return fragment.mergeAndSaveDanmu(danmu);
    }

    public static final String readDanmu(WebFragment fragment) {
        return fragment.loadDanmu();
    }

    public static final class PageClient extends WebViewClient {
        public OverlayView listener;

        public PageClient(OverlayView listener) {
            this.listener = listener;
        }

        /**
         * The overlay appears when any page load starts and hides when it finishes, redirects
         * included.
         */
        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            super.onPageStarted(webView, url, favicon);
            OverlayView view = this.listener;
            if (view != null) {
                view.show();
            }

        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            OverlayView view = this.listener;
            if (view != null) {
                view.hide();
            }

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // The bridge serves the start page's host only: a link to another host is not loaded here.
            String host = Uri.parse(PrefsStore.getSecondaryString()).getHost();
            // Returning true cancels the load. For example, with a start page on host A, a link to
            // host B is dropped. If the start URL has no host, every link falls through to the
            // default handling.
            if (host != null && !host.equals(Uri.parse(url).getHost())) {
                return true;
            }
            return super.shouldOverrideUrlLoading(webView, url);
        }
    }

    public final class JsBridge {
        @JavascriptInterface
        public final String getAppInfo() {
            JSONObject info = new JSONObject();
            try {
                info.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                info.put(StringDecryptor.decrypt(""), AppInfo.getAppKey());
                info.put(StringDecryptor.decrypt(""), WebFragment.getSignature(WebFragment.this));
                info.put(StringDecryptor.decrypt(""), WebFragment.getParams(WebFragment.this));
                info.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            } catch (Throwable e) {
            }
            return info.toString();
        }

        @JavascriptInterface
        public final void backToBanner() {
        }

        @JavascriptInterface
        public final String getDanmu() {
            // Returns the stored JSON text as-is, without parsing it.
            return WebFragment.readDanmu(WebFragment.this);
        }

        @JavascriptInterface
        public final String saveDanmu(String danmu) {
            return WebFragment.mergeDanmu(WebFragment.this, danmu);
        }
    }
}
