/*
 * Pins UrlSigner.signUrl to the MD5 hex digest of the server salt followed by the URL's decoded
 * query values, in order. md5 recomputes that digest for comparison.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.common.config.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class UrlSignerTest {

    private static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        // Signum 1 reads the digest as a positive number, and %032x pads leading zeros so the
        // result is always 32 hex characters.
        return String.format("%032x", new BigInteger(1, d));
    }

    @Test
    public void signsSaltAndDecodedQueryValuesInOrder() throws Exception {
        String sig = new UrlSigner().signUrl("http://127.0.0.1:8080/v3/home.php?app-id=7&q=a%20b&empty=");
        // a%20b decodes to "a b" and empty= adds nothing, so the hashed input is the salt + "7" +
        // "a b".
        assertEquals(md5(AppConstants.SERVER_API_SALT + "7" + "a b"), sig);
    }

    @Test
    public void pathIsIgnoredButValueOrderCounts() throws Exception {
        UrlSigner signer = new UrlSigner();
        assertEquals(signer.signUrl("http://h/a?x=1&y=2"), signer.signUrl("http://h/other?x=1&y=2"));
        assertNotEquals(signer.signUrl("http://h/a?x=1&y=2"), signer.signUrl("http://h/a?x=2&y=1"));
        // With no query string, only the salt is hashed.
        assertEquals(md5(AppConstants.SERVER_API_SALT), signer.signUrl("http://h/a"));
    }
}
