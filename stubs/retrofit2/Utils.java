// Stand-in for Retrofit's Utils: only throwIfFatal, which rethrows errors that must not be swallowed.
package retrofit2;

public final class Utils {
    private Utils() {
    }

    public static void throwIfFatal(Throwable t) {
        // Retrofit also rethrows ThreadDeath; this stub does not.
        if (t instanceof VirtualMachineError) {
            throw (VirtualMachineError) t;
        } else if (t instanceof LinkageError) {
            throw (LinkageError) t;
        }
    }
}
