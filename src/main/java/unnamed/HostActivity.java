package unnamed;

/**
 * An activity that hosts the app's screens and its drawer; BaseActivity is the one the app uses.
 */
public abstract class HostActivity extends ToolbarActivity {
}
