// Stand-in for the Play Core in-app update SDK (obfuscated shape the app calls): the update manager.
// It keeps the install-state listeners and answers the update info from its service on the main looper.
package b.e.b.e.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import b.e.b.e.a.b.c_2;

public final class d_2 implements b_2 {
    public final e_2 a;
    public final List<c_2> b = new ArrayList<>();
    public final Context c;

    public d_2(e_2 service, Context context) {
        this.a = service;
        this.c = context;
    }

    /** registerListener */
    public synchronized void a(c_2 listener) {
        if (listener != null && !b.contains(listener)) {
            b.add(listener);
        }
    }

    /** unregisterListener */
    public synchronized void b(c_2 listener) {
        b.remove(listener);
    }

    /** getAppUpdateInfo: a task completed on the main looper with the info for this app. */
    public b.e.b.e.a.f.d_2<a_2> a() {
        final b.e.b.e.a.f.d_2<a_2> task = new b.e.b.e.a.f.d_2<>();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                task.b(a.a(c.getPackageName()));
            }
        });
        return task;
    }

    /** startUpdateFlowForResult: starts nothing unless the info allows this update type. */
    public boolean a(a_2 info, int updateType, Activity activity, int requestCode) throws IntentSender.SendIntentException {
        return info != null && info.a(updateType);
    }
}
