/*
 * Stand-in: removing ads is a purchase, which this build does not sell. It answers as unpaid:
 * it tells the user that ads cannot be removed here, and never removes any.
 */
package unnamed;

import android.widget.Toast;

import com.red.stream.R;

/**
 * Answers the "remove ads" row as unpaid.
 */
public class AdRemover {
    private final HostActivity activity;

    public AdRemover(HostActivity activity) {
        this.activity = activity;
    }

    public void show() {
        Toast.makeText(activity, R.string.remove_ads_unavailable, Toast.LENGTH_LONG).show();
    }
}
