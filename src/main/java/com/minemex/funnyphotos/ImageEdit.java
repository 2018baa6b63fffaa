/*
 * Photo editor screen: it loads one picture, places it as the bottom layer of a container, and
 * lets the user stack stickers, text and freehand drawings on top before saving, sharing or
 * leaving. The picture comes from intent extras or data, is decoded and scaled by convertBitmap
 * and getResizedBitmap, and becomes child 0 of jay. Each category button goes through
 * showAlertDailog to a sticker grid, a text prompt or a color picker, and each of these adds
 * overlay views on top. Overlays are kept in draggableviews in the same order as jay's children
 * from index 1 up, and undo, redo and delete rely on that offset of one to keep both in step, with
 * undone views held in unDoneViews for redo. Save, share and the save-on-back prompt all snapshot
 * jay through its drawing cache, so the file holds the photo with every overlay as laid out.
 */
package com.minemex.funnyphotos;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;

public class ImageEdit extends Activity {

    /**
     * Editing surface: child 0 is the base photo SandboxView added in onCreate, and every later
     * child is one overlay. Its size is set to the scaled photo, so a snapshot covers just the
     * picture area.
     */
    private RelativeLayout jay;
    /**
     * Scaled photo loaded in onCreate; it is also what the bottom SandboxView draws.
     */
    private Bitmap main;
    /**
     * Full-size bitmap of the sticker most recently picked from a category grid.
     */
    private Bitmap funItem;
    private Context mContext;
    public final int CATEGORY_ID = 0;
    /**
     * Views taken off by undo, newest last; redo pops from the end, so undo then redo restores the
     * same view on top. Delete does not add here, so deleted views cannot be redone.
     */
    private ArrayList<View> unDoneViews = new ArrayList<View>();
    private Bitmap text;
    /**
     * Kept in a field so the picker's own color callback can dismiss it.
     */
    private ColorPicker colorPickerDialog;
    private int selectedCategory = 0;
    private boolean isInitialized = false;
    /**
     * Set by onCreate when the picture arrives as intent data, then read and cleared by
     * convertBitmap.
     */
    public boolean isOutSide = false;
    /**
     * Raised when an overlay is added or redone and lowered on undo.
     */
    private int viewCount;
    private RelativeLayout rootedit;
    /**
     * Read from the "camera" extra; convertBitmap clears it on the outside-URI path.
     */
    private boolean fromCamera = false;
    /**
     * Overlay views in the same order as jay's children from index 1, so entry i is child i + 1.
     * Undo, delete and the delete grid all index it by that rule.
     */
    private ArrayList<View> draggableviews = new ArrayList<View>();
    /**
     * Last file written by saveImageToSDCard; being static it is shared by all instances. The
     * share button writes through its own field of the same name instead.
     */
    private static File imageFile;
    /**
     * Category id of the last showAlertDailog call, or of the view just undone or redone; the text
     * prompt tags its overlay with it.
     */
    private int selectionId;
    /**
     * Last color picked, passed as the starting color of the next color picker.
     */
    private int selectedColor = Color.BLACK;

    /**
     * Sets up ads, finds the picture, makes it the first child of jay and wires the buttons. The
     * buttons are wired only after the picture loads, so if loading throws, the toast appears and
     * the edit controls and category buttons do nothing.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_edit);
        mContext = this;

        AdView adView = (AdView) this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // Interstitial shown as soon as it loads; a failed load only reaches the superclass, so
        // nothing is shown. The same block recurs before category dialogs, save, share and
        // save-on-back.
        final InterstitialAd mInterstitial = new InterstitialAd(this);
        mInterstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitial.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (mInterstitial.isLoaded()) {
                    mInterstitial.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

        });

        mInterstitial.loadAd(new AdRequest.Builder().build());

        jay = (RelativeLayout) findViewById(R.id.jay);
        // A "bitmap" extra is used as is, an "image" Uri is decoded, and when neither is present
        // the intent data is decoded instead.
        Uri u = getIntent().getParcelableExtra("image");
        Bitmap b1 = getIntent().getParcelableExtra("bitmap");
        fromCamera = getIntent().getBooleanExtra("camera", false);
        // With neither an "image" Uri nor a "bitmap" extra, the image comes from the intent data,
        // and isOutSide tells convertBitmap to read it as a file URI, or a content URI through
        // MediaStore.
        if (u != null || b1 != null) {
        } else {

            u = getIntent().getData();
            isOutSide = true;
        }
        try {

            // A decode that gives no bitmap throws in getResizedBitmap when it reads the size, and
            // that lands in the catch below.
            if (b1 == null) {
                main = convertBitmap(u);
            } else {
                main = b1;
            }

            // Base photo as child 0, tagged 100, which no category button uses; undo and delete
            // always leave at least one child, so it stays.
            SandboxView sandboxView = new SandboxView(this, main, 100);
            jay.addView(sandboxView);
            // jay takes the scaled photo's size and is centered, so a drawing-cache capture holds
            // exactly the picture with its overlays.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    main.getWidth(), main.getHeight());
            lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            jay.setLayoutParams(lp);
            drawcontrols();
            drawCategories();
        } catch (Exception e) {
            Toast.makeText(this,
                    "Problem with the selected image please select another image.",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Information-only dialog for the tattoo and beard buttons; OK just dismisses it.
     */
    public void comingsoonDailog() {

        new AlertDialog.Builder(this)
                .setTitle("Funny Foto Effects")
                .setMessage("Available in next update for free. Stay tuned.. :)")
                .setPositiveButton(android.R.string.yes,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setIcon(R.drawable.ic_launcher).show();
    }

    /**
     * Entry point for every category button: 11 opens a text prompt, 10 a color picker, and any
     * other id goes to showDialog, which onCreateDialog fills for 1 to 9. selectionId is set after
     * the dialog is shown but before the user can answer, so the text overlay made on OK is tagged
     * 11.
     */
    @SuppressLint("NewApi")
    public void showAlertDailog(final int idx) {
        final InterstitialAd mInterstitial = new InterstitialAd(this);
        mInterstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitial.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (mInterstitial.isLoaded()) {
                    mInterstitial.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

        });

        mInterstitial.loadAd(new AdRequest.Builder().build());
        if (idx == 11) {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle("Title");
            alert.setMessage("Enter text");

            // Set an EditText view to get user input
            final EditText input = new EditText(this);
            alert.setView(input);

            alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    // Empty text adds nothing: its zero-width bitmap can't be made.
                    if (input.length() == 0) {
                        dialog.dismiss();
                        return;
                    }
                    // Text is rendered black at size 100, whatever selectedColor holds.
                    Bitmap bmp = textAsBitmap(input.getText().toString(), 100, Color.BLACK);
                    SandboxView sandboxView = new SandboxView(ImageEdit.this, bmp, selectionId);
                    jay.addView(sandboxView);
                    draggableviews.add(sandboxView);
                    viewCount++;
                    dialog.dismiss();
                }
            });

            alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                }
            });

            alert.show();


        } else if (idx == 10) {

            // Each color pick adds a new SignatureView with that color and id 10 on top of jay,
            // and remembers the color for the next picker.
            colorPickerDialog = new ColorPicker(this, new ColorPicker.OnColorChangedListener() {
                public void colorChanged(int color) {
                    selectedColor = color;
                    SignatureView signatureView = new SignatureView(ImageEdit.this, color, idx);
                    jay.addView(signatureView);
                    draggableviews.add(signatureView);
                    viewCount++;
                    colorPickerDialog.dismiss();
                }
            }, selectedColor);
            colorPickerDialog.show();

        } else {
            // Activity.showDialog calls onCreateDialog only the first time an id is shown and
            // reuses that dialog later, so each sticker grid is built once.
            showDialog(idx);
        }
        selectionId = idx;
    }


    /**
     * Renders one line of text into a bitmap just big enough for it: width is the measured
     * advance, height runs from the ascent to the descent, both rounded to whole pixels. For
     * instance, if ascent is -92.6 and descent 24.4, baseline becomes 93 and height (int)(93 +
     * 24.4 + 0.5) = 117, and the text is drawn at x 0 on that baseline.
     */
    public Bitmap textAsBitmap(String text, float textSize, int textColor) {
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.LEFT);
        float baseline = (int) (-paint.ascent() + 0.5f); // ascent() is negative
        int width = (int) (paint.measureText(text) + 0.5f);
        // round
        int height = (int) (baseline + paint.descent() + 0.5f);
        // ARGB_8888 starts fully transparent, so only the glyphs cover the photo beneath.
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawText(text, 0, baseline, paint);
        return image;
    }


    /**
     * Binds each button to an id: moustache 1, hair 2, nose 3, mask 4, devil horns 5, sunglasses
     * 6, stickers 7, eyes 8, dialog 9, brush 10, text 11; tattoos and beard only show the
     * coming-soon dialog. Ids 1 to 9 must match the cases in onCreateDialog.
     */
    @SuppressLint("NewApi")
    public void drawCategories() {
        ImageButton moustache = (ImageButton) findViewById(R.id.mothtache);
        moustache.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                showAlertDailog(1);
            }
        });


        ImageButton category2 = (ImageButton) findViewById(R.id.hair);
        ImageButton category3 = (ImageButton) findViewById(R.id.nose);
        ImageButton category4 = (ImageButton) findViewById(R.id.mask);
        ImageButton category5 = (ImageButton) findViewById(R.id.devilhorns);
        ImageButton category6 = (ImageButton) findViewById(R.id.sunglasses);
        ImageButton category7 = (ImageButton) findViewById(R.id.stickers);
        ImageButton category8 = (ImageButton) findViewById(R.id.eyes);
        ImageButton category9 = (ImageButton) findViewById(R.id.dialog);
        ImageButton category10 = (ImageButton) findViewById(R.id.brush);
        ImageButton category11 = (ImageButton) findViewById(R.id.text);
        ImageButton category12 = (ImageButton) findViewById(R.id.tattoos);
        ImageButton category13 = (ImageButton) findViewById(R.id.beard);


        category2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAlertDailog(2);
            }
        });

        category3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAlertDailog(3);
            }
        });
        category4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAlertDailog(4);
            }
        });
        category5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAlertDailog(5);
            }
        });
        category6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAlertDailog(6);
            }
        });
        category7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAlertDailog(7);
            }
        });
        category8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showAlertDailog(8);

            }
        });

        category9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAlertDailog(9);
            }
        });
        category10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAlertDailog(10);
            }
        });
        category11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAlertDailog(11);
            }
        });
        category12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                comingsoonDailog();
            }
        });
        category13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                comingsoonDailog();
            }
        });


    }

    /**
     * Resolves a URI to a file path: with no cursor the URI's own path is returned, otherwise the
     * DATA column of the first row, where the media provider keeps an image's file path.
     */
    private String getRealPathFromURI(Uri contentURI) {
        String result;
        Cursor cursor = getContentResolver().query(contentURI, null, null,
                null, null);
        if (cursor == null) {
            // No content provider answered; use the URI path directly
            result = contentURI.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor
                    .getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            result = cursor.getString(idx);
            cursor.close();
        }
        return result;
    }

    /**
     * Converts radians to degrees; for example π gives 180.
     */
    private static float getDegreesFromRadians(final float pAngle) {
        return (float) (pAngle * 180 / Math.PI);
    }

    /**
     * Wires undo, redo, delete, save and share; all of them rely on child 0 of jay being the base
     * photo and on draggableviews mirroring the children above it.
     */
    private void drawcontrols() {

        ImageView share = (ImageView) findViewById(R.id.share);
        ImageView save = (ImageView) findViewById(R.id.save);
        ImageView undo = (ImageView) findViewById(R.id.undo);
        ImageView redo = (ImageView) findViewById(R.id.redo);
        ImageView delete = (ImageView) findViewById(R.id.delete);

        undo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                // More than one child means at least one overlay; the base photo itself is never
                // undone.
                if (jay.getChildCount() > 1) {
                    View sb = jay
                            .getChildAt(jay.getChildCount() - 1);
                    if (sb instanceof SignatureView) {
                        SignatureView signatureView = (SignatureView) sb;
                        // selectionId takes the category of the view being undone.
                        selectionId = signatureView.getSelectedCategory();
                    }
                    if (sb instanceof SandboxView) {
                        SandboxView sandboxView = (SandboxView) sb;
                        selectionId = sandboxView.getSelectedCategory();
                    }
                    unDoneViews.add(sb);
                    jay.removeViewAt(jay.getChildCount() - 1);
                    // After removal the child count is one lower, which equals the removed view's
                    // index in draggableviews. Example: base plus two overlays is 3 children;
                    // child 2 goes, the count becomes 2, and draggableviews[1] is removed.
                    draggableviews.remove(jay.getChildCount() - 1);
                    jay.invalidate();
                    viewCount--;
                }

            }
        });

        redo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                // Only views undone earlier can return; each comes back on top, at the end of both
                // jay and draggableviews.
                if (unDoneViews.size() > 0) {
                    View sb = unDoneViews.get(unDoneViews.size() - 1);
                    if (sb instanceof SignatureView) {
                        SignatureView signatureView = (SignatureView) sb;
                        selectionId = signatureView.getSelectedCategory();
                    }
                    if (sb instanceof SandboxView) {
                        SandboxView sandboxView = (SandboxView) sb;
                        selectionId = sandboxView.getSelectedCategory();
                    }
                    jay.addView(sb);
                    draggableviews.add(sb);
                    unDoneViews.remove(unDoneViews.size() - 1);
                    viewCount++;
                    jay.invalidate();
                }
            }
        });

        delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                // With two or more overlays a grid lets the user pick one; with exactly one, that
                // overlay is both draggableviews[0] and the last child, so it is removed directly.
                if (jay.getChildCount() > 2) {
                    Dialog d = createDeleteThumsDialog();
                    d.show();
                } else if (jay.getChildCount() > 1) {
                    draggableviews.remove(0);
                    jay.removeViewAt(jay.getChildCount() - 1);
                    jay.invalidate();
                }
            }

        });

        save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                final InterstitialAd mInterstitial = new InterstitialAd(ImageEdit.this);
                mInterstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                mInterstitial.setAdListener(new AdListener() {

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        if (mInterstitial.isLoaded()) {
                            mInterstitial.show();
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                    }

                });

                mInterstitial.loadAd(new AdRequest.Builder().build());
                // Enabling the cache lets getDrawingCache render jay with all overlays into a
                // bitmap; disabling it afterwards drops that bitmap, so the write has to finish
                // first.
                jay.setDrawingCacheEnabled(true);
                Bitmap save = jay.getDrawingCache();
                // The toast appears only on a true result; the fallback gallery insert in
                // saveImageToSDCard still returns false.
                boolean success = saveImageToSDCard(save);
                if (success) {
                    Toast.makeText(ImageEdit.this, "Saved successfully", Toast.LENGTH_SHORT).show();
                }

                jay.setDrawingCacheEnabled(false);

            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            // Shadows the static imageFile, so sharing leaves the path remembered by
            // saveImageToSDCard unchanged.
            private File imageFile;

            @Override
            public void onClick(final View v) {
                final InterstitialAd mInterstitial = new InterstitialAd(ImageEdit.this);
                mInterstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                mInterstitial.setAdListener(new AdListener() {

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        if (mInterstitial.isLoaded()) {
                            mInterstitial.show();
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                    }

                });

                mInterstitial.loadAd(new AdRequest.Builder().build());
                jay.setDrawingCacheEnabled(true);
                Bitmap save = jay.getDrawingCache();
                File sdCardFile = Environment.getExternalStorageDirectory();
                if (sdCardFile.canWrite()) {
                    // Always the same file, FotoFun.png in a FotoFun folder on the storage root,
                    // deleted first so each share replaces the last one.
                    File viewerFile = new File(sdCardFile, "FotoFun");

                    viewerFile.mkdirs();

                    imageFile = new File(viewerFile, "FotoFun.png");
                    if (imageFile.exists()) {
                        imageFile.delete();
                    }
                    try {
                        imageFile.createNewFile();
                        final FileOutputStream fileStream = new FileOutputStream(
                                imageFile);
                        // PNG at full quality; the stream is closed before the send intent so the
                        // file is complete when another app opens it.
                        save.compress(Bitmap.CompressFormat.PNG, 100, fileStream);
                        fileStream.close();
                        // Shares by file URI with a generic image type; if the storage root is not
                        // writable, nothing is written or sent.
                        Intent i = new Intent(Intent.ACTION_SEND);
                        i.setType("image/*");
                        i.putExtra(Intent.EXTRA_STREAM,
                                Uri.fromFile(imageFile));
                        startActivity(i);
                    } catch (final IOException e) {
                        e.printStackTrace();
                    }
                }
                jay.setDrawingCacheEnabled(false);
            }
        });

    }

    /**
     * Writes the bitmap to a new numbered JPEG in the Funny Photo Effects folder and registers it
     * with the media scanner. A null bitmap or an unwritable storage root gives false without
     * writing; on any exception it logs, inserts the bitmap into the gallery through MediaStore
     * instead, and still returns false.
     */
    public boolean saveImageToSDCard(final Bitmap b) {
        try {
            if (b != null) {
                File sdCardFile = Environment.getExternalStorageDirectory();
                if (sdCardFile.canWrite()) {
                    File viewerFile = new File(sdCardFile, "Funny Photo Effects");
                    viewerFile.mkdirs();
                    // Picks the first unused name, FunnyPhotoEffects0.png, FunnyPhotoEffects1.png,
                    // and so on.
                    for (int i = 0; i < Integer.MAX_VALUE; i++) {
                        imageFile = new File(viewerFile, "FunnyPhotoEffects" + i + ".png");
                        if (imageFile.exists()) {
                            continue;
                        } else {
                            // createNewFile makes the empty file at the first free name before the
                            // stream below writes into it.
                            imageFile.createNewFile();
                            break;
                        }
                    }
                    FileOutputStream fileStream = new FileOutputStream(imageFile);
                    // Written as JPEG at quality 70, matching the MIME type registered below.
                    b.compress(Bitmap.CompressFormat.JPEG, 70, fileStream);
                    fileStream.close();
                    // MediaStore takes no file path (DATA) from an app: the media scanner
                    // registers the written file.
                    MediaScannerConnection.scanFile(this, new String[]{imageFile.getAbsolutePath()},
                            new String[]{"image/jpeg"}, null);
                    return true;
                } else {
                    Log.e("", "IOUtility - Cannot write to SD Card");
                    return false;
                }
            }
        } catch (Exception e) {
            Log.e("", "IOUtility - Error - " + e);
            e.printStackTrace();
            MediaStore.Images.Media.insertImage(getContentResolver(), b, "Funny Photo Effects", "edited by Funny Photo Effects");

        }
        return false;
    }


    /**
     * Decodes the picture behind a URI and scales it to the display. The URI becomes a file path
     * first, then the file is decoded through its descriptor; a missing file or read error is only
     * printed, leaving bitmap null for getResizedBitmap. A file URI that java.net.URI can't parse
     * throws URISyntaxException up to onCreate.
     */
    public Bitmap convertBitmap(final Uri uri) throws URISyntaxException {
        FileInputStream fs = null;

        BitmapFactory.Options bfOptions = new BitmapFactory.Options();

        // inPurgeable and inInputShareable ask for pixel memory the system may reclaim and rebuild
        // from the input; dithering is off.
        bfOptions.inDither = false;
        bfOptions.inPurgeable = true;
        bfOptions.inInputShareable = true;

        Bitmap bitmap = null;
        File f;
        // An outside "file:" URI goes to java.io.File as it is; any other outside URI is resolved
        // like the gallery's below. Both flags are reset, so only this first load takes the
        // outside path.
        if (isOutSide) {
            f = "file".equals(uri.getScheme()) ? new File(new URI(uri.toString())) : new File(getRealPathFromURI(uri));
            isOutSide = false;
            fromCamera = false;
        } else {
            f = new File(getRealPathFromURI(uri));
        }

        try {
            // The stream is opened here and closed in the finally below, whether decoding works or
            // not.
            fs = new FileInputStream(f);
        } catch (final FileNotFoundException e) {
            e.printStackTrace();
        }

        try {
            if (fs != null)
                bitmap = BitmapFactory.decodeFileDescriptor(
                        fs.getFD(), null, bfOptions);

        } catch (final IOException e) {
            e.printStackTrace();
        } finally {
            if (fs != null) {
                try {
                    fs.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Display height goes into newHeight and display width into newWidth. Example: 720x1280
        // display and a 400x600 photo gives 853x1280.
        return getResizedBitmap(bitmap, getWindowManager().getDefaultDisplay().getHeight(), getWindowManager().getDefaultDisplay().getWidth());
    }


    /**
     * Builds the sticker grid for categories 1 to 9 from matching small and large arrays in
     * UtilMy; any other id gives null.
     */
    @Override
    protected Dialog onCreateDialog(final int id) {
        Dialog dialog = null;

        switch (id) {


            case 1:
                dialog = createThumsDialog(UtilMy.moustachesmall,
                        UtilMy.moustachelarge, id);
                break;

            case 2:
                dialog = createThumsDialog(UtilMy.hairsmall, UtilMy.hairlarge, id);
                break;
            case 3:
                dialog = createThumsDialog(UtilMy.nosesmall,
                        UtilMy.noselarge, id);
                break;
            case 4:
                dialog = createThumsDialog(UtilMy.masksmall, UtilMy.masklarge, id);
                break;
            case 5:
                dialog = createThumsDialog(UtilMy.devilhornsmall,
                        UtilMy.devilhornlarge, id);
                break;
            case 6:
                dialog = createThumsDialog(UtilMy.sunglasssmall,
                        UtilMy.sunglasslarge, id);
                break;

            case 7:
                dialog = createThumsDialog(UtilMy.stickersmall,
                        UtilMy.stickerlarge, id);
                break;

            case 8:
                dialog = createThumsDialog(UtilMy.eyessmall, UtilMy.eyeslarge, id);
                break;
            case 9:
                dialog = createThumsDialog(UtilMy.dialogsmall,
                        UtilMy.dialoglarge, id);
                break;


        }

        return dialog;
    }

    /**
     * Grid of the current overlays for deletion. It is made anew on each delete press, not through
     * showDialog, so it lists draggableviews as they are at that moment.
     */
    @SuppressLint("NewApi")
    public Dialog createDeleteThumsDialog() {
        final LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View layout = inflater.inflate(R.layout.deletecat,
                (ViewGroup) findViewById(R.id.layout_root));

        final Dialog builder = new Dialog(this, R.style.TransparentProgressDialog);


        builder.setContentView(layout);

        GridView gridview = (GridView) layout.findViewById(R.id.gridview);
        gridview.setAdapter(new BaseAdapter() {


            public int getCount() {
                return draggableviews.size();
            }

            public Object getItem(int position) {
                return null;
            }

            public long getItemId(int position) {
                return 0;
            }

            // ImageView per item, reusing convertView when one is given
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView imageView;
                if (convertView == null) {
                    imageView = new ImageView(ImageEdit.this);
                    imageView.setLayoutParams(new AbsListView.LayoutParams(100, 100));
                    imageView.setPadding(5, 5, 5, 5);
                } else {
                    imageView = (ImageView) convertView;
                }

                // Only SandboxView overlays get a thumbnail; drawings from the color picker set no
                // image here.
                View v = draggableviews.get(position);
                if (v instanceof SandboxView) {
                    SandboxView sand = (SandboxView) v;
                    imageView.setImageBitmap(sand.getBitmap());
                }

                return imageView;
            }
        });

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                builder.dismiss();
                // Grid position p is draggableviews[p] and child p + 1 of jay, one past it because
                // child 0 is the base photo. The removed view is not put on unDoneViews, so redo
                // cannot bring it back.
                draggableviews.remove(position);
                jay.removeViewAt(position + 1);
                jay.invalidate();
            }
        });

        ImageView close = (ImageView) layout.findViewById(R.id.close);

        close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                builder.dismiss();

            }
        });


        return builder;
    }

    /**
     * Grid of thumbnails from smallarray; tapping position p decodes bigarray[p] at full size and
     * adds it as a new top overlay tagged with selectId. Both arrays hold drawable resource ids,
     * and bigarray must be at least as long as smallarray.
     */
    @SuppressLint("NewApi")
    public Dialog createThumsDialog(final Integer[] smallarray,
                                    final Integer[] bigarray, final int selectId) {
        final LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View layout = inflater.inflate(R.layout.category,
                (ViewGroup) findViewById(R.id.layout_root));

        final Dialog builder = new Dialog(this, R.style.TransparentProgressDialog);


        builder.setContentView(layout);

        GridView gridview = (GridView) layout.findViewById(R.id.gridview);
        gridview.setAdapter(new BaseAdapter() {

            public int getCount() {
                return smallarray.length;
            }

            public Object getItem(int position) {
                return null;
            }

            public long getItemId(int position) {
                return 0;
            }

            // ImageView per item, reusing convertView when one is given
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView imageView;
                if (convertView == null) {
                    imageView = new ImageView(ImageEdit.this);
                    imageView.setLayoutParams(new AbsListView.LayoutParams(100, 100));
                    imageView.setPadding(5, 5, 5, 5);
                } else {
                    imageView = (ImageView) convertView;
                }

                imageView.setImageResource(smallarray[position]);
                return imageView;
            }
        });

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bitmap bic = BitmapFactory.decodeResource(getResources(), bigarray[position]);
                SandboxView sandboxView = new SandboxView(ImageEdit.this, bic, selectId);
                jay.addView(sandboxView);
                draggableviews.add(sandboxView);
                viewCount++;
                // The sticker is recorded in both jay and draggableviews so undo, delete and the
                // delete grid can find it.
                funItem = bic;
                builder.dismiss();
            }
        });

        ImageView close = (ImageView) layout.findViewById(R.id.close);

        close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                builder.dismiss();

            }
        });


        return builder;
    }


    /**
     * Scales bm so one side equals the larger display dimension, keeping the aspect ratio with
     * integer division; note newHeight comes first. A landscape display (newHeight 720, newWidth
     * 1280) with a 400x600 photo gives width 1280 and height 1280*600/400 = 1920, so the other
     * side can exceed the display.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        int scaleWidth = 0;
        int scaleHeight = 0;
        if (newWidth > newHeight) {
            scaleWidth = newWidth;
            scaleHeight = (scaleWidth * height) / width;
        } else {
            scaleHeight = newHeight;
            scaleWidth = (width * scaleHeight) / height;
        }
        return Bitmap.createScaledBitmap(bm, scaleWidth, scaleHeight, true);
    }

    /**
     * Rotates a bitmap about its center by inDegrees into a new bitmap that holds the turned
     * image, recycling the input when a new one is made, so callers must not use the input
     * afterwards. Zero degrees or a null bitmap returns the input unchanged.
     */
    public Bitmap rotate(final Bitmap inBitmap, final int inDegrees) {
        if (inDegrees != 0 && inBitmap != null) {
            final Matrix matrix = new Matrix();
            matrix.setRotate(inDegrees, inBitmap.getWidth() / 2.0f, inBitmap
                    .getHeight() / 2.0f);
            try {
                final Bitmap tempBitmap = Bitmap.createBitmap(inBitmap, 0, 0,
                        inBitmap.getWidth(), inBitmap.getHeight(), matrix, true);
                if (inBitmap != tempBitmap) {
                    inBitmap.recycle();
                }
                return tempBitmap;
            } catch (final OutOfMemoryError ex) {
                throw ex;
            }

        }
        return inBitmap;
    }

    /**
     * With any overlay on jay, asks whether to save before leaving; the dialog can't be cancelled,
     * so the user must choose. Yes runs the same capture and save as the save button, then both
     * answers call the superclass back handling and finish. With only the base photo it leaves at
     * once.
     */
    @Override
    public void onBackPressed() {
        if (jay.getChildCount() > 1) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ImageEdit.this);
            // set title
            alertDialogBuilder.setTitle("FotoFun");
            // set dialog message
            alertDialogBuilder.setMessage("Save changes?")
                    .setCancelable(false)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            final InterstitialAd mInterstitial = new InterstitialAd(ImageEdit.this);
                            mInterstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                            mInterstitial.setAdListener(new AdListener() {

                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();
                                    if (mInterstitial.isLoaded()) {
                                        mInterstitial.show();
                                    }
                                }

                                @Override
                                public void onAdFailedToLoad(int errorCode) {
                                    super.onAdFailedToLoad(errorCode);
                                }

                            });

                            mInterstitial.loadAd(new AdRequest.Builder().build());
                            jay.setDrawingCacheEnabled(true);
                            Bitmap save = jay.getDrawingCache();
                            boolean success = saveImageToSDCard(save);
                            if (success) {
                                Toast.makeText(ImageEdit.this, "Saved successfully", Toast.LENGTH_SHORT).show();
                            }

                            jay.setDrawingCacheEnabled(false);
                            ImageEdit.super.onBackPressed();
                            ImageEdit.this.finish();
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            ImageEdit.super.onBackPressed();
                            ImageEdit.this.finish();
                        }
                    });
            // create alert dialog
            AlertDialog alertDialog = alertDialogBuilder.create();
            // show it
            alertDialog.show();
        } else {
            super.onBackPressed();
            this.finish();
        }
    }
}
