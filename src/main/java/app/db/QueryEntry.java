/*
 * One SQL statement from the schema file with its ID, type code and version, which stays 1 until
 * setVersion changes it.
 */
package app.db;

public class QueryEntry {

    public String id;
    public int type;
    public String text;
    public int version;

    public QueryEntry(String id, int type, String text) {
        this.id = id;
        this.type = type;
        this.text = text;
        this.version = 1;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
