package com.ixtania.customui.wavyview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * Three layered sine waves, each filled with a horizontal gradient from its start to its end
 * colour. startWave animates their phase until stopWave.
 */
public class WavyView extends View {
    public final int[] startColors = new int[3];
    public final int[] endColors = new int[3];
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    public ValueAnimator animator;
    public float phase;

    public WavyView(Context context) {
        super(context);
    }

    public WavyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWavePrimaryStartColor(int color) { startColors[0] = color; }
    public void setWavePrimaryEndColor(int color) { endColors[0] = color; }
    public void setWaveSecondaryStartColor(int color) { startColors[1] = color; }
    public void setWaveSecondaryEndColor(int color) { endColors[1] = color; }
    public void setWaveTertiaryStartColor(int color) { startColors[2] = color; }
    public void setWaveTertiaryEndColor(int color) { endColors[2] = color; }

    public void startWave() {
        stopWave();
        animator = ValueAnimator.ofFloat(0f, (float) (2 * Math.PI));
        animator.setDuration(3000L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopWave() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    public boolean isWaveRunning() {
        return animator != null && animator.isRunning();
    }

    @Override
    public void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        for (int i = 2; i >= 0; i--) {
            paint.setShader(new LinearGradient(0, 0, w, 0, startColors[i], endColors[i], Shader.TileMode.CLAMP));
            float base = h * (0.55f + 0.12f * i), amp = h * 0.06f;
            path.reset();
            path.moveTo(0, h);
            for (int x = 0; x <= w; x += 8) {
                path.lineTo(x, base + amp * (float) Math.sin(x * 2 * Math.PI / Math.max(w, 1) + phase + i));
            }
            path.lineTo(w, h);
            path.close();
            canvas.drawPath(path, paint);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        stopWave();
        super.onDetachedFromWindow();
    }
}
