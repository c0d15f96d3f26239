// Stand-in for Glide's DataFetcher (Glide is an Android archive this build can't reach): only what the engine pieces call.
package com.bumptech.glide.load.data;

import com.bumptech.glide.load.DataSource;

/**
 * Glide's is generic and also declares loadData, cleanup, cancel and getDataClass.
 */
public interface DataFetcher {
    DataSource getDataSource();

    interface DataCallback {
        void onDataReady(Object data);

        void onLoadFailed(Exception exception);
    }
}
