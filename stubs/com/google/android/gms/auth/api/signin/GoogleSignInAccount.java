/*
 * Stand-in for Google Sign-In's account (see unnamed.SignInApis): the account the user typed.
 */
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

/**
 * A signed-in account: its e-mail, name and photo.
 */
public class GoogleSignInAccount {
    private final String email;
    private final String displayName;
    private final Uri photoUrl;

    public GoogleSignInAccount(String email, String displayName, Uri photoUrl) {
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }
}
