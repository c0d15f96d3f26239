/*
 * Static wrappers over Gson's internal type helpers. canonicalize normalizes a Type, and
 * getRawType gives its erased Class.
 */
package internal;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.Type;

/** Type helpers, handed on to Gson's. */
public final class TypeUtils {
    private TypeUtils() {
    }

    public static Type canonicalize(Type type) {
        return $Gson$Types.canonicalize(type);
    }

    public static Class getRawType(Type type) {
        return $Gson$Types.getRawType(type);
    }
}
