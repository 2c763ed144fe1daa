/*
 * Draws dotCount dots spread evenly across the view, the one at index activeDot larger and white
 * and the rest light grey. Attaching the view posts animator on handler and detaching removes it,
 * so the animation runs only while the view is in a window. Between draws, activeDot is the only
 * state that decides which dot stands out.
 */
package selviria.photoeditor.flowercrownphotoeditor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots with one active dot, which DotsAnimator moves back and forth while the bar is
 * shown.
 */
public class DotsProgressBar extends View {
    int dotCount = 5;
    int activeDot = 0;
    int step = 1;
    Handler handler = new Handler();
    DotsAnimator animator = new DotsAnimator(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DotsProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.post(animator);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Callbacks are removed before super, so a pending post cannot run for a view that has
        // already left its window.
        handler.removeCallbacks(animator);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each dot gets an equal cell of the width: a width of 500 with 5 dots gives cells of 100,
        // centres at 50, 150, … 450, and with a height of 40 a radius of min(100, 40) / 4 = 10,
        // the active dot drawn at 15.
        float cell = getWidth() / (float) dotCount;
        float radius = Math.min(cell, getHeight()) / 4;
        for (int i = 0; i < dotCount; i++) {
            boolean active = i == activeDot;
            paint.setColor(active ? Color.WHITE : Color.LTGRAY);
            canvas.drawCircle(cell * i + cell / 2, getHeight() / 2f,
                    active ? radius * 1.5f : radius, paint);
        }
    }
}
