// Stand-in for the ExoPlayer UI PlayerView (obfuscated player type): a frame holding a content frame that
// keeps the resize mode, and a subtitle view that shows the player's cues.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import b.e.b.c.X;

public class PlayerView extends FrameLayout {
    private final AspectRatioFrameLayout contentFrame;
    private final SubtitleView subtitleView;
    private X player;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contentFrame = new AspectRatioFrameLayout(context);
        addView(contentFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        subtitleView = new SubtitleView(context);
        addView(subtitleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setResizeMode(int resizeMode) {
        contentFrame.setResizeMode(resizeMode);
    }

    public SubtitleView getSubtitleView() {
        return subtitleView;
    }

    /** Shows a player; its cues go to the subtitle view. */
    public void setPlayer(X player) {
        if (this.player == player) {
            return;
        }
        this.player = player;
        if (player != null) {
            player.a(subtitleView);
        }
    }

    public X getPlayer() {
        return player;
    }
}
