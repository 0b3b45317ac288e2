/*
 * Holds two byte arrays as given; final fixes which arrays are held, not their contents.
 */
package app.grid;

public final class ByteArrayPair {

    public final byte[] first;
    public final byte[] second;

    public ByteArrayPair(byte[] first, byte[] second) {
        this.first = first;
        this.second = second;
    }
}
