/*
 * Activity that receives callbacks from the WeChat Open SDK. onCreate builds an IWXAPI handle,
 * registers the app and passes the launching intent to it; the SDK then calls back into onReq or
 * onResp. onResp turns a type 1 response into a broadcast limited to this app's package, carrying
 * the SendAuth code on success and an empty string otherwise, then finishes. New intents and
 * activity results go to the same handle, so each of these paths depends on router having been set
 * in onCreate.
 */
package app.ui.launch;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.bootstrap.StringDecryptor;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.LinkedHashMap;

public class LaunchActivity extends Activity implements IWXAPIEventHandler {

    public final String TAG = StringDecryptor.decrypt("");
    public IWXAPI router;

    public LaunchActivity() {
        // Allocated and discarded; nothing reads it.
        new LinkedHashMap<>();
    }

    /**
     * Runs from onCreate once router is set. Any exception from handleIntent is printed and
     * swallowed, which leaves the activity open.
     */
    public final void routeIntent() {
        Log.d(TAG, StringDecryptor.decrypt(""));

        try {
            // Finish only when a handler exists and rejects the intent.
            if (router != null && !router.handleIntent(getIntent(), this)) {
                Log.i(TAG, StringDecryptor.decrypt(""));
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResp(BaseResp event) {
        // Throws before any field of a null event is read.
        Intrinsics.checkNotNullParameter(event, StringDecryptor.decrypt(""));

        Log.d(TAG, StringDecryptor.decrypt("") +
                event.getType() + StringDecryptor.decrypt("") + event.errCode + StringDecryptor.decrypt("") + event.errStr);

        // Type 1 events are always broadcast; only code 0 carries a payload.
        if (event.getType() == 1) {

            // Starting from "" means a non-zero errCode still broadcasts an empty string rather
            // than null.
            String payload = "";

            if (event.errCode == 0) {

                if (event instanceof SendAuth.Resp) {
                    payload = ((SendAuth.Resp) event).code;
                }

                // A SendAuth.Resp whose code is null also results in an empty extra.
                if (payload == null) {
                    payload = "";
                }
            }

            Log.d(TAG, StringDecryptor.decrypt("") + payload);

            Intent intent = new Intent(StringDecryptor.decrypt(""));
            intent.putExtra(StringDecryptor.decrypt(""), payload);
            // setPackage limits delivery to receivers inside this app's own package.
            intent.setPackage(getPackageName());
            sendBroadcast(intent);
        }

        // Runs for every response type, so the activity closes after any response.
        finish();
    }

    @Override
    public void onReq(BaseReq event) {
        Intrinsics.checkNotNullParameter(event, StringDecryptor.decrypt(""));
        Log.d(TAG, StringDecryptor.decrypt(""));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, StringDecryptor.decrypt("") + data);
        super.onActivityResult(requestCode, resultCode, data);
        // Reads the field once, so the null check and the call use the same handle.
        IWXAPI router = this.router;
        if (router != null) {
            router.handleIntent(data, this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If createWXAPI returns null, registration is skipped, and later handleIntent calls do
        // nothing because router stays null.
        router = WXAPIFactory.createWXAPI(this, StringDecryptor.decrypt(""));
        if (router != null) {
            router.registerApp(StringDecryptor.decrypt(""));
        }

        routeIntent();

        Log.d(TAG, StringDecryptor.decrypt(""));
    }

    @Override
    public void onNewIntent(Intent intent) {
        Log.d(TAG, StringDecryptor.decrypt(""));
        super.onNewIntent(intent);
        // Replaces the stored intent so getIntent returns this one rather than the intent that
        // first started the activity.
        setIntent(intent);

        IWXAPI router = this.router;
        if (router != null) {
            router.handleIntent(intent, this);
        }
    }
}
