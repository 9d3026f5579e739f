package app.core.feature.router.listener;

import app.task.hourly.HourlyTaskManager;

public final class ListenerHub {

    public static final ListenerHub INSTANCE = new ListenerHub();
    public static ListenerImpl listener;

    public final void init() {
        listener = new ListenerImpl();
        ListenerBinder binder = new ListenerBinder();
        binder.bind(new DefaultListener());
        if (listener != null) {
            listener.bind(binder);
        }
        HourlyTaskManager.instance.loadTasks();
    }
}
