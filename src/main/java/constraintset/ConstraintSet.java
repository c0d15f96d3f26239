/*
 * Holds the constraints parsed for one set, keyed by view id, and builds each Constraint from a
 * tag's attributes.
 */
package constraintset;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;

/** The constraints of one set, by view id. */
public final class ConstraintSet {
    public final HashMap<Integer, Constraint> constraints = new HashMap<>();

    /** A constraint for the view named by the tag's id attribute, keeping the tag's own attributes in its layout. */
    public static Constraint createConstraint(Context context, AttributeSet attributeSet, boolean override) {
        Constraint constraint = new Constraint();
        // Without an id attribute, viewId stays 0. With several id attributes the last one wins,
        // and a value that is not a resource reference gives -1.
        for (int i = 0; i < attributeSet.getAttributeCount(); i++) {
            if ("id".equals(attributeSet.getAttributeName(i))) {
                constraint.viewId = attributeSet.getAttributeResourceValue(i, -1);
            }
        }
        constraint.override = override;
        // All of the tag's attributes, the id included, are copied into the layout part.
        constraint.layout.load(context, attributeSet);
        return constraint;
    }
}
