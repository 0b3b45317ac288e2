// Stand-in for the Play Core in-app update SDK (obfuscated shape the app calls): the update info values.
package b.e.b.e.a.a;

public final class l extends a_2 {
    /** Update availability: 1 none, 2 available, 3 an update already in progress. */
    public final int c;
    /** Install status: 0 unknown, 11 downloaded. */
    public final int d;

    public l(int updateAvailability, int installStatus) {
        this.c = updateAvailability;
        this.d = installStatus;
    }

    @Override
    public boolean a(int updateType) {
        return c == 2 && (updateType == 0 || updateType == 1);
    }
}
