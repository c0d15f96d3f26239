/*
 * Mutable state for one load, shared with whatever receives its fetch results. Callers set the
 * public fields, and the helper carries the validator that decides what is cached.
 */
package engine;

/** One load in progress: its current load, who is told of it, and the data kept for the cache. */
public final class EngineJob {
    public model.JobHolder loadData;
    public EngineJobListener listener;
    public DataKey originalKey;
    public final Helper helper = new Helper();
    public Object dataToCache;

    public static final class Helper {
        public Validator validator;
    }
}
