// Stand-in for the Facebook SDK (outside SDK): a Facebook error.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
