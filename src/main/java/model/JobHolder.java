/*
 * Immutable pair of a source key and its fetcher. The tests compare holders by identity to tell
 * the current load from a stale one with the same contents.
 */
package model;

import com.bumptech.glide.load.data.DataFetcher;

/** One load: the key of its source and the fetcher that loads it. */
public final class JobHolder {
    public final engine.DataKey sourceKey;
    public final DataFetcher fetcher;

    public JobHolder(engine.DataKey sourceKey, DataFetcher fetcher) {
        this.sourceKey = sourceKey;
        this.fetcher = fetcher;
    }
}
