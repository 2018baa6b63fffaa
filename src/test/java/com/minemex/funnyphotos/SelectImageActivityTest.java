package com.minemex.funnyphotos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SelectImageActivityTest {

    private final SelectImageActivity picker = Robolectric.setupActivity(SelectImageActivity.class);

    /** Hands the host's result of the started request back, and opens the editor it leads to. */
    private ImageEdit answer(Intent result) {
        ShadowActivity.IntentForResult request = shadowOf(picker).getNextStartedActivityForResult();
        shadowOf(picker).receiveResult(request.intent, Activity.RESULT_OK, result);
        Intent edit = shadowOf(picker).getNextStartedActivity();
        return Robolectric.buildActivity(ImageEdit.class, edit).setup().get();
    }

    /** A 400x600 photo on a 320x470 screen is fitted to the screen's height: 313x470. */
    private static void assertShowsFittedPhoto(ImageEdit editor) {
        RelativeLayout jay = editor.findViewById(R.id.jay);
        SandboxView photo = (SandboxView) jay.getChildAt(0);
        assertEquals(313, photo.getBitmap().getWidth());
        assertEquals(470, photo.getBitmap().getHeight());
        assertEquals(313, jay.getLayoutParams().width);
        assertEquals(470, jay.getLayoutParams().height);
        assertEquals(Color.RED, photo.getBitmap().getPixel(150, 200));
    }

    /** A 400x600 photo in the host's MediaStore, which gives its file through the DATA column. */
    private Uri galleryPhoto() throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "a.png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri picked = picker.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Cursor row = picker.getContentResolver().query(picked, null, null, null, null);
        row.moveToFirst();
        Photos.write(new File(row.getString(row.getColumnIndex(MediaStore.Images.Media.DATA))),
                400, 600, Color.RED);
        row.close();
        return picked;
    }

    @Test
    public void galleryPhotoOpensInTheEditor() throws Exception {
        Uri picked = galleryPhoto();
        picker.findViewById(R.id.gallery).performClick();
        assertEquals(Intent.ACTION_PICK, shadowOf(picker).peekNextStartedActivityForResult().intent.getAction());
        assertShowsFittedPhoto(answer(new Intent().setData(picked)));
    }

    @Test
    public void photoAnotherAppGivesAsContentUriWithNoExtrasOpensInTheEditor() throws Exception {
        Intent view = new Intent(Intent.ACTION_VIEW).setData(galleryPhoto());
        assertShowsFittedPhoto(Robolectric.buildActivity(ImageEdit.class, view).setup().get());
    }

    @Test
    public void cameraPhotoOpensInTheEditor() throws Exception {
        picker.findViewById(R.id.camera).performClick();
        Intent capture = shadowOf(picker).peekNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Photos.write(new File(output.getPath()), 400, 600, Color.RED);

        assertShowsFittedPhoto(answer(null));
    }

    @Test
    public void photoThatDoesNotDecodeGivesTheToast() throws Exception {
        picker.findViewById(R.id.camera).performClick();
        Uri output = shadowOf(picker).peekNextStartedActivityForResult().intent
                .getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        FileOutputStream out = new FileOutputStream(output.getPath());
        out.write("not an image".getBytes());
        out.close();

        answer(null);
        assertEquals("Problem with the selected image please select another image.",
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void creditButtonOpensTheForm() {
        picker.findViewById(R.id.credit).performClick();
        assertEquals(GetCredit.class.getName(),
                shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
    }
}
