// Stand-in for the engagement SDK's inbox add-on (outside SDK, obfuscated shape the app calls): the base
// of an inbox row's view holder.
package b.i.a.a.c_2;

public class c_3 {
}
