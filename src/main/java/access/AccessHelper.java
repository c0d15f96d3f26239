/*
 * Turns off Java language access checks on the given constructor, field or method, so reflection
 * can use it whatever its visibility.
 */
package access;

import java.lang.reflect.AccessibleObject;

/** Makes constructors and fields usable from outside their class. */
public final class AccessHelper {
    public static final AccessHelper INSTANCE = new AccessHelper();

    public void makeAccessible(AccessibleObject accessibleObject) {
        accessibleObject.setAccessible(true);
    }
}
