/*
 * Mutable holder that groups a list of events with the device and query settings sent with them in
 * one batch; every field is public and can be reassigned.
 */
package com.moe.remote;

import java.util.List;

public class RemoteLogBatch {

    public List<Event> events;

    public DeviceConfig deviceConfig;
    public QueryConfig queryConfig;

    public RemoteLogBatch(List<Event> events, DeviceConfig deviceConfig, QueryConfig queryConfig) {
        this.events = events;
        this.deviceConfig = deviceConfig;
        this.queryConfig = queryConfig;
    }
}
