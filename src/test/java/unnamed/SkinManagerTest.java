package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SkinManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void reset() {
        SkinManager.getInstance().setSkin((String) null);
    }

    @Test
    public void readsAValueFromTheSkinPackageAndFallsBackToTheAppsOwn() {
        // The framework package stands in for an installed skin pack.
        Resources skin = Resources.getSystem();
        SkinValue white = SkinResolver.resolve(skin, "white", "android");
        assertTrue(white.isAvailable());
        assertEquals(0xFFFFFFFF, white.getColorStateList().getDefaultColor());

        SkinValue accent = SkinResolver.resolve(skin, "colorAccent", "android");
        assertEquals(context.getColor(com.red.stream.R.color.colorAccent), accent.getColorStateList().getDefaultColor());
        assertFalse(SkinResolver.resolve(skin, "no_such_colour", "android").isAvailable());
    }

    @Test
    public void loadingASkinRestylesTheRegisteredViews() {
        final String[] applied = new String[1];
        View view = new View(context);
        SkinManager.getInstance().register(view, new SkinManager.Binder<View>() {
            @Override
            public void apply(View target, Resources resources, String packageName) {
                applied[0] = packageName;
            }
        });
        assertEquals(context.getPackageName(), applied[0]);

        assertTrue(SkinManager.getInstance().loadSkin(context, "android"));
        assertEquals("android", applied[0]);
        assertTrue(SkinManager.getInstance().isSkinActive());

        assertFalse(SkinManager.getInstance().loadSkin(context, "com.red.skin.not_installed"));
        assertEquals("android", applied[0]);

        SkinManager.getInstance().setSkin((String) null);
        assertEquals(context.getPackageName(), applied[0]);
    }
}
