// Stand-in for the Play Core in-app update SDK (obfuscated shape the app calls): the install state values.
package b.e.b.e.a.b;

public final class d_2 extends b_2 {
    /** Install status: 11 downloaded. */
    public final int a;

    public d_2(int installStatus) {
        this.a = installStatus;
    }
}
