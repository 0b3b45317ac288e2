/*
 * Builds a request signature: the lowercase hex MD5 of AppConstants.SERVER_API_SALT followed by
 * the decoded query values in order. Keys and the path never enter the hash.
 */
package app.dialog;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.common.config.AppConstants;

public class UrlSigner {


    public String signUrl(String urlString) {
        String result = "";
        // Create a hash map from the url string
        Map<String, String> map = new HashMap<>();

        // Preserve the order in which parameter values are added
        ArrayList<String> list = new ArrayList<>();

        try {
            // Only the part between the first and second '?' is read; a URL with no '?' is signed
            // from the salt alone.
            String[] paramsSplit = urlString.split("\\?");
            if(paramsSplit.length > 1){
                String[] params = paramsSplit[1].split("&");

                for (String param : params) {
                    // Limit 2 keeps any '=' inside a value; a parameter with no '=' adds "". A
                    // malformed % escape throws IllegalArgumentException out of signUrl.
                    String[] keyAndValue = param.split("=", 2);
                    String key = URLDecoder.decode(keyAndValue[0], "UTF-8");
                    String value = keyAndValue.length > 1 ?
                            URLDecoder.decode(keyAndValue[1], "UTF-8") : "";
                    map.put(key, value);

                    // Duplicates are kept in order: "?b=2&a=1&b=3" hashes the salt plus "213".
                    list.add(value);
                }
            }
        } catch (UnsupportedEncodingException ignored) {
        }

        // MD5 of the salt followed by the parameter values in query order
        String salt = AppConstants.SERVER_API_SALT;
        for (String value : list) {
            salt += value;
        }


        MessageDigest appService;
        try {
            appService = MessageDigest.getInstance("MD5");
            appService.update(salt.getBytes());
            byte[] md5sum = appService.digest();


            // Convert byte array to a hex string
            StringBuilder sb = new StringBuilder();
            for (byte aMd5sum : md5sum) {
                // Masking gives 0 to 255, and padding keeps two digits per byte, so a successful
                // result is 32 characters.
                String hex = Integer.toHexString(aMd5sum & 0xFF);
                while (hex.length() < 2) {
                    hex = "0" + hex;
                }
                sb.append(hex);
            }

            result = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return result;
    }


}
