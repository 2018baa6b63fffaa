package com.minemex.funnyphotos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OverlayTest {

    private ImageEdit editor;
    private RelativeLayout jay;

    @Before
    public void openPhoto() throws Exception {
        editor = Photos.openEditor(Color.LTGRAY);
        jay = editor.findViewById(R.id.jay);
    }

    /** Opens a category's grid with its button and taps the thumbnail at position. */
    static SandboxView pickSticker(ImageEdit editor, int button, int position) {
        editor.findViewById(button).performClick();
        Photos.idle();
        Dialog grid = ShadowDialog.getLatestDialog();
        GridView cells = grid.findViewById(R.id.gridview);
        cells.performItemClick(null, position, 0);
        Photos.idle();
        assertFalse(grid.isShowing());
        ViewGroup jay = editor.findViewById(R.id.jay);
        return (SandboxView) jay.getChildAt(jay.getChildCount() - 1);
    }

    @Test
    public void stickerFromACategoryBecomesAnOverlay() {
        SandboxView sticker = pickSticker(editor, R.id.sunglasses, 2);
        assertEquals(2, jay.getChildCount());
        Bitmap large = BitmapFactory.decodeResource(editor.getResources(), R.drawable.sunglass_3);
        assertTrue(large.sameAs(sticker.getBitmap()));

        editor.findViewById(R.id.mothtache).performClick();
        Dialog grid = ShadowDialog.getLatestDialog();
        grid.findViewById(R.id.close).performClick();
        assertFalse(grid.isShowing());
        assertEquals(2, jay.getChildCount());
    }

    @Test
    public void oneFingerMovesAnOverlayAndTwoScaleIt() {
        SandboxView sticker = pickSticker(editor, R.id.eyes, 0);
        int color = sticker.getBitmap().getPixel(60, 60);
        float x = jay.getWidth() / 2f, y = jay.getHeight() / 2f;
        assertEquals(color, Photos.render(sticker).getPixel((int) x, (int) y));

        Photos.touch(jay, MotionEvent.ACTION_DOWN, x, y);
        Photos.touch(jay, MotionEvent.ACTION_MOVE, x, y + 100);
        Photos.touch(jay, MotionEvent.ACTION_UP, x, y + 100);
        Bitmap moved = Photos.render(sticker);
        assertEquals(color, moved.getPixel((int) x, (int) y + 100));
        assertEquals(Color.TRANSPARENT, moved.getPixel((int) x, (int) y));

        // The eyes are a circle 96 wide: spread apart twice as far, it reaches 70 right of centre.
        y += 100;
        assertEquals(Color.TRANSPARENT, moved.getPixel((int) x + 70, (int) y));
        Photos.touch(jay, MotionEvent.ACTION_DOWN, x - 20, y);
        Photos.touch(jay, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                x - 20, y, x + 20, y);
        Photos.touch(jay, MotionEvent.ACTION_MOVE, x - 40, y, x + 40, y);
        assertEquals(color, Photos.render(sticker).getPixel((int) x + 70, (int) y));
    }

    @Test
    public void brushDrawsInThePickedColourAndThePickerStartsFromIt() {
        editor.findViewById(R.id.brush).performClick();
        Photos.idle();
        ColorPicker picker = (ColorPicker) ShadowDialog.getLatestDialog();
        View swatches = ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        int tapX = swatches.getWidth() * 5 / 8, tapY = swatches.getHeight() / 2;
        int color = Photos.render(swatches).getPixel(tapX, tapY);
        Photos.touch(swatches, MotionEvent.ACTION_DOWN, tapX, tapY);
        Photos.touch(swatches, MotionEvent.ACTION_UP, tapX, tapY);
        assertFalse(picker.isShowing());

        SignatureView brush = (SignatureView) jay.getChildAt(1);
        Photos.touch(jay, MotionEvent.ACTION_DOWN, 50, 50);
        Photos.touch(jay, MotionEvent.ACTION_MOVE, 150, 50);
        Photos.touch(jay, MotionEvent.ACTION_UP, 150, 50);
        assertEquals(color, Photos.render(brush).getPixel(100, 50));

        editor.findViewById(R.id.brush).performClick();
        Photos.idle();
        View again = ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(color, Photos.render(again).getPixel(5, 5));
    }

    @Test
    public void textBecomesAnOverlayAsWideAsTheText() {
        editor.findViewById(R.id.text).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(ask).getView()).setText("Hello");
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Photos.idle();

        Paint paint = new Paint();
        paint.setTextSize(100);
        SandboxView text = (SandboxView) jay.getChildAt(1);
        assertEquals((int) (paint.measureText("Hello") + 0.5f), text.getBitmap().getWidth());
        assertTrue(text.getBitmap().getWidth() > 100);
    }

    @Test
    public void okOnEmptyTextAddsNothing() {
        editor.findViewById(R.id.text).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Photos.idle();
        assertEquals(1, jay.getChildCount());
    }

    @Test
    public void tattoosAreComingSoon() {
        editor.findViewById(R.id.tattoos).performClick();
        AlertDialog soon = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(soon.isShowing());
        assertEquals("Available in next update for free. Stay tuned.. :)", shadowOf(soon).getMessage());
        assertEquals(1, jay.getChildCount());
    }
}
