/*
 * Stand-in for Google Sign-In's result (see SignInApis).
 */
package unnamed;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * A signed-in account, or why there is none.
 */
public class SignInResult {
    private final GoogleSignInAccount account;
    private final String error;

    public SignInResult(GoogleSignInAccount account, String error) {
        this.account = account;
        this.error = error;
    }

    public boolean isSuccess() {
        return account != null;
    }

    public GoogleSignInAccount getAccount() {
        return account;
    }

    public Status getStatus() {
        return new Status();
    }

    public class Status {
        public String getStatusMessage() {
            return error;
        }
    }
}
