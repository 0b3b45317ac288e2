// Stand-in for the Play Core task API (obfuscated shape the app calls): a task that completes once and
// hands its result to the success listeners added before or after.
package b.e.b.e.a.f;

import java.util.ArrayList;
import java.util.List;

public final class d_2<ResultT> {
    private final List<a_2<? super ResultT>> listeners = new ArrayList<>();
    private boolean complete;
    private ResultT result;

    /** addOnSuccessListener */
    public synchronized d_2<ResultT> a(a_2<? super ResultT> listener) {
        if (complete) {
            listener.onSuccess(result);
        } else {
            listeners.add(listener);
        }
        return this;
    }

    /** Completes the task with its result. */
    public void b(ResultT value) {
        List<a_2<? super ResultT>> toCall;
        synchronized (this) {
            if (complete) {
                return;
            }
            complete = true;
            result = value;
            toCall = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (a_2<? super ResultT> listener : toCall) {
            listener.onSuccess(value);
        }
    }
}
