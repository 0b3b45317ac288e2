/*
 * Play services completion callback that passes the finished task, raw-typed, to
 * OtpFragment.onOtpTaskComplete, whatever its outcome.
 */
package account;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class TaskCompleteListener implements OnCompleteListener {
    private final OtpFragment owner;

    public TaskCompleteListener(OtpFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onComplete(Task task) {
        owner.onOtpTaskComplete(task);
    }
}
