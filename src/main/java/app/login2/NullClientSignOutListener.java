/*
 * Listener attached to Google sign-out after a client was newly created; it keeps nothing and
 * ignores completion.
 */
package app.login2;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class NullClientSignOutListener implements OnCompleteListener<Void> {
    public NullClientSignOutListener(LoginManager loginManager) {}

    @Override
    public void onComplete(@NonNull Task<Void> task) {}
}
