/*
 * Wraps a JSON object describing a playable item, reading its container, title, URL and indirect
 * flag, and maps the container name onto a playlist proxy media source type. The object is written
 * out as its JSON text and rebuilt from that text when read back.
 */
package com.ixtania.movies.model;

import com.quasaza.wasabi.media.PlaylistProxy;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MarlinJson extends JSONObject implements Serializable {

    private static final long serialVersionUID = -7540409888068975896L;

    /**
     * @throws JSONException
     */
    public MarlinJson(String jsonStrData) throws JSONException {
        super(jsonStrData);
    }

    public String getContainer() {
        try {
            // A missing "container" key logs the exception and yields "", which getMediaSourceType
            // treats as a single file.
            return getString("container");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    public boolean getIndirect() throws JSONException {
        // An absent key means false, but a present value that cannot be read as a boolean still
        // throws JSONException to the caller.
        if (has("indirect")) {
            return getBoolean("indirect");
        }
        return false;
    }

    public PlaylistProxy.MediaSourceType getMediaSourceType() {
        String result = getContainer();
        // Matching is case-sensitive: only exactly "DASH" or "HLS" select those types, and
        // anything else, including "dash" or "", falls back to SINGLE_FILE.
        if (result.equals("DASH")) {
            return PlaylistProxy.MediaSourceType.DASH;
        } else if (result.equals("HLS")) {
            return PlaylistProxy.MediaSourceType.HLS;
        } else {
            return PlaylistProxy.MediaSourceType.SINGLE_FILE;
        }
    }

    public String getTitle() {
        try {
            return getString("title");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    public String getUrl() {
        try {
            return getString("url");
        } catch (JSONException e) {
        }
        return "";
    }

    /**
     * JSONObject itself is not Serializable, so its entries are written as the JSON text.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(toString());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // JSONObject has no serializable state, so its no-argument constructor runs and this
        // object starts empty. The stored text is then parsed and each key copied in, and any
        // parse error surfaces as InvalidObjectException.
        in.defaultReadObject();
        try {
            JSONObject data = new JSONObject((String) in.readObject());
            Iterator<String> keys = data.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                put(key, data.get(key));
            }
        } catch (JSONException e) {
            throw new InvalidObjectException(e.getMessage());
        }
    }
}
