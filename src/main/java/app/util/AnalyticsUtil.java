package app.util;

/**
 * The text helpers under the name that the analytics sinks import (createBundle); every member is
 * inherited from app.util.StringUtils.
 */
public class AnalyticsUtil extends StringUtils {
}
