// Stand-in for the Play Core in-app update SDK (obfuscated shape the app calls): the update info.
package b.e.b.e.a.a;

public abstract class a_2 {
    /** Whether an update of this type (0 flexible, 1 immediate) may be started now. */
    public abstract boolean a(int updateType);
}
