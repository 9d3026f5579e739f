/*
 * Stand-in for the update SDK's patch result (lib.update.patch.result.PatchResult), which is not served. Its one
 * user, app.patch.base.PatchConfig, only takes it as a hook's argument, so the type is all it needs.
 */
package lib.update.patch.result;

public class PatchResult {
}
