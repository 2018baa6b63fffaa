package com.minemex.funnyphotos;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

/**
 * A dialog of colour swatches: the first is the colour it starts from, the rest a palette. A tap
 * on a swatch hands its colour to the listener.
 */
public class ColorPicker extends Dialog {

    public interface OnColorChangedListener {
        void colorChanged(int color);
    }

    private static final int[] PALETTE = {Color.WHITE, Color.RED, 0xFFFF8800, Color.YELLOW,
            Color.GREEN, Color.CYAN, Color.BLUE, 0xFF8800CC, Color.MAGENTA, 0xFF8B4513, Color.GRAY};
    private static final int COLUMNS = 4;

    private final OnColorChangedListener listener;
    private final int initialColor;

    public ColorPicker(Context context, OnColorChangedListener listener, int initialColor) {
        super(context);
        this.listener = listener;
        this.initialColor = initialColor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Brush colour");
        setContentView(new SwatchView(getContext()));
    }

    private int colorAt(int index) {
        return index == 0 ? initialColor : PALETTE[index - 1];
    }

    private class SwatchView extends View {

        private final int size = (int) (48 * getResources().getDisplayMetrics().density);
        private final int rows = (PALETTE.length + COLUMNS) / COLUMNS;
        private final Paint fill = new Paint();
        private final Paint border = new Paint();

        SwatchView(Context context) {
            super(context);
            border.setStyle(Paint.Style.STROKE);
            border.setColor(Color.DKGRAY);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension(COLUMNS * size, rows * size);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            for (int i = 0; i <= PALETTE.length; i++) {
                int left = (i % COLUMNS) * size;
                int top = (i / COLUMNS) * size;
                fill.setColor(colorAt(i));
                canvas.drawRect(left, top, left + size, top + size, fill);
                canvas.drawRect(left, top, left + size - 1, top + size - 1, border);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                int index = (int) (event.getY() / size) * COLUMNS + (int) (event.getX() / size);
                if (index <= PALETTE.length) {
                    listener.colorChanged(colorAt(index));
                }
            }
            return true;
        }
    }
}
