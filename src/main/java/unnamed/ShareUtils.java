/*
 * Builds a plain-text ACTION_SEND whose text StringFormatter makes from the share message, app
 * name and store address resources. The intent is wrapped in a chooser titled with action_share,
 * so the user picks the target every time.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.red.stream.R;

/**
 * Shares the app: its name and its store page, through the system's share sheet.
 */
public class ShareUtils {

    public static void share(Activity activity) {
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, StringFormatter.formatShareMessage(activity, R.string.share_app_message,
                        R.string.app_name, R.string.app_store_url));
        activity.startActivity(Intent.createChooser(share, activity.getString(R.string.action_share)));
    }
}
