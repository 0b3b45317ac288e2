// Stand-in for the Play Core in-app update SDK (obfuscated shape the app calls): an install state.
package b.e.b.e.a.b;

public abstract class b_2 {
}
