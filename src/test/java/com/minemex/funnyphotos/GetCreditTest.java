package com.minemex.funnyphotos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class GetCreditTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private StandInServer server;
    private GetCredit form;

    @Before
    public void startServerAndForm() throws Exception {
        server = new StandInServer(folder.getRoot());
        TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setDeviceId("356938035643809");
        form = Robolectric.setupActivity(GetCredit.class);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void fill(String mobile, String email) {
        ((EditText) form.findViewById(R.id.mobile)).setText(mobile);
        ((EditText) form.findViewById(R.id.email)).setText(email);
    }

    /** Redeems and waits for the answer to close the progress dialog. */
    private void redeem() throws InterruptedException {
        ShadowToast.reset();
        form.findViewById(R.id.reedem).performClick();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        for (int i = 0; i < 100 && progress.isShowing(); i++) {
            Thread.sleep(50);
            Photos.idle();
        }
        assertFalse(progress.isShowing());
    }

    @Test
    public void formRefusesAShortNumberOrABadEmailAndSendsNothing() {
        fill("98765", "a@b.com");
        form.findViewById(R.id.reedem).performClick();
        assertEquals("Please enter valid 10 digit mobile number", ShadowToast.getTextOfLatestToast());

        fill("9876543210", "not an email");
        form.findViewById(R.id.reedem).performClick();
        assertEquals("Please enter email", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(new File(folder.getRoot(), "redeemed.txt").exists());
    }

    @Test
    public void aPhoneRedeemsOnce() throws Exception {
        fill("9876543210", "me@example.com");
        redeem();
        assertEquals("You have reedemed this offer. you will talktime in 4 hours",
                ShadowToast.getTextOfLatestToast());
        assertEquals("356938035643809\t9876543210\tme@example.com\tIndia\tAndhra Pradesh\tAirtel",
                Files.readAllLines(new File(folder.getRoot(), "redeemed.txt").toPath()).get(0));

        redeem();
        assertEquals("You have already reedemed this offer", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreachableServerOnlyClosesTheProgress() throws Exception {
        server.stop();
        fill("9876543210", "me@example.com");
        redeem();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void referAFriendStartsTheSms() {
        form.findViewById(R.id.referfriend).performClick();
        Intent sms = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("vnd.android-dir/mms-sms", sms.getType());
        assertTrue(sms.getStringExtra("sms_body").startsWith("FotoFun I got free recharge"));
    }
}
