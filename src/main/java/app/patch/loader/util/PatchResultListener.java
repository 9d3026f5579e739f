package app.patch.loader.util;

import app.sdk.util.AppInfo;
import lib.common.util.text.StringNormalizer;

public final class PatchResultListener implements AppInfo.MessageListener {
    @Override
    public final void onMessage(String string) {
        if (StringNormalizer.normalize("").equals(string)) {
            PatchUpdater loader = PatchUpdater.getInstance();
            loader.handler.sendEmptyMessage(3);
        }
    }
}
