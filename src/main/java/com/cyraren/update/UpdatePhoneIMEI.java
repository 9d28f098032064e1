/*
 * Static helpers for device and app facts: the subscriber ID from TelephonyManager, the first
 * non-loopback address on any network interface, and this app's PackageInfo. Each returns null
 * instead of throwing when its lookup fails.
 */
package com.cyraren.update;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * UpdatePhoneIMEI
 * 
 */
public class UpdatePhoneIMEI {

    /**
     * This shared field is overwritten by every getPhoneIMSI call, and no other method reads it.
     */
    static TelephonyManager telephonyManager;

    /**
     * 获取IMSI;
     * 
     * @return
     */
    public static String getPhoneIMSI(Context mContext) {
        telephonyManager = (TelephonyManager) mContext
                .getSystemService(Context.TELEPHONY_SERVICE);
        String imsi = null;
        try {
            // Without the phone-state permission this throws SecurityException. That or any other
            // exception leaves imsi null.
            imsi = telephonyManager.getSubscriberId();
        } catch (Exception e) {
        }
        return imsi;
    }


    public static String GetHostIp() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    // The first non-loopback address in interface enumeration order wins. It may
                    // be IPv4 or IPv6, such as a link-local IPv6 address when that interface comes
                    // first.
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {

        } catch (Exception e) {

        }
        return null;
    }


    /**
     * 获得PackageInfo
     * 
     * @return
     */
    public static PackageInfo getPackageInfo(Activity context) {
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            // Flags 0 asks only for the basic record. A NameNotFoundException leaves pi null.
            pi = pm.getPackageInfo(context.getPackageName(), 0);

        } catch (PackageManager.NameNotFoundException e) {

        }
        return pi;
    }

}
