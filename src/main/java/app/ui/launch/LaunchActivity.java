package app.ui.launch;

import app.sdk.social.api.base.ActionEvent;
import app.sdk.social.api.base.NotifyEvent;
import app.sdk.social.api.auth.PayloadEvent;
import app.sdk.social.api.handler.EventListener;
import app.sdk.social.api.handler.IntentHandler;
import app.sdk.social.api.handler.IntentHandlerFactory;

import app.bootstrap.StringDecryptor;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.LinkedHashMap;

public class LaunchActivity extends Activity implements EventListener {

    public final String TAG = StringDecryptor.decrypt("");
    public IntentHandler router;

    public LaunchActivity() {
        // Allocated and discarded; nothing reads it.
        new LinkedHashMap<>();
    }

    public final void routeIntent() {
        Log.d(TAG, StringDecryptor.decrypt(""));

        try {
            // Finish only when a handler exists and rejects the intent.
            if (router != null && !router.handle(getIntent(), this)) {
                Log.i(TAG, StringDecryptor.decrypt(""));
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onEventReceived(ActionEvent event) {
        Intrinsics.checkNotNullParameter(event, StringDecryptor.decrypt(""));

        Log.d(TAG, StringDecryptor.decrypt("") +
                event.getType() + StringDecryptor.decrypt("") + event.code + StringDecryptor.decrypt("") + event.extra);

        // Type 1 events are always broadcast; only code 0 carries a payload.
        if (event.getType() == 1) {

            String payload = "";

            if (event.code == 0) {

                if (event instanceof PayloadEvent) {
                    payload = ((PayloadEvent) event).payload;
                }

                if (payload == null) {
                    payload = "";
                }
            }

            Log.d(TAG, StringDecryptor.decrypt("") + payload);

            Intent intent = new Intent(StringDecryptor.decrypt(""));
            intent.putExtra(StringDecryptor.decrypt(""), payload);
            intent.setPackage(getPackageName());
            sendBroadcast(intent);
        }

        finish();
    }

    @Override
    public void onFailure(NotifyEvent event) {
        Intrinsics.checkNotNullParameter(event, StringDecryptor.decrypt(""));
        Log.d(TAG, StringDecryptor.decrypt(""));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, StringDecryptor.decrypt("") + data);
        super.onActivityResult(requestCode, resultCode, data);
        IntentHandler router = this.router;
        if (router != null) {
            router.handle(data, this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        router = IntentHandlerFactory.create(this, StringDecryptor.decrypt(""));
        if (router != null) {
            router.init(StringDecryptor.decrypt(""));
        }

        routeIntent();

        Log.d(TAG, StringDecryptor.decrypt(""));
    }

    @Override
    public void onNewIntent(Intent intent) {
        Log.d(TAG, StringDecryptor.decrypt(""));
        super.onNewIntent(intent);
        setIntent(intent);

        IntentHandler router = this.router;
        if (router != null) {
            router.handle(intent, this);
        }
    }
}
