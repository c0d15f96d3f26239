/*
 * Returns its argument unchanged, or throws NullPointerException with the given message when the
 * argument is null.
 */
package util;

public final class Preconditions {
    private Preconditions() {
    }

    public static Object checkNotNull(Object arg, String message) {
        if (arg == null) {
            throw new NullPointerException(message);
        }
        return arg;
    }
}
