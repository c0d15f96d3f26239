/*
 * Canonicalizes the given type first, then takes the raw class from the canonical form, so both
 * fields agree.
 */
package types;

import java.lang.reflect.Type;

/** A type together with its raw class. */
public final class TypeKey {
    public final Type type;
    public final Class rawType;

    public TypeKey(Type type) {
        this.type = internal.TypeUtils.canonicalize(type);
        this.rawType = internal.TypeUtils.getRawType(this.type);
    }
}
