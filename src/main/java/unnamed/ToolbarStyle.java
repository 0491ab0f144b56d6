package unnamed;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.Toolbar;

/**
 * Skins a toolbar: its title colour ("toolbar_text") and the tint of its Up icon
 * ("toolbar_icon_tint").
 */
public class ToolbarStyle extends SkinManager.Binder<Toolbar> {

    @Override
    public void apply(Toolbar toolbar, Resources resources, String packageName) {
        SkinValue title = SkinResolver.resolve(resources, "toolbar_text", packageName);
        if (title.isAvailable()) {
            toolbar.setTitleTextColor(title.getColorStateList().getDefaultColor());
        }
        SkinValue tint = SkinResolver.resolve(resources, "toolbar_icon_tint", packageName);
        Drawable icon = toolbar.getNavigationIcon();
        if (tint.isAvailable() && icon != null) {
            icon.mutate().setColorFilter(tint.getColorStateList().getDefaultColor(), PorterDuff.Mode.SRC_IN);
        }
    }
}
