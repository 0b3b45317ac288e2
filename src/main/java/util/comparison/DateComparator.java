/*
 * Treats a date as equal to a start value when it falls within one day from the start, by building
 * an upper bound and reusing the range check.
 */
package util.comparison;

import app.condition.ComparisonValue;
import app.condition.ValueHolder;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateComparator<T extends Comparable<T> & ValueHolder<Double>> extends RangeComparator {
    public final Object formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(date);
    }

    public boolean isEqual(T value, T start) {
        // the range ends one day (in milliseconds) after the start
        long end = (long) (start.getValue() + 8.64E07);
        // For example, a start of 0 gives an end of 86,400,000 ms, formatted in the default time
        // zone.
        Object object = formatDate(new Date(end));
        return isBetween(value, start, (T) new ComparisonValue(object, "absolute", "on"));
    }
}
