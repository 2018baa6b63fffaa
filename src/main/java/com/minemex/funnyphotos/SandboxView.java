package com.minemex.funnyphotos;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws one bitmap over its parent, at first centred in it. One finger drags the bitmap; two
 * fingers move, scale and rotate it. A touch that starts outside the bitmap goes on to the views
 * below.
 */
public class SandboxView extends View {

    private final Bitmap bitmap;
    private final int selectedCategory;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    // The bitmap's transform now, and as it was when the current step of the gesture began.
    private final Matrix matrix = new Matrix();
    private final Matrix startMatrix = new Matrix();
    private boolean isInitialized = false;
    private boolean twoFingers = false;
    private float startX, startY, startDistance, startAngle;

    public SandboxView(Context context, Bitmap bitmap, int selectedCategory) {
        super(context);
        this.bitmap = bitmap;
        this.selectedCategory = selectedCategory;
    }

    public int getSelectedCategory() {
        return selectedCategory;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!isInitialized) {
            matrix.setTranslate((w - bitmap.getWidth()) / 2f, (h - bitmap.getHeight()) / 2f);
            isInitialized = true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, matrix, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                Matrix inverse = new Matrix();
                matrix.invert(inverse);
                float[] p = {event.getX(), event.getY()};
                inverse.mapPoints(p);
                if (p[0] < 0 || p[1] < 0 || p[0] >= bitmap.getWidth() || p[1] >= bitmap.getHeight()) {
                    return false;
                }
                begin(event, 0, false);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                begin(event, 0, true);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Goes on with one finger, one that stays down.
                begin(event, event.getActionIndex() == 0 ? 1 : 0, false);
                break;
            case MotionEvent.ACTION_MOVE:
                matrix.set(startMatrix);
                if (twoFingers && event.getPointerCount() > 1) {
                    float midX = (event.getX(0) + event.getX(1)) / 2;
                    float midY = (event.getY(0) + event.getY(1)) / 2;
                    float scale = distance(event) / startDistance;
                    matrix.postTranslate(midX - startX, midY - startY);
                    matrix.postScale(scale, scale, midX, midY);
                    matrix.postRotate(angle(event) - startAngle, midX, midY);
                } else {
                    matrix.postTranslate(event.getX(0) - startX, event.getY(0) - startY);
                }
                invalidate();
                break;
        }
        return true;
    }

    /** Starts a step of the gesture from the present transform and finger positions. */
    private void begin(MotionEvent event, int index, boolean withTwoFingers) {
        startMatrix.set(matrix);
        twoFingers = withTwoFingers;
        if (twoFingers) {
            startX = (event.getX(0) + event.getX(1)) / 2;
            startY = (event.getY(0) + event.getY(1)) / 2;
            startDistance = distance(event);
            startAngle = angle(event);
        } else {
            startX = event.getX(index);
            startY = event.getY(index);
        }
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
    }

    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0),
                event.getX(1) - event.getX(0)));
    }
}
