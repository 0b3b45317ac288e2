/*
 * Lazily created singleton recording whether the draggable player is minimized and whether
 * dragging is enabled; both start true.
 */
package app.player.drag;

public class DragViewState {

    public boolean dragViewMinimized = true;
    public static DragViewState dragViewState;
    public boolean dragEnabled = true;

    public static DragViewState getInstance() {
        if (dragViewState == null)
            dragViewState = new DragViewState();
        return dragViewState;
    }

    public void setMinimizeDragView(boolean state) {
        String message = "========setMinimizeDragView=======" + state;

        this.dragViewMinimized = state;
    }

}
