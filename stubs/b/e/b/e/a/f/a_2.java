// Stand-in for the Play Core task API (obfuscated shape the app calls): the success listener.
package b.e.b.e.a.f;

public interface a_2<ResultT> {
    void onSuccess(ResultT result);
}
