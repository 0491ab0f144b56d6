/*
 * Base activity that lets a screen hand over its own Toolbar so that the toolbar becomes the
 * support action bar.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * An activity whose screens put their own toolbar in as its action bar.
 */
public class ToolbarActivity extends AppCompatActivity {

    public void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }
}
