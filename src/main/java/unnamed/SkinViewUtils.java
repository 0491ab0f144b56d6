/*
 * Lets a caller restyle each view once per skin package by recording the package in a view tag.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

/**
 * Keeps on a view, under a tag key, the skin package it was last styled for.
 */
public class SkinViewUtils {

    /** True when the view is not yet styled for this package; it is then marked as styled for it. */
    public static boolean hasCustomTag(View view, int tagKey, String packageName) {
        // TextUtils.equals counts two nulls as equal, so an untagged view checked against a null
        // package counts as already styled.
        if (TextUtils.equals((CharSequence) view.getTag(tagKey), packageName)) {
            return false;
        }
        view.setTag(tagKey, packageName);
        return true;
    }
}
