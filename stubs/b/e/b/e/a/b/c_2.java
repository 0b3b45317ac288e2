// Stand-in for the Play Core in-app update SDK (obfuscated shape the app calls): the install state listener.
package b.e.b.e.a.b;

public interface c_2<StateT> {
    void a(StateT state);
}
