/*
 * Applies colours from a skin package to a Toolbar. It resolves named skin values against the
 * given resources and package, and colours only the parts whose value is available. A static
 * helper renders any drawable into a bitmap with a tint list applied.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.Toolbar;

/**
 * Skins a toolbar: its title colour ("toolbar_text") and the tint of its Up icon
 * ("toolbar_icon_tint"); tintToBitmap draws an icon in a skin's colour.
 */
public class ToolbarStyle extends SkinManager.Binder<Toolbar> {

    /** A bitmap of the drawable at its own size, tinted. */
    public static Bitmap tintToBitmap(Drawable drawable, ColorStateList tint) {
        // The drawable is wrapped first, so the tint list lands on the wrapper the DrawableUtils
        // helpers return rather than on the drawable that was passed in.
        Drawable tinted = DrawableUtils.wrap(drawable);
        DrawableUtils.setTintList(tinted, tint);
        // The bitmap takes the drawable's intrinsic size, so the drawable must report a positive
        // width and height; Bitmap.createBitmap throws for zero or negative sizes.
        Bitmap bitmap = Bitmap.createBitmap(tinted.getIntrinsicWidth(), tinted.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        tinted.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        tinted.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    public void apply(Toolbar toolbar, Resources resources, String packageName) {
        SkinValue title = SkinResolver.resolve(resources, "toolbar_text", packageName);
        if (title.isAvailable()) {
            // Only the default colour of the state list is used, so the title does not change with
            // the toolbar's state.
            toolbar.setTitleTextColor(title.getColorStateList().getDefaultColor());
        }
        SkinValue tint = SkinResolver.resolve(resources, "toolbar_icon_tint", packageName);
        Drawable icon = toolbar.getNavigationIcon();
        if (tint.isAvailable() && icon != null) {
            // mutate() gives this icon its own state before the filter is set, so the colour does
            // not carry over to other drawables loaded from the same resource. SRC_IN keeps the
            // icon's shape and alpha and replaces its colour.
            icon.mutate().setColorFilter(tint.getColorStateList().getDefaultColor(), PorterDuff.Mode.SRC_IN);
        }
    }
}
