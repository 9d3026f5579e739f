/*
 * Stand-in for the update SDK's type lib.update.PhraseHistory, which is not served. Its one user, app.patch.base.PatchConfig,
 * only names the type (a hook that returns one), so the type is all it needs.
 */
package lib.update;

public interface PhraseHistory {
}
