package common.lang.text.util;

/**
 * The app's text helpers under the name that this package's callers import; every member is
 * inherited from app.util.StringUtils.
 */
public class StringUtils extends app.util.StringUtils {
}
