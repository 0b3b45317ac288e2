/*
 * Static entry points that send a message through one shared LogDispatcher at a fixed level (1
 * error, 2 warn, 3 info, 4 debug, 5 verbose), always using the dispatcher's own tag.
 */
package app.sdk.log;

public class SdkLogger {

	/**
	 * Shared by all callers, so every handler added to it sees every message sent from here.
	 */
	public static LogDispatcher dispatcher = new LogDispatcher();

	public static void logWarn(String message)
	{
		dispatcher.dispatch(2, dispatcher.tag, message, null);
	}

	public static void logError(String message)
	{
		dispatcher.dispatch(1, dispatcher.tag, message, null);
	}

	public static void logInfo(String message)
	{
		dispatcher.dispatch(3, dispatcher.tag, message, null);
	}

	public static void logDebug(String message)
	{
		dispatcher.dispatch(4, dispatcher.tag, message, null);
	}

	public static void logVerbose(String message)
	{
		dispatcher.dispatch(5, dispatcher.tag, message, null);
	}

    public static void logVerbose(String message, Throwable throwable)
    {
        dispatcher.dispatch(5, dispatcher.tag, message, throwable);
    }

    public static void setLogLevel(int level) {

    }
}
