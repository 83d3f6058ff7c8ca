/*
 * Sends SMS text on request from another app and then reports back. An ordered broadcast comes in
 * and is acted on only when its target number matches this install's extension number. The message
 * is split and each part is sent on its own. A sent notice carrying the part count is then
 * broadcast, and the incoming broadcast is aborted. Static helpers report whether every requested
 * permission is granted.
 */
package com.melvevo.extension;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.telephony.SmsManager;

import com.melvevo.telrara.util.Util;

import java.util.ArrayList;

/**
 * BroadcastReceiver that will listen for messages to send for extensions from telrara
 */
public class ExtensionReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing "number" extra counts as extension 1.
        int toExtNum = intent.getIntExtra("number", 1);
        if (toExtNum == Util.getExtNumber(context)) {
            SmsManager sm = SmsManager.getDefault();
            String phoneNum = intent.getStringExtra("phone_number");
            String message = intent.getStringExtra("message");
            String messageKey = intent.getStringExtra("message_key");
            int numParts = sendMessage(
                    context, sm, phoneNum, message,
                    intent.getBooleanExtra("add_plus", false),
                    intent.getBooleanExtra("add_one", false)
            );
            context.sendBroadcast(getSentIntent(messageKey, message, phoneNum, numParts));
            // Aborting stops the ordered broadcast here, so lower-priority receivers don't send
            // the same message again.
            this.abortBroadcast();
        }
    }

    private int sendMessage(Context context, SmsManager sm, String phoneNum, String message,
                            boolean plus, boolean one) {
        // "1" is added before "+", so with both flags "5551234567" becomes "+15551234567".
        if (one && !phoneNum.startsWith("1") && !phoneNum.startsWith("+")){
            phoneNum = "1" + phoneNum;
        }
        if (plus && !phoneNum.startsWith("+")){
            phoneNum = "+" + phoneNum;
        }
        ArrayList<String>parts = sm.divideMessage(message);
        for (int i = 0, len = parts.size(); i < len; i++){
            // Each part is wrapped in a one-element list and sent by itself, so the returned count
            // equals the number of sends.
            ArrayList<String>msg = new ArrayList<>(1);
            msg.add(parts.get(i));
            sm.sendMultipartTextMessage(phoneNum, null, msg, null, null);
        }
        return parts.size();
    }

    private static Intent getSentIntent (String messageKey, String message, String phoneNum,
                                         int numParts) {
        Intent rValue = new Intent("com.melvevo.telrara.extension.message_sent");
        rValue.putExtra("message_key", messageKey);
        rValue.putExtra("message", message);
        rValue.putExtra("message_parts", numParts);
        // This gets the number as it came in the intent, without the prefixes added in
        // sendMessage, and drops a leading "+".
        if (phoneNum.startsWith("+")) {
            rValue.putExtra("phone_number", phoneNum.substring(1));
        }
        else {
            rValue.putExtra("phone_number", phoneNum);
        }
        return rValue;
    }

    public static boolean checkPermissionsArray (Context context, String[] array){
        // Returns false at the first permission that isn't granted, and true for an empty array.
        for (String str : array){
            if (!checkPermissions(context, str)){
                return false;
            }
        }
        return true;
    }

    public static boolean checkPermissions (Context context, String str){
        return ActivityCompat.checkSelfPermission(context, str) == PackageManager.PERMISSION_GRANTED;
    }
}
