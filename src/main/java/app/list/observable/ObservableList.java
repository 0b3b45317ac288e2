/*
 * Extends ArrayList so that each overridden add, remove and clear calls one change listener after
 * the underlying change. The listener is held through a WeakReference and set by setListener,
 * which replaces any earlier one, and both adapters register themselves this way. A notification
 * fires whether or not the list actually changed, while methods not overridden here, such as set,
 * do not notify.
 */
package app.list.observable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;

/**
 * ArrayList that notifies its listener after adds, removes and clears
 *
 * @param <E> element type
 */
public class ObservableList<E> extends ArrayList<E> {
    /**
     * Stays null until setListener is called, and notifyListener checks both that case and a
     * cleared reference.
     */
    public WeakReference<ChangeListener> listener;

    public final void notifyListener() {
        if (listener != null) {
            ChangeListener l = listener.get();
            if (l != null) {
                l.onChanged();
            }
        }
    }

    /**
     * Passing null gives a reference whose get() returns null, so notifications stop.
     */
    public void setListener(ChangeListener listener) {
        this.listener = new WeakReference<>(listener);
    }

    @Override
    public void add(int index, E element) {
        super.add(index, element);
        notifyListener();
    }

    @Override
    public boolean add(E object) {
        boolean b = super.add(object);
        notifyListener();
        return b;
    }

    @Override
    public boolean addAll(int index, Collection collection) {
        boolean b = super.addAll(index, collection);
        notifyListener();
        return b;
    }

    @Override
    public boolean addAll(Collection collection) {
        boolean b = super.addAll(collection);
        notifyListener();
        return b;
    }

    @Override
    public void clear() {
        super.clear();
        notifyListener();
    }

    @Override
    public E remove(int index) {
        E o = super.remove(index);
        notifyListener();
        return o;
    }

    @Override
    public boolean remove(Object object) {
        // Notifies even when the object was absent and the method returns false.
        boolean b = super.remove(object);
        notifyListener();
        return b;
    }

    @Override
    public boolean removeAll(Collection collection) {
        boolean b = super.removeAll(collection);
        notifyListener();
        return b;
    }

    /**
     * removeRange is protected in ArrayList, and this override widens it to public.
     */
    @Override
    public void removeRange(int start, int end) {
        super.removeRange(start, end);
        notifyListener();
    }
}
