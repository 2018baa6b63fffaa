package com.minemex.funnyphotos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

import standin.StandInServer;

/**
 * The README's start command, kept out of the plain test run: starts the app from its launcher
 * intent with the server stand-in running, writes a screenshot of each screen it shows under
 * target/, and prints the daily feed's row that the started service stores.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        File feed = new File("target/feed");
        feed.mkdirs();
        Files.write(new File(feed, "mainswitch.php").toPath(), "on".getBytes());
        Files.write(new File(feed, "details.php").toPath(),
                "Face Swap@Swap faces with friends@http://apps.example/faceswap".getBytes());
        Files.write(new File(feed, "switch.php").toPath(), "install".getBytes());
        Files.copy(new File("src/main/res/drawable/ic_launcher.png").toPath(),
                new File(feed, "icon.png").toPath(), StandardCopyOption.REPLACE_EXISTING);
        StandInServer server = new StandInServer(feed);

        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        screenshot(splash, "target/screen-1-splash.png");

        Intent feedService = shadowOf(splash).getNextStartedService();
        Robolectric.buildService(TimeService.class, feedService).create();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity picker = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        screenshot(picker, "target/screen-2-picker.png");

        Cursor row = TimeServiceTest.feedRows(context);
        row.moveToFirst();
        System.out.println("daily feed row: " + row.getString(row.getColumnIndex("name")) + " | "
                + row.getString(row.getColumnIndex("description")) + " | "
                + row.getString(row.getColumnIndex("link")) + " | "
                + row.getString(row.getColumnIndex("install")) + " | icon of "
                + row.getBlob(row.getColumnIndex("icon")).length + " bytes");
        server.stop();
    }

    private static void screenshot(Activity activity, String path) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap shot = Photos.render(activity.getWindow().getDecorView());
        FileOutputStream out = new FileOutputStream(path);
        shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("screenshot: " + new File(path).getAbsolutePath());
    }
}
