package app.main.service.events;

// Posted on the event bus when a countdown dialog (app.ui.dialog2) closes.
public final class DialogClosedEvent {
}
