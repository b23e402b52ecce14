/*
 * Callbacks a job runner uses to check whether a job id was cancelled, pass on intents and report
 * that a job finished.
 */
package app.measurement.bridge;

import android.app.job.JobParameters;
import android.content.Intent;

public interface JobServiceCallback {
    boolean isJobCancelled(int id);

    void handleIntent(Intent intent);

    void jobFinished(JobParameters jobParameters, boolean needsReschedule);
}
