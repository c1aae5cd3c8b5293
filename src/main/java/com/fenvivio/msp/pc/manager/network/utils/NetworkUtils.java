/*
 * Holds the app's static sockets and picks server addresses for the current environment. Each
 * reset method closes one socket and clears its field, so the next user opens a fresh one. The
 * host, port and mobile-number getters read AppPreferences on every call. A UAT setting wins over
 * SIT; UAT address and port come from stored preferences, and otherwise fixed values are returned.
 * awaitCaller lets a worker thread hold back its reply until the requesting thread blocks.
 */
package com.fenvivio.msp.pc.manager.network.utils;

import android.content.Context;

import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.logs.Logger;

import java.net.Socket;

public class NetworkUtils {
    /**
     * Static fields shared by every connection manager, one per route, so all readers and writers
     * act on the same socket.
     */
    public static Socket m_Socket, m_SocketRegistration, mPrimarySocket, mSecondarySocket;

    /**
     * Holds a request's worker thread until the task that sent the request waits for its reply
     * (at most a second). A task waits only after the request call has returned, so a reply
     * delivered before that would notify nobody and leave the task waiting for good.
     */
    public static void awaitCaller(Thread caller) {
        // Makes at most 200 checks 5 ms apart, about one second. It returns early once the caller
        // is WAITING or TIMED_WAITING, and at once if this worker is interrupted.
        for (int i = 0; i < 200 && caller.getState() != Thread.State.WAITING
                && caller.getState() != Thread.State.TIMED_WAITING; i++) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    public static void resetBusinessSocket() {
        if (m_Socket != null) {
            try {
                m_Socket.close();
                // Reached only when close did not throw. On an exception the old socket stays in
                // the field; the same holds for the other two reset methods.
                m_Socket = null;
            } catch (Exception e) {
                Logger.log(e);
            }
        }
    }

    public static void resetPrimarySocket() {
        if (mPrimarySocket != null) {
            try {
                mPrimarySocket.close();
                mPrimarySocket = null;
            } catch (Exception e) {
                Logger.log(e);
            }
        }
    }

    public static void resetSecondarySocket() {
        if (mSecondarySocket != null) {
            try {
                mSecondarySocket.close();
                mSecondarySocket = null;
            } catch (Exception e) {
                Logger.log(e);
            }
        }
    }

    public static String getPrimaryHostIPAddress(Context context) {
        AppPreferences appPreferences = new AppPreferences(context);
        // UAT is checked first, so when both flags are set the manually entered UAT address is
        // used.
        if (appPreferences.getIsUATConnected()) {
            return appPreferences.getManualUatPrimaryServerIP();
        } else if (appPreferences.getIsSITConnected()) {
            return "sit-host.example";
        } else {
            return "primary-host.example";
        }
    }

    public static int getPrimaryHostPortNumber(Context context) {
        AppPreferences appPreferences = new AppPreferences(context);
        // Uses the same environment order as the address getter, so host and port always come from
        // the same environment.
        if (appPreferences.getIsUATConnected()) {
            return appPreferences.getManualUatPrimaryServerPort();
        } else if (appPreferences.getIsSITConnected()) {
            return 40010;
        } else {
            return 40290;
        }
    }

    public static String getHostMobileNumber(Context context) {
        AppPreferences appPreferences = new AppPreferences(context);
        if (appPreferences.getIsUATConnected()) {
            return "5550100001";
        } else if (appPreferences.getIsSITConnected()) {
            return "5550100002";
        } else {
            return "5550100003";
        }
    }

    /**
     * Mirrors the primary getter but reads the secondary UAT preferences.
     */
    public static String getSecondaryHostIPAddress(Context context) {
        AppPreferences appPreferences = new AppPreferences(context);
        if (appPreferences.getIsUATConnected()) {
            return appPreferences.getManualUatSecondaryServerIP();
        } else if (appPreferences.getIsSITConnected()) {
            return "sit-host.example";
        } else {
            return "secondary-host.example";
        }
    }

    public static int getSecondaryHostPortNumber(Context context) {
        AppPreferences appPreferences = new AppPreferences(context);
        if (appPreferences.getIsUATConnected()) {
            return appPreferences.getManualUatSecondaryServerPort();
        } else if (appPreferences.getIsSITConnected()) {
            return 40010;
        } else {
            return 40290;
        }
    }
}
