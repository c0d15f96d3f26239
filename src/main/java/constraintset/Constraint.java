/*
 * Data holder for one view in a constraint set: the view id, the override flag, four attribute
 * groups, and custom attributes keyed by name.
 */
package constraintset;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;

/** One view's constraint: its parts keep the attributes of their tags. */
public final class Constraint {
    public int viewId;
    public boolean override;
    public final Layout layout = new Layout();
    public final Part propertySet = new Part();
    public final Part transform = new Part();
    public final Part motion = new Part();
    public final HashMap<String, CustomAttribute> customAttributes = new HashMap<>();

    public static class Part {
        public final HashMap<String, String> attributes = new HashMap<>();

        /**
         * Copies every attribute of the current tag as a raw string keyed by its name. A repeated
         * name keeps the last value, and context is not read.
         */
        public void load(Context context, AttributeSet attributeSet) {
            for (int i = 0; i < attributeSet.getAttributeCount(); i++) {
                attributes.put(attributeSet.getAttributeName(i), attributeSet.getAttributeValue(i));
            }
        }
    }

    public static final class Layout extends Part {
        /**
         * load does not set these two fields, only the attribute map.
         */
        public boolean isGuideline;
        public int helperType;
    }
}
