package app.inapp.fetch;

/**
 * Dependencies for InApp Fetch
 */
public class InAppDependencies {
    /**
     * Each instance creates its own ApiManager and ResponseParser; none are shared between
     * instances.
     */
    public ApiManager apiManager = new ApiManager();
    public ResponseParser store = new ResponseParser();
}
