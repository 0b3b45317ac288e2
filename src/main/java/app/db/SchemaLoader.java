/*
 * Reads the JSON asset dbschema.json into a database name, a version and SQL statements, sorting
 * each statement by type into the create list, the upgrade list or both. DatabaseHelper takes
 * getCreateSql when building the database and getUpgradeSql with the old version when upgrading.
 * Parse errors go to ErrorLogger and keep whatever was read before them.
 */
package app.db;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SchemaLoader {

    public Context context;

    public ArrayList<QueryEntry> queries;

    public HashMap<String, QueryEntry> queryMap;

    public String dbName;

    public int version;

    public ArrayList<QueryEntry> upgradeQueries;

    public SchemaLoader(Context context) {
        // These defaults stay if the asset is missing or malformed, and a null name later becomes
        // the helper's default file name.
        this.dbName = null;
        this.context = context;
        this.queryMap = new HashMap<>();
        this.queries = new ArrayList<>();
        this.upgradeQueries = new ArrayList<>();
        this.version = 1;

        try {
            String payload = this.readAsset("dbschema.json");
            JSONObject data = null;
            try {
                data = new JSONObject(payload);
            } catch (Throwable e) {
                // Logged here; the null object then fails below and is logged again.
                ErrorLogger.getInstance().logError(e);
            }
            this.dbName = data.getString("NAME");
            this.version = data.getInt("VERSION");
            JSONArray arr = data.getJSONArray("QUERIES");
            // Entries are handled in file order, which is the order their SQL later runs, and a
            // failing entry ends the loop but keeps those before it.
            for (int i = 0; i < arr.length(); ++i) {
                JSONObject object = arr.getJSONObject(i);
                QueryEntry entry = new QueryEntry(object.getString("ID"), object.getInt("TYPE"), object.getString("TEXT"));
                // A repeated ID replaces the earlier entry here, but both stay in the lists; types
                // other than 1, 10 or 11 go only into this map.
                this.queryMap.put(entry.id, entry);
                // Type 1 runs on create only, 11 on upgrade only, 10 on both.
                if (entry.type == 1) {
                    this.queries.add(entry);
                } else if (entry.type == 10 || entry.type == 11) {
                    try {
                        // VERSION is optional; without it the entry keeps version 1, so no upgrade
                        // from version 1 or later runs it.
                        entry.setVersion(object.getInt("VERSION"));
                    } catch (Exception ignored) {
                    }
                    this.upgradeQueries.add(entry);
                    if (entry.type == 10) {
                        this.queries.add(entry);
                    }
                }
            }
        } catch (JSONException e) {
            ErrorLogger.getInstance().logError(e);
        } catch (Exception e) {
            ErrorLogger.getInstance().logError(e);
        }

    }

    /**
     * Sizes the buffer from available() and fills it with one read; on IOException it returns
     * null, leaving the constructor's defaults.
     */
    public final String readAsset(String fileName) {
		try {
	        InputStream stream = this.context.getAssets().open(fileName);
	        byte[] bytes = new byte[stream.available()];
	        stream.read(bytes);
	        stream.close();
	        return new String(bytes);
		} catch (IOException e) {
			ErrorLogger.getInstance().logError(e);
		}
		return null;
    }

    public ArrayList<String> getCreateSql() {
        ArrayList<String> statements = new ArrayList<String>();
        Iterator iterator = this.queries.iterator();
        while (iterator.hasNext()) {
            QueryEntry entry = (QueryEntry)iterator.next();
            statements.add(entry.text);
        }
        return statements;
    }

    /**
     * Keeps upgrade statements newer than fromVersion in file order: from 2, entries of versions
     * 1, 3 and 4 yield the last two.
     */
    public ArrayList<String> getUpgradeSql(int fromVersion) {
        ArrayList<String> statements = new ArrayList<String>();
        Iterator iterator = this.upgradeQueries.iterator();

        while (iterator.hasNext()) {
            QueryEntry entry = (QueryEntry)iterator.next();
            if (entry.version > fromVersion)
                statements.add(entry.text);
        }

        return statements;
    }
}
