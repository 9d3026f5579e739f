/*
 * Adds WebFragment to a bare FragmentActivity and inspects its WebView through Robolectric's
 * shadow. The test checks the URL it loaded, the object registered as its JavaScript interface,
 * its mixed-content mode, and which URLs its WebViewClient lets load in place. A second test
 * removes the fragment and checks that the WebView was destroyed.
 */
package app.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.cache.model.CacheRecord;
import app.tabs.IdResourceIds;

/** The web tab: with a login record it loads its page from the setting, with its JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebFragmentTest {

    @Test
    public void withALoginRecordItLoadsItsPageWithItsBridge() {
        // The CacheRecord is inserted before the fragment is added, so it already exists when the
        // fragment sets up its page.
        new CacheRecord("7", "Runner7", "", 7).insert(RuntimeEnvironment.getApplication(), true);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebFragment web = new WebFragment();
        // commitNow attaches the fragment synchronously, so its view exists right away; idling
        // then runs anything it posted.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, web).commitNow();
        ShadowLooper.idleMainLooper();

        WebView page = (WebView) web.findCachedView(IdResourceIds.web_view);
        // The page loaded is exactly the base URL property.
        assertEquals(System.getProperty("app.base.url"), shadowOf(page).getLastLoadedUrl());
        assertTrue(shadowOf(page).getJavascriptInterface("") instanceof WebFragment.JsBridge);
        // the bridge's page loads no plain resource and stays on its host
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, page.getSettings().getMixedContentMode());
        WebViewClient client = shadowOf(page).getWebViewClient();
        // Returning false lets the WebView load a page under the base URL itself; returning true
        // for another host keeps the WebView from loading it.
        assertFalse(client.shouldOverrideUrlLoading(page, System.getProperty("app.base.url") + "page/2"));
        assertTrue(client.shouldOverrideUrlLoading(page, "https://other.example/"));
    }

    @Test
    public void aClosedTabDestroysItsWebView() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebFragment web = new WebFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, web).commitNow();
        WebView page = (WebView) web.findCachedView(IdResourceIds.web_view);
        // Removing with commitNow tears the view down synchronously, so destroy has been called by
        // the time it returns.
        host.getSupportFragmentManager().beginTransaction().remove(web).commitNow();
        assertTrue(shadowOf(page).wasDestroyCalled());
    }
}
