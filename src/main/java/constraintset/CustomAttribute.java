/*
 * Reads one custom-attribute XML tag. The attributeName attribute gives the map key, and any other
 * attribute gives both the stored value and its kind name.
 */
package constraintset;

import android.content.Context;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;

/** A custom attribute: its value and the kind of value it is, such as customColorValue. */
public final class CustomAttribute {
    public final String type;
    public final String value;

    public CustomAttribute(String type, String value) {
        this.type = type;
        this.value = value;
    }

    /** Stores the tag's value under its attributeName. */
    public static void parse(Context context, XmlPullParser parser, HashMap<String, CustomAttribute> customAttributes) {
        String name = null;
        CustomAttribute attribute = null;
        // With several value attributes, the last one read wins. For example,
        // attributeName="textColor" with customColorValue="#FF0000" stores textColor with type
        // customColorValue and value #FF0000.
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            String attributeName = parser.getAttributeName(i);
            if ("attributeName".equals(attributeName)) {
                name = parser.getAttributeValue(i);
            } else {
                attribute = new CustomAttribute(attributeName, parser.getAttributeValue(i));
            }
        }
        // A tag that lacks either the name or a value is ignored, and a repeated name replaces the
        // earlier entry.
        if (name != null && attribute != null) {
            customAttributes.put(name, attribute);
        }
    }
}
