/*
 * Extends the raw BaseComparator with no added behavior, keeping its presence and equality checks.
 */
package util.comparison;

public class ComparableComparator<T extends Comparable<T>> extends BaseComparator {}
