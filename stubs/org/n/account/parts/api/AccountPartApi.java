/*
 * Stand-in for the account SDK's part interface (org.n.account), which is not served: the app only
 * registers an implementation with app.account.registry.AccountPartRegistry, so the type is all it needs.
 */
package org.n.account.parts.api;

public interface AccountPartApi {
}
