package app.patch.listener;

/**
 * A patch to download: where it is fetched from and the MD5 its file must have.
 */
public interface PatchInfo {
    /** The address the patch file is downloaded from. */
    String getPatchName();

    String getPatchMd5();
}
