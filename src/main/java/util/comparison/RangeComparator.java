/*
 * Between means equal to the lower bound, or above lower and strictly below upper, so the upper
 * bound itself is excluded.
 */
package util.comparison;

import app.condition.ValueHolder;

public class RangeComparator<T extends Comparable<T> & ValueHolder<Double>> extends BaseComparator {
    public boolean isBetween(T value, T lower,
                             T upper) {
        return isEqual(value, lower) ? true : ((value.compareTo(lower) > 0) ? ((
                (value.compareTo(upper) < 0))) : false);
    }
}
