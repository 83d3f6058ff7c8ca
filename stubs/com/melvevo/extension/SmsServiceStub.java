/* Stand-in for the phone's SMS service: subscription 1, no IMS. */
package com.melvevo.extension;

import android.os.Binder;

import com.android.internal.telephony.ISms;

import org.robolectric.shadows.ShadowServiceManager;

import java.lang.reflect.Proxy;

public class SmsServiceStub {
    public static void install() {
        Binder binder = new Binder();
        ISms sms = (ISms) Proxy.newProxyInstance(ISms.class.getClassLoader(), new Class<?>[]{ISms.class},
                (proxy, method, args) -> method.getName().equals("asBinder") ? binder
                        : method.getReturnType() == int.class ? (Object) 1 : false);
        binder.attachInterface(sms, ISms.class.getName());
        ShadowServiceManager.addBinderService("isms", ISms.class, sms);
    }
}
