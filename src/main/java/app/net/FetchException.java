/*
 * Checked exception that carries a primary numeric code, a secondary code and an optional text
 * detail with its message, so fetch failures can reach listeners.
 */
package app.net;

public class FetchException extends Exception {

    public static int ERROR_CODE_1 = 2100;
    public static int ERROR_CODE_2 = 2101;
    public static int ERROR_CODE_3 = 2102;
    public static int ERROR_CODE_4 = 2103;
    public static int ERROR_CODE_5 = 2104;
    public static int ERROR_CODE_6 = 2105;
    public static int ERROR_CODE_7 = 2106;
    public static int ERROR_CODE_8 = 2107;
    public static int ERROR_CODE_9 = 2108;
    public static int ERROR_CODE_10 = 2109;
    public static int ERROR_CODE_11 = 2200;

    public int primaryCode;
    public int subCode;
    public String detail;


    /**
     * The second argument becomes primaryCode and the third becomes subCode; CacheManager passes
     * 2099, 0 and null when offline.
     */
    public FetchException(String message, int checkState, int type, String description) {
        super(message);
        this.primaryCode = checkState;
        this.subCode = type;
        this.detail = description;
    }

}
