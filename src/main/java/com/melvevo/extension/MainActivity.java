/*
 * On launch, broadcasts this install's extension number to announce it is present, then closes at
 * once without showing a screen.
 */
package com.melvevo.extension;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.melvevo.telrara.util.Util;

public class MainActivity extends Activity {
    public final static String[] PERMISSIONS = {Manifest.permission.SEND_SMS, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = new Intent("com.melvevo.extension.installed");
        intent.putExtra("number", Util.getExtNumber(this));
        this.sendBroadcast(intent);
        this.finish();
    }
}
