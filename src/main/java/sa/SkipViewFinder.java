/*
 * Searches a splash container depth-first, in child order, for a TextView whose text contains
 * SKIP_TEXT. It returns the first match or null.
 */
package sa;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 在开屏容器中按文字找到SDK自带的跳过按钮
 */
public class SkipViewFinder {
    public static final String SKIP_TEXT = "跳过";

    public static View findView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Uses contains rather than equals, so a label with extra text such as a countdown
            // also matches.
            if (child instanceof TextView && ((TextView) child).getText().toString().contains(SKIP_TEXT)) {
                return child;
            }
            if (child instanceof ViewGroup) {
                // Nested groups are searched before later siblings, so a deeper match can come
                // before a later shallow one.
                View found = findView((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
