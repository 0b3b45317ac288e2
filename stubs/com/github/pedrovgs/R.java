// Stand-in for the draggable panel library's resource table (com.github.pedrovgs.R): the panel layout, built in
// code by DraggablePanel.inflate, and its view ids.
package com.github.pedrovgs;

public final class R {
    private R() {
    }

    public static final class layout {
        public static final int draggable_panel = 0x7e010001;

        private layout() {
        }
    }

    public static final class id {
        public static final int draggable_view = 0x7e020001;
        public static final int drag_view = 0x7e020002;
        public static final int second_view = 0x7e020003;

        private id() {
        }
    }
}
