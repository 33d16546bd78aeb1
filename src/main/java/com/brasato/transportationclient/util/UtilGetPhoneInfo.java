/*
 * Reads device identifiers and network details through a context kept from construction. IMEI and
 * IMSI come from the telephony service and come back null whenever reading throws. The IP and MAC
 * methods share one scan that picks the first non-loopback IPv4 address across all interfaces, and
 * the MAC is that interface's hardware address in hex pairs. System version and model come
 * straight from Build.
 */
package com.brasato.transportationclient.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * 手机信息: IMEI, IMSI, Android ID, IP, MAC, 系统版本, 型号.
 * 没有权限或系统不允许读取时返回 null
 */
public class UtilGetPhoneInfo {
    private Context context;

    public UtilGetPhoneInfo(Context context) {
        this.context = context;
    }

    private TelephonyManager getTelephonyManager() {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getStringIMEI() {
        // A SecurityException is thrown when the phone permission is missing. Other runtime
        // errors, such as a null telephony service, also give null.
        try {
            return getTelephonyManager().getDeviceId();
        } catch (SecurityException e) {
            return null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getStringIMSI() {
        try {
            return getTelephonyManager().getSubscriberId();
        } catch (SecurityException e) {
            return null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Android ID; emptyIfNull 为 true 时读不到返回 ""
     */
    @SuppressLint("HardwareIds")
    public String getAndroidId(Context context, boolean emptyIfNull) {
        // Uses the context passed in here rather than the one from the constructor. With
        // emptyIfNull false, a null ID is returned as null.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id == null && emptyIfNull) {
            return "";
        }
        return id;
    }

    /**
     * 第一个非回环的 IPv4 地址
     */
    public String getLocalIpAddress() {
        // null when no interface has a non-loopback IPv4 address or when the scan fails.
        InetAddress address = getLocalInetAddress();
        return address == null ? null : address.getHostAddress();
    }

    /**
     * 本机 IP 所在网卡的 MAC 地址, 如 "aa:bb:cc:dd:ee:ff"
     */
    public String getLocalMacAddressFromIp() {
        try {
            InetAddress address = getLocalInetAddress();
            if (address == null) {
                return null;
            }
            // getByInetAddress finds the interface bound to that address. Either the interface or
            // its hardware address may be null, and both cases give null.
            NetworkInterface ni = NetworkInterface.getByInetAddress(address);
            byte[] mac = ni == null ? null : ni.getHardwareAddress();
            if (mac == null) {
                return null;
            }
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < mac.length; i++) {
                if (i > 0) {
                    sb.append(':');
                }
                // & 0xff turns the signed byte into 0-255 before formatting, so byte -1 prints as
                // ff rather than a sign-extended value.
                sb.append(String.format("%02x", mac[i] & 0xff));
            }
            return sb.toString();
        } catch (SocketException e) {
            return null;
        }
    }

    private InetAddress getLocalInetAddress() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // The first matching address wins, so interface order decides which address is
            // returned.
            while (interfaces != null && interfaces.hasMoreElements()) {
                Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    // Link-local IPv4 addresses also pass, since only loopback and the address
                    // family are checked.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address;
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 系统版本, 如 "10"
     */
    public String getStrSystemType() {
        // Returns the release name users see, such as "10", not the API level number.
        return Build.VERSION.RELEASE;
    }

    /**
     * 手机型号
     */
    public String getStrPhoneModule() {
        return Build.MODEL;
    }
}
