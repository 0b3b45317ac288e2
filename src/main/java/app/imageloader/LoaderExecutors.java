package app.imageloader;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Factory class for setting up the pools in the process.
 * These pools run the loader's background tasks.
 */
public class LoaderExecutors {
    // Sets the Time Unit to seconds
    public static TimeUnit keepAliveUnit = TimeUnit.SECONDS;
    // Sets the amount of time an idle thread will wait for a task before terminating
    public static int keepAliveTime = 1;
    // Get the number of available cores
    public static int cpuCount = Runtime.getRuntime().availableProcessors();
    // A queue for the requests to fetch files.
    public static BlockingQueue<Runnable> networkTaskQueue = new LinkedBlockingQueue<>();
    // A queue for the requests to fetch files.
    public static BlockingQueue<Runnable> diskTaskQueue = new LinkedBlockingQueue<>();
    public static ExecutorService networkExecutor;
    public static ExecutorService diskExecutor;

    static {
        // Core and maximum sizes both equal the core count, and the queues are unbounded. Tasks
        // wait instead of being rejected, and core threads do not time out after keepAliveTime.
        networkExecutor = new ThreadPoolExecutor(cpuCount, cpuCount, keepAliveTime, keepAliveUnit, networkTaskQueue, new LoaderExecutors.ThreadPoolFactory());
        diskExecutor = new ThreadPoolExecutor(cpuCount, cpuCount, keepAliveTime, keepAliveUnit, diskTaskQueue, new LoaderExecutors.ThreadPoolFactory());
    }

    /**
     * Thread Pool Factory for creating thread objects that work with the ThreadPoolExecutor.
     */
    static class ThreadPoolFactory implements ThreadFactory {
        public static int threadCount = 1;

        @Override
        public Thread newThread(Runnable r) {
            Thread result = new Thread(r);
            //noinspection StringBufferReplaceableByString
            StringBuilder sb = new StringBuilder("ImageLoaderThread").append(threadCount++);
            String threadName = sb.toString();
            result.setName(threadName);
            // Uncaught task exceptions are logged instead of going to the default handler.
            result.setUncaughtExceptionHandler(new ThreadExceptionHandler());
            return result;
        }
    }

}
