/*
 * Runnable holding one log call's arguments. run forwards them to BatchLogHandler.enqueue, so the
 * enqueue, and any flush it triggers, runs on the handler's executor thread instead of the
 * caller's.
 */
package app.sdk.log;

public final class LogEntryTask implements Runnable {

    public final BatchLogHandler handler;
    public final int level;
    public final String tag;
    public final String message;
    public final Throwable throwable;


    public LogEntryTask(BatchLogHandler handler,
                        int level, String tag, String message, Throwable throwable) {
        this.handler = handler;
        this.level = level;
        this.tag = tag;
        this.message = message;
        this.throwable = throwable;
    }

    @Override
    public final void run() {
        handler.enqueue(level, tag, message, throwable);
    }
}
