/*
 * One check that maps a data source to whether its result may be cached.
 */
package engine;

import com.bumptech.glide.load.DataSource;

/** Decides which fetched data is written to the disk cache. */
public interface Validator {
    boolean isDataCacheable(DataSource dataSource);
}
