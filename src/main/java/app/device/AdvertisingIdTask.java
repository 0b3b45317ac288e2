/*
 * Runnable that fetches the advertising id off the calling thread, giving the collector its own
 * stored context.
 */
package app.device;

public class AdvertisingIdTask implements Runnable {

    public final DeviceInfoCollector collector;

    public AdvertisingIdTask(DeviceInfoCollector collector) {
        this.collector = collector;
    }

    @Override
    public void run() {
        this.collector.fetchAdvertisingId(this.collector.context);
    }
}
