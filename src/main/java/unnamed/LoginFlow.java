/*
 * Two sign-in entry points, one online and one offline, plus onSignedIn, which takes the Google
 * account once one is obtained.
 */
package unnamed;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * Signs the user in to import their playlists. The class registered as "login_impl" implements
 * it, with a public (Activity, List of ListenerRegistry.Listener) constructor.
 */
public interface LoginFlow {
    /** Starts the sign-in screen while online. */
    void startSignIn();

    /** Signs in without the network, from the account kept on the device. */
    void signIn();

    void onSignedIn(GoogleSignInAccount account);
}
