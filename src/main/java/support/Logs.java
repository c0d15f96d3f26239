/*
 * Prints a label followed by the throwable's toString on one line of the given stream, with no
 * stack trace.
 */
package support;

import java.io.PrintStream;

public final class Logs {
    private Logs() {
    }

    public static void printError(String text, Throwable throwable, PrintStream stream) {
        stream.println(text + throwable);
    }
}
