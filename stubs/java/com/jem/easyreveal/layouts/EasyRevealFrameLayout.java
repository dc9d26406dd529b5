// Stand-in for EasyReveal (com.jem.easyreveal, not served here): a FrameLayout whose background
// and children are drawn only over the revealed part, a band from the left edge that is
// (revealed percent) of the width wide. It starts fully revealed; reveal() and hide() sweep the
// edge over 1000 ms. Reads no XML attributes.
package com.jem.easyreveal.layouts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jem.easyreveal.RevealLayout;

public class EasyRevealFrameLayout extends FrameLayout implements RevealLayout {

    private static final long ANIMATION_DURATION_MS = 1000L;

    private float revealPercent = 100f;
    @Nullable
    private ValueAnimator animator;
    @Nullable
    private OnUpdateListener onUpdateListener;

    public EasyRevealFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public EasyRevealFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyRevealFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // draw() must run even without a background, so the clip also covers the children.
        setWillNotDraw(false);
    }

    @Override
    public void reveal() {
        animateTo(100f);
    }

    @Override
    public void hide() {
        animateTo(0f);
    }

    @Nullable
    @Override
    public OnUpdateListener getOnUpdateListener() {
        return onUpdateListener;
    }

    @Override
    public void setOnUpdateListener(@Nullable OnUpdateListener listener) {
        onUpdateListener = listener;
    }

    private void animateTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        ValueAnimator next = ValueAnimator.ofFloat(revealPercent, target);
        next.setDuration(ANIMATION_DURATION_MS);
        next.addUpdateListener(animation -> {
            revealPercent = (float) animation.getAnimatedValue();
            invalidate();
            if (onUpdateListener != null) {
                onUpdateListener.onUpdate(revealPercent);
            }
        });
        animator = next;
        next.start();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (revealPercent >= 100f) {
            super.draw(canvas);
        } else if (revealPercent > 0f) {
            int saved = canvas.save();
            canvas.clipRect(0f, 0f, getWidth() * revealPercent / 100f, getHeight());
            super.draw(canvas);
            canvas.restoreToCount(saved);
        }
    }
}
