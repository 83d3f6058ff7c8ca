package com.melvevo.extension;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.telephony.SmsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ExtensionTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private boolean passedOn;

    @Test
    public void launchAnnouncesThisExtensionAndFinishes() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage("com.melvevo.extension10");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        Intent installed = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("com.melvevo.extension.installed", installed.getAction());
        assertEquals(10, installed.getIntExtra("number", 0));
        assertTrue(activity.isFinishing());
    }

    private Intent send(int number, String phoneNumber, String message) {
        SmsServiceStub.install();
        IntentFilter after = new IntentFilter("com.melvevo.telrara.extension.send_message");
        after.setPriority(-1);
        app.registerReceiver(new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                passedOn = true;
            }
        }, after);
        app.sendOrderedBroadcast(new Intent(after.getAction(0)).putExtra("number", number)
                .putExtra("phone_number", phoneNumber).putExtra("message", message).putExtra("message_key", "k")
                .putExtra("add_plus", true).putExtra("add_one", true), null);
        shadowOf(app.getMainLooper()).idle();
        return shadowOf(app).getBroadcastIntents().stream()
                .filter(sent -> sent.getAction().endsWith("message_sent")).reduce((a, b) -> b).orElse(null);
    }

    private String lastSms() {
        var sms = shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams();
        return sms.getDestinationAddress() + sms.getParts();
    }

    @Test
    public void sendsForThisExtensionOnly() {
        Intent reply = send(10, "555", "a".repeat(200));
        assertEquals("+1555[" + "a".repeat(47) + "]", lastSms());
        assertEquals("k", reply.getStringExtra("message_key"));
        assertEquals("a".repeat(200), reply.getStringExtra("message"));
        assertEquals(2, reply.getIntExtra("message_parts", 0));
        assertEquals("555", reply.getStringExtra("phone_number"));
        assertFalse(passedOn);

        send(10, "1555", "hi");
        assertEquals("+1555[hi]", lastSms());
        assertEquals("555", send(10, "+555", "hi").getStringExtra("phone_number"));
        assertEquals("+555[hi]", lastSms());

        send(1, "777", "hi");
        assertEquals("+555[hi]", lastSms());
        assertTrue(passedOn);
    }

    @Test
    public void permissionsAreGrantedOnlyWhenAllAre() {
        shadowOf(app).grantPermissions(MainActivity.PERMISSIONS[0]);
        assertFalse(ExtensionReceiver.checkPermissionsArray(app, MainActivity.PERMISSIONS));
        shadowOf(app).grantPermissions(MainActivity.PERMISSIONS);
        assertTrue(ExtensionReceiver.checkPermissionsArray(app, MainActivity.PERMISSIONS));
    }
}
