package app.core.feature.router.listener;

import app.bootstrap.StringDecryptor;

import app.task.base.TaskBase;

public final class ListenerImpl implements TaskBase {

    public ListenerImpl() {
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
    }

    public void bind(TaskBase listener) {
    }
}
