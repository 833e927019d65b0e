/*
 * Answers two questions about the device's network. isNetworkConnected asks the
 * ConnectivityManager whether there is an active network and whether it is connected.
 * getLocalIpAddress walks the network interfaces for an IPv4 address that is not loopback.
 */
package com.nd.sdp.star.wallet.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * The device's network: whether it is connected, and its address.
 */
public class NetworkUtil {

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network both count as not connected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Same answer as isNetworkConnected.
     */
    public static boolean checkNetWorkState(Context context) {
        return isNetworkConnected(context);
    }

    /**
     * The first IPv4 address of the device that is not the loopback one, else 127.0.0.1.
     */
    public static String getLocalIpAddress(Context context) {
        try {
            // getNetworkInterfaces can return null when no interface is found; Collections.list
            // then throws NullPointerException, which is caught below.
            for (NetworkInterface face : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(face.getInetAddresses())) {
                    // IPv6 addresses are skipped, and the first match in interface order is
                    // returned.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            LogUtil.d("NetworkUtil", String.valueOf(e));
        }
        // Reached when no address matched or the lookup failed.
        return "127.0.0.1";
    }
}
