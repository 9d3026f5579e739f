package app.core.feature.router.listener;

import app.bootstrap.StringDecryptor;

import app.task.base.TaskBase;

public final class ListenerBinder implements TaskBase {

    public ListenerBinder() {
        StringDecryptor.decrypt("");
    }

    public void bind(TaskBase listener) {
    }
}
