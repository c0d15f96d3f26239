/*
 * Holds a float array of strengths, nine by default, which callers may replace.
 */
package solver;

/** The nine strengths of a solver row. */
public final class UiConfig {
    public float[] strengths = new float[9];
}
