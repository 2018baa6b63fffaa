package com.minemex.funnyphotos;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

/**
 * Picks the photo to edit, from the gallery or the camera, and hands it to ImageEdit. Also opens
 * the free credit form.
 */
public class SelectImageActivity extends Activity {

    private static final int PICK_IMAGE = 1;
    private static final int CAPTURE_IMAGE = 2;

    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selectimage);

        findViewById(R.id.gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(i, PICK_IMAGE);
            }
        });

        findViewById(R.id.camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File dir = new File(Environment.getExternalStorageDirectory(), "FotoFun");
                dir.mkdirs();
                cameraFile = new File(dir, "camera" + System.currentTimeMillis() + ".jpg");
                Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
                startActivityForResult(i, CAPTURE_IMAGE);
            }
        });

        findViewById(R.id.credit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SelectImageActivity.this, GetCredit.class));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        Intent edit = new Intent(this, ImageEdit.class);
        if (requestCode == PICK_IMAGE) {
            edit.putExtra("image", data.getData());
            edit.putExtra("camera", false);
        } else {
            // ImageEdit reads a photo given as the intent's data as a file: Uri.
            edit.setData(Uri.fromFile(cameraFile));
            edit.putExtra("camera", true);
        }
        startActivity(edit);
    }
}
