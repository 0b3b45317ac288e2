package app.player.drag;

/**
 * setDragPercent gets top as a percent of the vertical range. collapse is called instead when the
 * thumbnail fills the screen width.
 */
public interface DragPercentListener {
    public void setDragPercent(float per);
    public void collapse();
    /** The user started dragging the player. */
    public void onDragExpanded();

}
