/*
 * ObjectConstructor for types that need reflection. payload holds either a Constructor or a
 * ParameterizedType depending on kind, and construct reads it accordingly.
 */
package app.network;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumSet;

/**
 * Kind 13 makes a new instance with the no-argument constructor in payload. Kind 14 makes an empty
 * EnumSet of the element class of the EnumSet type in payload.
 */
public final class InstanceFactory implements internal.ObjectConstructor {
    public final int kind;
    public final Object payload;

    public InstanceFactory(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public Object construct() {
        try {
            if (kind == 13) {
                return ((Constructor) payload).newInstance();
            }
            // Any kind other than 13 takes this path, so payload must then be a ParameterizedType
            // whose first argument is an enum Class.
            Type elementType = ((ParameterizedType) payload).getActualTypeArguments()[0];
            return EnumSet.noneOf((Class) elementType);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to invoke " + payload, e);
        }
    }
}
