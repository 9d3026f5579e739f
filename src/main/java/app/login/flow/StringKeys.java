/*
 * Empty abstract class with no members; it cannot be instantiated directly.
 */
package app.login.flow;

public abstract class StringKeys {
}
