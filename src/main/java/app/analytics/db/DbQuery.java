/*
 * One schema statement from the JSON asset: its id, type code, SQL text and the schema version it
 * belongs to, which defaults to 1.
 */
package app.analytics.db;

public class DbQuery {

    /**
     * TYPE codes: 1 runs only at creation, 11 only on upgrade, and 10 at both.
     */
    public static class QueryType {
        public static final int CREATE = 1;
        public static final int ADD_COL = 11;
        public static final int CREATE_ADD = 10;
    }

    public String id;
    public int type;
    public String text;
    public int version;

    public DbQuery(String id, int type, String text) {
        this.id = id;
        this.type = type;
        this.text = text;
        this.version = 1;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
