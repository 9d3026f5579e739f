/*
 * Empty interface, the type of the initializer that ApplicationInitializer.register accepts.
 */
package app.setup;

public interface Callback2 {
}
