package app.core.feature.router.listener;

import app.bootstrap.StringDecryptor;

import app.task.base.TaskBase;

public final class DefaultListener implements TaskBase {

    public DefaultListener() {
        StringDecryptor.decrypt("");
    }
}
