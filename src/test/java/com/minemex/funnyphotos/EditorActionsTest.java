package com.minemex.funnyphotos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.widget.GridView;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class EditorActionsTest {

    private ImageEdit editor;
    private RelativeLayout jay;
    private SandboxView sticker;

    @Before
    public void openPhotoWithASticker() throws Exception {
        editor = Photos.openEditor(Color.BLUE);
        jay = editor.findViewById(R.id.jay);
        sticker = OverlayTest.pickSticker(editor, R.id.nose, 0);
    }

    /** Checks a saved capture: the photo at its corner and the sticker at its centre. */
    private void assertShowsPhotoWithSticker(File file) {
        Bitmap saved = BitmapFactory.decodeFile(file.getPath());
        assertEquals(313, saved.getWidth());
        assertNear(Color.BLUE, saved.getPixel(5, 5));
        assertNear(sticker.getBitmap().getPixel(60, 60), saved.getPixel(156, 235));
    }

    /** JPEG at quality 70 shifts a colour a little. */
    private static void assertNear(int expected, int actual) {
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 12
                && Math.abs(Color.green(expected) - Color.green(actual)) < 12
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 12);
    }

    @Test
    public void undoTakesTheOverlayOffAndRedoPutsItBack() {
        editor.findViewById(R.id.undo).performClick();
        assertEquals(1, jay.getChildCount());
        editor.findViewById(R.id.redo).performClick();
        assertEquals(2, jay.getChildCount());
        assertSame(sticker, jay.getChildAt(1));
    }

    @Test
    public void deleteRemovesTheOnlyOverlayAtOnceOrTheOnePickedInTheGrid() {
        editor.findViewById(R.id.delete).performClick();
        assertEquals(1, jay.getChildCount());

        SandboxView first = OverlayTest.pickSticker(editor, R.id.nose, 0);
        SandboxView second = OverlayTest.pickSticker(editor, R.id.mask, 1);
        editor.findViewById(R.id.delete).performClick();
        GridView thumbs = ShadowDialog.getLatestDialog().findViewById(R.id.gridview);
        assertEquals(2, thumbs.getAdapter().getCount());
        thumbs.performItemClick(null, 0, 0);
        assertEquals(2, jay.getChildCount());
        assertSame(second, jay.getChildAt(1));
        assertFalse(first.isAttachedToWindow());
    }

    @Test
    public void saveWritesNumberedFilesOfThePhotoWithItsOverlays() {
        editor.findViewById(R.id.save).performClick();
        editor.findViewById(R.id.save).performClick();
        File folder = new File(Environment.getExternalStorageDirectory(), "Funny Photo Effects");
        File first = new File(folder, "FunnyPhotoEffects0.png");
        File second = new File(folder, "FunnyPhotoEffects1.png");
        assertShowsPhotoWithSticker(first);
        assertShowsPhotoWithSticker(second);
        assertEquals("Saved successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(new HashSet<String>(Arrays.asList(first.getAbsolutePath(), second.getAbsolutePath())),
                ShadowMediaScannerConnection.getSavedPaths());
    }

    @Test
    public void saveOnStorageThatCannotBeWrittenReportsNoSuccess() {
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("/nonexistent/storage"));
        editor.findViewById(R.id.save).performClick();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheWrittenCapture() {
        editor.findViewById(R.id.share).performClick();
        Intent send = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        File shared = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "FotoFun/FotoFun.png"), shared);
        assertEquals(313, BitmapFactory.decodeFile(shared.getPath()).getWidth());
    }

    @Test
    public void backWithOverlaysAsksAndYesSavesAndCloses() {
        editor.onBackPressed();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Save changes?", shadowOf(ask).getMessage());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Photos.idle();
        assertShowsPhotoWithSticker(new File(Environment.getExternalStorageDirectory(),
                "Funny Photo Effects/FunnyPhotoEffects0.png"));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void backWithoutOverlaysCloses() {
        editor.findViewById(R.id.undo).performClick();
        editor.onBackPressed();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(editor.isFinishing());
    }
}
