// Stand-in for the draggable panel library's listener (obfuscated members): a() maximized, b() minimized,
// c() closed to the left, d() closed to the right.
package com.github.pedrovgs;

public interface DraggableListener {
    default void a() {
    }

    void b();

    void c();

    void d();
}
