// Stand-in for the obfuscated ExoPlayer DASH manifest parser (b.e.b.c.i.c.a.c_2): reads the periods,
// adaptation sets and representations (id and bandwidth) of an MPD, its duration and its Location.
package b.e.b.c.i.c.a;

import android.net.Uri;
import android.util.Xml;

import b.e.b.c.E;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads an MPD with an XML pull parser into periods of adaptation sets, keeping only each
 * Representation's id and bandwidth (-1 when absent), the set's type, the duration and the last
 * Location.
 */
public class c_2 {

    public b_2 a(Uri uri, InputStream in) throws IOException {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, null);
            List<f> periods = new ArrayList<>();
            Uri location = null;
            long durationMs = -9223372036854775807L;
            List<a_2> sets = null;
            List<j> representations = null;
            int setType = -1;
            String setMime = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    String name = parser.getName();
                    if ("MPD".equals(name) && parser.getAttributeValue(null, "mediaPresentationDuration") != null) {
                        // ExoPlayer's own parser also reads years and months, but
                        // java.time.Duration rejects them; that error is rethrown as IOException
                        // below.
                        durationMs = java.time.Duration.parse(parser.getAttributeValue(null, "mediaPresentationDuration")).toMillis();
                    } else if ("Location".equals(name)) {
                        location = Uri.parse(parser.nextText().trim());
                    } else if ("Period".equals(name)) {
                        sets = new ArrayList<>();
                    } else if ("AdaptationSet".equals(name)) {
                        representations = new ArrayList<>();
                        setMime = parser.getAttributeValue(null, "mimeType");
                        setType = typeOf(parser.getAttributeValue(null, "contentType"), setMime);
                    } else if ("Representation".equals(name) && representations != null) {
                        String bandwidth = parser.getAttributeValue(null, "bandwidth");
                        representations.add(new j(new E(parser.getAttributeValue(null, "id"),
                                bandwidth == null ? -1 : Integer.parseInt(bandwidth))));
                        if (setType == -1) {
                            setType = typeOf(null, parser.getAttributeValue(null, "mimeType"));
                        }
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    String name = parser.getName();
                    if ("AdaptationSet".equals(name) && sets != null) {
                        sets.add(new a_2(setType, representations));
                        representations = null;
                        setType = -1;
                    } else if ("Period".equals(name) && sets != null) {
                        periods.add(new f(sets));
                        sets = null;
                    }
                }
            }
            return new b_2(periods, location, durationMs);
        } catch (XmlPullParserException | RuntimeException e) {
            throw new IOException("Bad DASH manifest " + uri, e);
        }
    }

    /** 1 audio, 2 video, 3 text, -1 unknown. */
    private static int typeOf(String contentType, String mimeType) {
        String type = contentType != null ? contentType : mimeType != null ? mimeType.split("/")[0] : "";
        switch (type) {
            case "audio":
                return 1;
            case "video":
                return 2;
            case "text":
                return 3;
            default:
                return -1;
        }
    }
}
