/*
 * Abstract base for callbacks passed to the SDK's Listener-taking calls; callers subclass it and
 * implement handler.
 */
package brirelor;

import cn.shuzilm.core.Listener;

public abstract class BrireLorListener implements Listener {
}
