/*
 * Stand-in for the update SDK's update description (app.update.model.UpdateInfo), which is not served. Written from
 * its callers: app.update.UpdateDialog shows its two texts, app.patch.base.PatchConfig takes it as a type.
 */
package app.update.model;

public class UpdateInfo {
    public String sourceUrl;
    public String hashValue;
}
