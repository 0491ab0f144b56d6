/*
 * Stand-in for Google Sign-In, which cannot be reached here: the account comes from the stand-in
 * sign-in screen (SignInActivity), where the user types it.
 */
package unnamed;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * Reads the result of the sign-in screen.
 */
public class SignInApis {
    public static final Client client = new Client();

    public static class Client {
        /**
         * Reads the "email" and "name" extras that SignInActivity sets, unlike Google Sign-In,
         * which reads its own result.
         */
        public SignInResult getSignInResult(Intent data) {
            String email = data.getStringExtra("email");
            if (email == null || email.isEmpty()) {
                return new SignInResult(null, "no account given");
            }
            return new SignInResult(new GoogleSignInAccount(email, data.getStringExtra("name"), null), null);
        }
    }
}
