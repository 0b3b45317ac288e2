/*
 * Wraps a raw IBinder as an IInterface whose asBinder returns that same binder.
 */
package app.service.binder;

import android.os.IBinder;
import android.os.IInterface;

public final class BinderHolder implements IInterface {

	public IBinder binder;

	public BinderHolder(IBinder binder) {
		this.binder = binder;
	}

	@Override
	public IBinder asBinder() {
		return this.binder;
	}
}
