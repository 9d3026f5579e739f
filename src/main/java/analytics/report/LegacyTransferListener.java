/*
 * Callbacks reporting a transfer's result, completion, failure and sent-byte progress.
 */
package analytics.report;

import app.download.model.DownloadInfo;

@Deprecated
public interface LegacyTransferListener
{
	void onResult(String url, DownloadInfo info);

	void onFinished(DownloadInfo info);

	void onFailure(DownloadInfo info);

	void onProgress(long sent);
}
