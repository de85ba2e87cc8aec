/*
 * Places, answers or ends phone calls, choosing the mechanism by Android version. Below Android P
 * both methods reach the hidden ITelephony object through reflection on TelephonyManager. From P
 * on they go through TelecomManager and act only when ANSWER_PHONE_CALLS is granted. Any failure,
 * including a missing hidden method, is caught and printed, so callers get neither a result nor an
 * error.
 */
package com.valvivia.zmoofit.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import java.lang.reflect.Method;

public class PhoneCallUtil {
    public static void call(Context context, String number) {
        try {

            // Below P the number is dialed through ITelephony.call, with the app package name as
            // the first argument. From P on the number is not used, and the ringing call is
            // answered instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                TelephonyManager telephonyManager = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
                //获取getITelephony方法
                Method getITelephony = TelephonyManager.class
                        .getDeclaredMethod("getITelephony");

                // getDeclaredMethod can return a non-public method, and invoke would be refused on
                // it without this call.
                getITelephony.setAccessible(true);
                //获取ITelephony对象
                Object iTelephony = getITelephony.invoke(telephonyManager);
                //调用拨打电话的ITelephony#call()方法
                Method call= iTelephony.getClass().getMethod("call", String.class, String.class);
                call.setAccessible(true);
                //执行拨打
                call.invoke(iTelephony, context.getPackageName() + "", number);
            }else {
                TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.ANSWER_PHONE_CALLS) == PackageManager.PERMISSION_GRANTED){
                    telecomManager.acceptRingingCall();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void endCall(Context context){
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                TelephonyManager telephonyManager = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
                //获取getITelephony方法
                Method getITelephony = TelephonyManager.class
                        .getDeclaredMethod("getITelephony");

                getITelephony.setAccessible(true);
                //获取ITelephony对象

                Object iTelephony = getITelephony.invoke(telephonyManager);
                //调用挂断电话的ITelephony#endCall()方法
                Method endCall = iTelephony.getClass().getMethod("endCall");
                endCall.setAccessible(true);
                //执行挂断
                endCall.invoke(iTelephony);
            } else {
                TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
                // Without the permission the method returns quietly and the call stays up.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.ANSWER_PHONE_CALLS) == PackageManager.PERMISSION_GRANTED){
                    telecomManager.endCall();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
