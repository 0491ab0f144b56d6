package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/**
 * An activity whose screens put their own toolbar in as its action bar.
 */
public class ToolbarActivity extends AppCompatActivity {
}
