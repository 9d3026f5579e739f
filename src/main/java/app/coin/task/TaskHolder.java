/*
 * Declares an empty final class with no fields or methods.
 */
package app.coin.task;

public final class TaskHolder {

}
