package unnamed;

/**
 * The activity the app's screens live in: it hosts their toolbars and the drawer.
 */
public class BaseActivity extends HostActivity {
}
