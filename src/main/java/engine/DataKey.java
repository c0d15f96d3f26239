package engine;

/** Names the data that a job loads. */
public interface DataKey {
}
