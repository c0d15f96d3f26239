/*
 * Callbacks for a job: a failed fetch, a request to run the job again, or data ready along with
 * its source key and original key.
 */
package engine;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

/** Told how a job's fetch ended. */
public interface EngineJobListener {
    void onFetchFailed(DataKey key, Exception exception, DataFetcher fetcher, DataSource dataSource);

    void reschedule();

    void onFetchReady(DataKey sourceKey, Object data, DataFetcher fetcher, DataSource dataSource, DataKey originalKey);
}
