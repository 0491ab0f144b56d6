/*
 * Stand-in for the Google sign-in flow (see SignInApis): online it opens the stand-in sign-in
 * screen; offline it uses the account kept on the device.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.alpha.stream.data.I.IPlaylist;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.red.stream.R;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Signs the user in; the activity gets the result as request 1212.
 */
public class GoogleLoginFlow implements LoginFlow {
    private final Activity activity;
    private final List<ListenerRegistry.Listener> listeners;

    public GoogleLoginFlow(Activity activity, List listeners) {
        this.activity = activity;
        this.listeners = listeners;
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

    /** Imports the account's playlists into the liked playlists, then tells the listeners. */
    @Override
    public void onSignedIn(GoogleSignInAccount account) {
        if (account == null) {
            return;
        }
        Toast.makeText(activity, activity.getString(R.string.signed_in_as, account.getEmail()), Toast.LENGTH_SHORT).show();
        final PlaylistHelper playlists = new PlaylistHelperImpl(activity.getApplicationContext());
        new YoutubeServiceImpl().getMyPlaylists(null, 50)
                .map(page -> {
                    for (IPlaylist playlist : page.getItems()) {
                        playlists.like(playlist);
                    }
                    return page.getItems().size();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(count -> {
                    for (ListenerRegistry.Listener listener : listeners) {
                        listener.onAction(new Request("action_import_playlist_success", true, count), count);
                    }
                }, Throwable::printStackTrace);
    }
}
