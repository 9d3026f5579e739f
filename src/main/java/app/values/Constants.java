/*
 * Declares an empty final class with no fields or methods.
 */
package app.values;

public final class Constants {
}
