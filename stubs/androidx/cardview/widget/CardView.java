// Stand-in for AndroidX CardView (not served here): a FrameLayout with the shadow bounds and content padding that card padding uses.
package androidx.cardview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.widget.FrameLayout;

/**
 * Real CardView ignores setPadding; here FrameLayout's setPadding still applies.
 */
public class CardView extends FrameLayout {
    public final Rect mContentPadding = new Rect();
    public final Rect mShadowBounds = new Rect();

    public CardView(Context context) {
        super(context);
    }

    public static void superSetPadding(CardView cardView, int left, int top, int right, int bottom) {
        cardView.setPadding(left, top, right, bottom);
    }
}
