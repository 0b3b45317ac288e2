package app.push;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class TitleFormatter {
    public Context context;
    public String label;

    public TitleFormatter(Intent intent, Context context2) {
        this.context = context2;
    }

    /**
     * Upper-cases only each word's first character and collapses runs of spaces, e.g. "  the  aB"
     * becomes "The AB". A null argument throws.
     */
    public final String capitalizeWords(String str) {
        String[] words = str.trim().split(" ");
        StringBuilder ret = new StringBuilder();
        for (int i = 0; i < words.length; i++) {
            if (words[i].trim().length() > 0) {
                Log.e("words[i].trim", "" + words[i].trim().charAt(0));
                ret.append(Character.toUpperCase(words[i].trim().charAt(0)));
                ret.append(words[i].trim().substring(1));
                if (i < words.length - 1) {
                    ret.append(' ');
                }
            }
        }
        return ret.toString();
    }
}
