package org.tinker;

import com.tencent.tinker.lib.service.DefaultTinkerResultService;
import com.tencent.tinker.lib.service.PatchResult;
import com.tencent.tinker.lib.util.TinkerServiceInternals;

import java.io.File;

import app.patch.loader.util.ProcessMonitor;

/**
 * Tinker's result service for the app: after a patch is applied it restarts the process
 * only once the app is in the background (ProcessMonitor), not at once as Tinker's default does.
 */
public class AppTinkerResult extends DefaultTinkerResultService {

    @Override
    public void onPatchResult(PatchResult result) {
        if (result == null) {
            return;
        }
        TinkerServiceInternals.killTinkerPatchServiceProcess(getApplicationContext());
        if (result.isSuccess) {
            if (result.rawPatchFilePath != null) {
                deleteRawPatchFile(new File(result.rawPatchFilePath));
            }
            if (checkIfNeedKill(result)) {
                ProcessMonitor.sendTriggerBroadcast();
            }
        }
    }
}
