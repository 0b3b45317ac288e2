/*
 * Base checks for value holders: present means getData() is non-null, and equal means compareTo
 * returns 0.
 */
package util.comparison;

import app.condition.ValueHolder;

public abstract class BaseComparator<T extends ValueHolder<T> & Comparable<T>> {
    public boolean isPresent(T value) {
        return (value.getData() != null);
    }

    public boolean isEqual(T first, T second) {
        return (first.compareTo(second) == 0);
    }
}
