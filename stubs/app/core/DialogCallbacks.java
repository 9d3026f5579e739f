/*
 * Stand-in for the update SDK's dialog contract (app.core.DialogCallbacks), which is not served. Written from its
 * one implementation, app.update.UpdateDialog: the SDK hands the dialog its callbacks and asks it to show an update.
 */
package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import app.update.model.UpdateInfo;

public interface DialogCallbacks {
    void setConfirmCallback(ContextCallback<Context> callback);

    void setDismissCallback(ContextCallback<Context> callback);

    void setCloseCallback(ContextCallback<Context> callback);

    void setDetachCallback(ContextCallback<Context> callback);

    long getCreateTime();

    Dialog showDialog(Activity activity, UpdateInfo info);
}
