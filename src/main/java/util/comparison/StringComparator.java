package util.comparison;

import app.condition.ValueHolder;

/**
 * Extends the raw BaseComparator for string-valued holders and adds no behavior.
 */
public class StringComparator<T extends Comparable<T> & ValueHolder<String>> extends BaseComparator {}
