// Stand-in for the Play Core in-app update SDK (obfuscated shape the app calls): the update manager type.
package b.e.b.e.a.a;

public interface b_2 {
}
