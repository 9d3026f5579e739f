/*
 * Stores an integer that arrives as a message. Codes 10000, 10001 and 10002 each pick a store and
 * a key, and the message's arg1 is written under that key. Any other code returns without writing.
 */
package app.cynotia;

import app.bootstrap.StringDecryptor;
import app.kv.store.MmkvStore;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class MessageHandler extends Handler {
    public MessageHandler() {
        // Binding to the main looper makes handleMessage run on the UI thread, whichever thread
        // sends the message.
        super(Looper.getMainLooper());
    }
    
    @Override
    public void handleMessage(Message msg){
        MmkvStore.Accessor store;
        String key;
        switch (msg.what) {
            case 10000:
                store = MmkvStore.accessor;
                key = "";
                break;
            case 10001:
                store = MmkvStore.accessor;
                key = "";
                break;
            case 10002:
                store = MmkvStore.accessor;
                key = "";
                break;
            default:
                return;
        }
        store.putInt(StringDecryptor.decrypt(key), msg.arg1);
    }
}
