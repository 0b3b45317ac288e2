// Stand-in for the obfuscated ExoPlayer utilities (b.e.b.c.n.E).
package b.e.b.c.n;

import java.util.Formatter;

public final class E {
    private E() {
    }

    /** Null-safe equality. */
    public static boolean a(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /** Formats ms as [h:]mm:ss; an unset time (-9223372036854775807) counts as 0. */
    public static String a(StringBuilder builder, Formatter formatter, long timeMs) {
        if (timeMs == -9223372036854775807L) {
            timeMs = 0;
        }
        long totalSeconds = (timeMs + 500) / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        builder.setLength(0);
        return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : formatter.format("%02d:%02d", minutes, seconds).toString();
    }
}
