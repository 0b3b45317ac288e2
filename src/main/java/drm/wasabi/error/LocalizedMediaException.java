/*
 * Turns a playback or download exception into a LocalizedMediaException whose code identifies the
 * failure and whose message is the localized unexpected_error string followed by ".[#code]".
 * fromException classifies in three tiers. A cause of type q wins first. Otherwise an outer v is
 * split by the class of its cause. Any other exception is split between K, n and a fallback.
 * Within each tier the branches are tested top to bottom and the first match decides the code.
 * Every branch uses the same user-facing text, so only the number tells cases apart.
 */
package drm.wasabi.error;

import android.content.Context;
import android.media.MediaCodec;
import android.media.ResourceBusyException;

import b.e.b.c.K;
import b.e.b.c.d.q;
import b.e.b.c.f.f_2;
import b.e.b.c.i.n;
import b.e.b.c.m.w;
import b.e.b.c.m.z;
import b.e.b.c.v;

import com.ixtania.movies.R;

import java.io.EOFException;
import java.io.FileNotFoundException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Locale;

public class LocalizedMediaException extends MediaException {
    public LocalizedMediaException(int code, String message) {
        super(code, message);
    }

    /**
     * The code starts at 50, which is the value left in place when no later assignment changes it.
     * The context is used only to load the string resource.
     */
    public static LocalizedMediaException fromException(Exception exception, String details, Context context) {
        int ri = 50;
        String mesg;

        exception.getCause();
        boolean flag = exception.getCause() instanceof q;

        // A q cause is checked before the outer type, so it yields 101 even when the exception is
        // a v.
        if (!flag) {
            if (exception instanceof v) {
                // A MediaCodec.CryptoException cause maps to 27. Every other cause of a v goes
                // through the chain below.
                if (!(exception.getCause() instanceof MediaCodec.CryptoException) && !(exception.getCause() instanceof MediaCodec.CryptoException)) {
                    if (exception.getCause() instanceof f_2.b_2) {
                        ri = 28;
                        mesg = context.getString(R.string.unexpected_error);
                    } else if (exception.getCause() instanceof SocketTimeoutException) {
                        ri = 36;
                        mesg = context.getString(R.string.unexpected_error);
                    } else if (exception.getCause() instanceof ConnectException) {
                        ri = 29;
                        mesg = context.getString(R.string.unexpected_error);
                    } else if (exception.getCause() instanceof EOFException) {
                        ri = 23;
                        mesg = context.getString(R.string.unexpected_error);
                    } else if (exception.getCause() instanceof FileNotFoundException) {
                        // Example: a v wrapping a FileNotFoundException gets code 404, and its
                        // message becomes "<unexpected_error text>.[#404]".
                        ri = 404;
                        mesg = context.getString(R.string.unexpected_error);
                    } else if (exception.getCause() instanceof IllegalStateException) {
                        ri = 24;
                        mesg = context.getString(R.string.unexpected_error);
                    } else if (exception.getCause() instanceof w.c_2) {
                        ri = 2;
                        mesg = context.getString(R.string.unexpected_error);
                    } else if (exception.getCause() instanceof UnknownHostException) {
                        ri = 21;
                        mesg = context.getString(R.string.unexpected_error);
                    } else if (exception.getCause() instanceof ResourceBusyException) {
                        ri = 32;
                        mesg = context.getString(R.string.unexpected_error);
                    } else if (exception.getCause() instanceof w.e_2) {
                        // The outer exception's own message is searched, not the cause's. "502" is
                        // tested first, so a message containing both numbers yields 502. If
                        // neither number appears, the code stays at its starting 50.
                        if (exception.getMessage().contains("502")) {
                            ri = 502;
                        } else if (exception.getMessage().contains("416")) {
                            ri = 416;
                        }
                        mesg = context.getString(R.string.unexpected_error);
                    } else if (exception.getCause() instanceof z.g_2) {
                        ri = 22;
                        mesg = context.getString(R.string.unexpected_error);
                    } else {
                        ri = 50;
                        mesg = context.getString(R.string.unexpected_error);
                    }
                } else {
                    ri = 27;
                    mesg = context.getString(R.string.unexpected_error);
                }

            } else {
                if (exception.getCause() instanceof K) {
                    ri = 33;
                    mesg = context.getString(R.string.unexpected_error);
                } else if (exception.getCause() instanceof n) {
                    ri = 34;
                    mesg = context.getString(R.string.unexpected_error);
                } else {
                    ri = 41;
                    mesg = context.getString(R.string.unexpected_error);
                }
            }
        } else {
            ri = 101;
            mesg = context.getString(R.string.unexpected_error);
        }

        Object[] ra = new Object[]{mesg, ri};
        // The message is built with String.format's default-locale overload, so the digits of the
        // code follow the device locale.
        LocalizedMediaException me = new LocalizedMediaException(ri, String.format("%s.[#%d]", ra));

        Locale lo = Locale.ENGLISH;
        Object[] ro = new Object[]{mesg, ri};
        String stringm = String.format(lo, "%s.[#%d]", ro);
        return me;
    }
}
