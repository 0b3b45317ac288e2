/*
 * Receives sign-in success, an error code and loading-state changes from a login flow.
 */
package app.login2;

public interface LoginCallback {
    void onSuccess();
    void onError(int errorCode);
    void setLoading(boolean loading);

}
