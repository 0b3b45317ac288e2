/*
 * Fixed set of three region values; SdkConfig starts with DATA_CENTER_1.
 */
package app.core;

public enum DataCenter {
    DATA_CENTER_1,
    DATA_CENTER_2,
    DATA_CENTER_3;
}
