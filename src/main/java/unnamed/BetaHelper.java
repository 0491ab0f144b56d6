package unnamed;

import android.content.Context;

/**
 * The toolbar's way to the beta test; hands on to BetaLauncher.
 */
public class BetaHelper {

    public static void open(Context context) {
        BetaLauncher.openBetaTest(context);
    }
}
