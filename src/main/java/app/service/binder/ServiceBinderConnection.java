/*
 * Passes the IBinder from a service connection through a queue that holds one item, so another
 * thread can take it with a blocking call. The put waits while an earlier binder is still queued;
 * bound starts false and nothing here changes it.
 */
package app.service.binder;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

public final class ServiceBinderConnection implements ServiceConnection {

	public boolean bound;
	public final LinkedBlockingQueue<IBinder> binderQueue;

	public ServiceBinderConnection(BinderListener binderListener) {
		this.binderQueue = new LinkedBlockingQueue<IBinder>(1);
		this.bound = false;
	}

	@Override
	public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
		try {
			this.binderQueue.put(iBinder);
		} catch (Exception exception) {
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName cn) {
	}
}
