package app.task.base;

/**
 * Marker interface.
 */
public interface TaskBase {

}
