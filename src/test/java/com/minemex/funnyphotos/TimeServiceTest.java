package com.minemex.funnyphotos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TimeServiceTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private StandInServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    /** Fills the feed server's folder: its switch, details, install text and an icon. */
    private void serve(String mainSwitch, int iconSize) throws Exception {
        write("mainswitch.php", mainSwitch);
        write("details.php", "Face Swap@Swap faces with friends@http://apps.example/faceswap");
        write("switch.php", "install");
        Photos.write(new File(folder.getRoot(), "icon.png"), iconSize, iconSize, Color.GREEN);
        server = new StandInServer(folder.getRoot());
    }

    private void write(String name, String text) throws Exception {
        Files.write(new File(folder.getRoot(), name).toPath(), text.getBytes("UTF-8"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The rows stored so far, waiting up to 5 s for the first. */
    static Cursor feedRows(Context context) throws InterruptedException {
        File db = context.getDatabasePath("feed.db");
        for (int i = 0; i < 50; i++) {
            try {
                Cursor rows = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY)
                        .query("employee", null, null, null, null, null, null);
                if (rows.getCount() > 0) {
                    return rows;
                }
                rows.close();
            } catch (SQLiteException notYetCreated) {
                // the service has not made its table yet
            }
            Thread.sleep(100);
        }
        return null;
    }

    @Test
    public void switchOnStoresTheFeedRow() throws Exception {
        serve("on", 64);
        Robolectric.buildService(TimeService.class).create();

        Cursor row = feedRows(context);
        assertEquals(1, row.getCount());
        row.moveToFirst();
        assertEquals("Face Swap", row.getString(row.getColumnIndex("name")));
        assertEquals("Swap faces with friends", row.getString(row.getColumnIndex("description")));
        assertEquals("http://apps.example/faceswap", row.getString(row.getColumnIndex("link")));
        assertEquals("install", row.getString(row.getColumnIndex("install")));
        byte[] icon = row.getBlob(row.getColumnIndex("icon"));
        Bitmap bitmap = BitmapFactory.decodeByteArray(icon, 0, icon.length);
        assertEquals(64, bitmap.getWidth());
        assertEquals(Color.GREEN, bitmap.getPixel(10, 10));
    }

    @Test
    public void iconOver512IsLeftOut() throws Exception {
        serve("on", 600);
        TimeService service = Robolectric.buildService(TimeService.class).get();
        service.new FeedTimerTask().run();

        Cursor row = feedRows(context);
        row.moveToFirst();
        assertEquals("Face Swap", row.getString(row.getColumnIndex("name")));
        assertNull(row.getBlob(row.getColumnIndex("icon")));
    }

    @Test
    public void switchOffStoresNothing() throws Exception {
        serve("off", 64);
        TimeService service = Robolectric.buildService(TimeService.class).get();
        service.new FeedTimerTask().run();
        assertFalse(context.getDatabasePath("feed.db").exists());
    }
}
