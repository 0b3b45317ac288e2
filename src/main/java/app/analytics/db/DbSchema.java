/*
 * Loads the database schema from the asset ha-dbschema.json: a NAME, a VERSION and a QUERIES array
 * whose entries carry ID, TYPE, TEXT and, for upgrade types, VERSION. Each entry is indexed by id
 * and sorted by type into create and upgrade lists. DatabaseHelper runs the create list when the
 * database is first made, and the upgrade list, filtered by the old version, on upgrade. A JSON or
 * read error is reported and stops parsing, which keeps what was parsed so far, or a null name and
 * version 1 if nothing was parsed.
 */
package app.analytics.db;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import app.log.ErrorReporter;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DbSchema {
    public Context context;
    public HashMap<String, DbQuery> queriesById;
    public ArrayList<DbQuery> createQueries;
    public ArrayList<DbQuery> upgradeQueries;
    public int version;
    public String name;

    public DbSchema(Context context) {
        this.context = context;
        this.name = null;
        this.queriesById = new HashMap<String, DbQuery>();
        this.createQueries = new ArrayList<DbQuery>();
        this.upgradeQueries = new ArrayList<DbQuery>();
        this.version = 1;

        try {
            String json = readAsset("ha-dbschema.json");
            JSONObject data = null;
            try {
                data = new JSONObject(json);
            } catch (Throwable t) {
                ErrorReporter.getInstance().report(t);
            }
            this.name = data.getString("NAME");
            this.version = data.getInt("VERSION");
            JSONArray queries = data.getJSONArray("QUERIES");
            for (int i = 0; i < queries.length(); i++) {
                JSONObject queryObject = queries.getJSONObject(i);
                DbQuery query = new DbQuery(
                        queryObject.getString("ID"),
                        queryObject.getInt("TYPE"),
                        queryObject.getString("TEXT")
                );
                // A later entry with the same ID replaces the earlier one in the map, but both
                // stay in the lists.
                queriesById.put(query.id, query);
                if (query.type == DbQuery.QueryType.CREATE) {
                    createQueries.add(query);
                } else if (query.type == DbQuery.QueryType.ADD_COL) {
                    // An entry without VERSION keeps version 1 and so never runs on upgrade,
                    // because an upgrade always starts from version 1 or higher.
                    try {
                        query.setVersion(queryObject.getInt("VERSION"));
                    } catch (Exception ignored) {
                    }
                    upgradeQueries.add(query);
                } else if (query.type == DbQuery.QueryType.CREATE_ADD) {
                    try {
                        query.setVersion(queryObject.getInt("VERSION"));
                    } catch (Exception ignored) {
                    }
                    upgradeQueries.add(query);
                    createQueries.add(query);
                }
            }
        } catch (JSONException e) {
            ErrorReporter.getInstance().report(e);
        } catch (Exception e) {
            ErrorReporter.getInstance().report(e);
        }
    }

    public final String readAsset(String fileName) {
        String text = null;
        try {
            InputStream inputStream = context.getAssets().open(fileName);
            // Sizes the buffer by available() and decodes it with the platform default charset;
            // returns null when the asset cannot be opened or read.
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            text = new String(buffer);
        } catch (IOException e) {
            ErrorReporter.getInstance().report(e);
        }
        return text;
    }

    public ArrayList<String> getCreateStatements() {
        ArrayList<String> queries = new ArrayList<String>();
        for (DbQuery query : createQueries) {
            queries.add(query.text);
        }
        return queries;
    }

    /**
     * Keeps upgrade statements newer than oldVersion, in file order; with entries at versions 2
     * and 3 and oldVersion 2, only the version 3 one is returned.
     */
    public ArrayList<String> getUpgradeStatements(int oldVersion) {
        ArrayList<String> queries = new ArrayList<String>();
        for (DbQuery query : upgradeQueries) {
            if (query.version > oldVersion) {
                queries.add(query.text);
            }
        }
        return queries;
    }
}
