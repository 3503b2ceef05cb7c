// Stand-in for the sign-in service: not signed in unless a test says so.
package com.google.android.gms.auth;

import android.app.Activity;
import android.widget.Toast;

public class SignInClient {
    private static boolean signedIn;

    public static boolean signIn(Activity activity) {
        if (!signedIn) {
            Toast.makeText(activity, "Not signed in", Toast.LENGTH_SHORT).show();
        }
        return signedIn;
    }

    public static void setSignedIn(boolean value) {
        signedIn = value;
    }

    public static void signOut() {
        signedIn = false;
    }
}
