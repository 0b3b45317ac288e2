/*
 * Listener attached to Google sign-out on an existing client; it keeps no reference and ignores
 * completion.
 */
package app.login2;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class SignOutListener implements OnCompleteListener<Void> {
    public SignOutListener(LoginManager loginManager) {}


    @Override
    public void onComplete(@NonNull Task<Void> task) {

    }
}
