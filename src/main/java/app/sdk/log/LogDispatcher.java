package app.sdk.log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dialog.DeviceUtils;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The dispatcher is responsible for dispatch the log to all the possible log handlers.
 * 
 */
public class LogDispatcher {

	/**
	 * A set, so adding the same handler twice still logs each message once.
	 */
	public final Set<LogHandler> handlers = new CopyOnWriteArraySet<>();
	public String tag = "MoEngage_v11002";


	/**
	 * Dispatch the log to the handlers.
	 *
	 * @param level ordered by verbosity --> verbose -> debug -> info -> warn -> error
	 * @param message log message.
	 * @param throwable optional, its stack trace is appended to the message.
	 */
	public void dispatch(int level, String tag, String message, @Nullable Throwable throwable)
	{
		try
		{
			// An exception from any handler is swallowed and also stops the remaining handlers for
			// this message.
			for(LogHandler handler: handlers)
			{
				if(handler.isLoggable(level, tag))
				{
					String handlerMessage = message;
					if(throwable != null)
					{
						// add the stack trace to the message.
						handlerMessage = message + " : " + DeviceUtils.stackTraceToString(throwable);
					}
					handler.log(level, tag, handlerMessage, throwable);
				}
			}
		}catch (Exception e)
		{}
	}

	public void addHandler(@NonNull LogHandler handler) {
		if(handler != null)
		{
			try
			{
				handlers.add(handler);
			} catch (Exception e)
			{}
		}
	}

	public void logError(String message, @Nullable Throwable throwable)
	{
		// Level 1 is error and 3 is info, matching LogLevels.
		dispatch(1, tag, message, throwable);
	}

	public void logInfo(String message, @Nullable Throwable throwable)
	{
		dispatch(3, tag, message, throwable);
	}

}
