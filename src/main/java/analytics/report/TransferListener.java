/*
 * Callbacks for a transfer's lifecycle states, each given its DownloadInfo, plus updates to bytes
 * sent, total size and speed as plain long values.
 */
package analytics.report;

import app.download.model.DownloadInfo;

public interface TransferListener
{
	void onPending(DownloadInfo downloadInfo);

	void onRunning(DownloadInfo downloadInfo);

	void onPaused(DownloadInfo downloadInfo);

	void onFailed(DownloadInfo downloadInfo);

	void onSuccess(DownloadInfo downloadInfo);

	void onRemoved(DownloadInfo downloadInfo);

	void onProgress(long sent);

	void onTotalChanged(long total);

	void onSpeedChanged(long speed);
}
