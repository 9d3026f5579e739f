/*
 * Starts the About page and the web page under Robolectric, and checks what each shows and that
 * its close icon finishes it. The web page takes its address from an intent extra, loads it, and
 * shows it as its title. It also answers a JavaScript prompt by cancelling it, so the script is
 * not left waiting. Both tests stop their controller after the close click but do not destroy it.
 */
package app.carousel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.stepandroid.gocts.R;

/** The agreement pages linked from the splash: About (agreement page plus app name) and the web page. */
@RunWith(RobolectricTestRunner.class)
public class AgreementPagesTest {

    @Test
    public void aboutShowsNameVersionAndUnderlinedLinksAndCloses() {
        ActivityController<AboutActivity> controller = Robolectric.buildActivity(AboutActivity.class).setup();
        AboutActivity about = controller.get();
        assertEquals("Step Counter", ((TextView) about.findViewById(R.id.app_name_text)).getText().toString());
        assertEquals("1.0", ((TextView) about.findViewById(R.id.version_text)).getText().toString());
        CharSequence link = ((TextView) about.findViewById(R.id.privacy_policy_text)).getText();
        // Exactly one UnderlineSpan must cover the link text; a second span, or none, fails the
        // test.
        assertEquals(1, ((Spanned) link).getSpans(0, link.length(), UnderlineSpan.class).length);

        about.findViewById(R.id.close_icon).performClick();
        assertTrue(about.isFinishing());
        controller.pause().stop();
    }

    @Test
    public void webPageLoadsTheGivenAddressAndGoesBack() {
        // The address is read from the app.base.url system property set for the test run.
        String url = System.getProperty("app.base.url");
        // The extra keys are hidden strings: the page reads its address and title under the key the code gives.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("", url);
        ActivityController<WebViewActivity> controller = Robolectric.buildActivity(WebViewActivity.class, intent).setup();
        WebViewActivity page = controller.get();
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.web_view_page)).getLastLoadedUrl());
        assertEquals(url, ((TextView) page.findViewById(R.id.web_title)).getText().toString());
        // the page's script asks a prompt: it is answered (cancelled), so the script goes on
        WebView view = page.findViewById(R.id.web_view_page);
        // The result's callback does nothing; the test only checks the cancel state afterwards.
        JsPromptResult prompt = new JsPromptResult(r -> { });
        // When onJsPrompt returns true, the client has handled the prompt itself, so the WebView
        // shows no prompt dialog of its own.
        assertTrue(shadowOf(view).getWebChromeClient().onJsPrompt(view, url, "", "", prompt));
        assertTrue(shadowOf(prompt).wasCancelled());

        page.findViewById(R.id.close_icon).performClick();
        assertTrue(page.isFinishing());
        controller.pause().stop();
    }
}
