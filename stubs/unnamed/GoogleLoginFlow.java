/*
 * Stand-in for the Google sign-in flow (see SignInApis): online it opens the stand-in sign-in
 * screen; offline it uses the account kept on the device.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.red.stream.R;

import java.util.List;

/**
 * Signs the user in; the activity gets the result as request 1212.
 */
public class GoogleLoginFlow implements LoginFlow {
    private final Activity activity;

    public GoogleLoginFlow(Activity activity, List listeners) {
        this.activity = activity;
    }

    @Override
    public void startSignIn() {
        activity.startActivityForResult(new Intent(activity, SignInActivity.class), 1212);
    }

    @Override
    public void signIn() {
        String account = PreferenceStore.getString("GOOGLE_ACCOUNT", "");
        if (account.isEmpty()) {
            Toast.makeText(activity, R.string.net_not_available, Toast.LENGTH_SHORT).show();
        } else {
            onSignedIn(new GoogleSignInAccount(account, PreferenceStore.getString("USER_NAME", ""), null));
        }
    }

    @Override
    public void onSignedIn(GoogleSignInAccount account) {
        if (account != null) {
            Toast.makeText(activity, activity.getString(R.string.signed_in_as, account.getEmail()), Toast.LENGTH_SHORT).show();
        }
    }
}
