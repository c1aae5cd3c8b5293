/*
 * Sends one request over a socket shared through NetworkUtils.m_Socket and hands the reply to a
 * ConnectionListener from a background thread. modifiedHandleRequest stores the request and starts
 * a worker. When no usable socket exists, the worker opens one to the business server IP and port
 * from AppPreferences. It then writes the bytes, reads until the end marker and calls
 * notifyReadCompleted. Failures instead reset the business socket and call notifySocketError. The
 * socket field is static, so every instance reuses the same connection while it stays open.
 */
package com.fenvivio.msp.pc.manager.network;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.listeners.ConnectionListener;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.network.utils.NetworkUtils;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * Class manages the Socket connections.
 */
public class ConnectionManager {

    private Context mContext;
    private ConnectionListener m_ConnectionListener;
    /**
     * Never assigned in this class, so modifiedHandleRequest always returns the empty string; the
     * reply reaches the caller only through the listener.
     */
    private String m_Response = "";
    /**
     * Read by the worker thread when it runs, not when it is started, so a later call on the same
     * instance overwrites it.
     */
    byte[] m_RequestData;
    Thread l_WorkerThread;
    /**
     * Starts false and changes only through setM_IsFetchCompleted; the read path does not set it.
     */
    boolean m_IsFetchCompleted;
    /**
     * Set to true only on the connection-check path, when the request is null or empty.
     */
    boolean m_Read_Response_Completed = false;
    /**
     * 102400 bytes: both the initial capacity of the reply buffer and the most that one read call
     * returns.
     */
    private final int BUFFER = 100 * 1024;
    /**
     * Read on the worker thread for the server IP and port each time a request runs.
     */
    private AppPreferences preferences;

    public ConnectionManager(Context context, ConnectionListener f_ConnectionListener) {

        mContext = context;
        m_ConnectionListener = f_ConnectionListener;
        m_IsFetchCompleted = false;
        preferences = new AppPreferences(context);
    }

    /**
     * Function is used to connect to the socket and actions that can be
     * performed by the socket like Login, Sync etc.,
     * 
     * @param f_RequestData
     *            Request Data.
     * @return Response.
     * @throws Exception
     */

    public String modifiedHandleRequest(byte[] f_RequestData) throws Exception {

        Logger.log("" + Constants.TIME_OUT);
        m_RequestData = f_RequestData;
        // Captured so the worker can pass the calling thread to NetworkUtils.awaitCaller before it
        // logs anything or touches the socket.
        final Thread caller = Thread.currentThread();
        l_WorkerThread = new Thread(new Runnable() {

            @Override
            public void run() {
                NetworkUtils.awaitCaller(caller);

                // The label is a fixed literal, not the constant's value, and the whole line is
                // logged Base64-encoded.
                String ip = "Constants.SERVER_IP_ADD "
                        + preferences.getBusinessServerIP();

                try {
                    Logger.log(new String(Base64.encode(
                            ip.getBytes("UTF-8"), Base64.DEFAULT)));
                } catch (UnsupportedEncodingException e2) {
                    // Falls back to the platform default charset if UTF-8 is unsupported.
                    Logger.log(new String(Base64.encode(ip
                            .getBytes(), Base64.DEFAULT)));
                }

                // The port is logged under the same label as the IP.
                ip = "Constants.SERVER_IP_ADD " + preferences.getBusinessServerPort();

                try {
                    Logger.log(new String(Base64.encode(
                            ip.getBytes("UTF-8"), Base64.DEFAULT)));
                } catch (UnsupportedEncodingException e2) {
                    Logger.log(new String(Base64.encode(ip
                            .getBytes(), Base64.DEFAULT)));
                }

                try {

                    // A new socket is made only when none exists, it is unbound or it was closed;
                    // otherwise the open connection is reused across requests and instances.
                    if (NetworkUtils.m_Socket == null || !NetworkUtils.m_Socket.isBound()
                            || NetworkUtils.m_Socket.isClosed()) {
                        NetworkUtils.m_Socket = new Socket(preferences.getBusinessServerIP(), preferences.getBusinessServerPort());
                        NetworkUtils.m_Socket.setKeepAlive(true);
                        // Any single read that blocks longer than Constants.TIME_OUT milliseconds
                        // throws SocketTimeoutException, the one failure reported with
                        // notifySocketError(false).
                        NetworkUtils.m_Socket.setSoTimeout(Constants.TIME_OUT);

                    }

                    // A null request, or bytes that decode to an empty string, is treated as a
                    // connection check rather than a send.
                    if (m_RequestData != null
                            && !TextUtils.isEmpty(new String(m_RequestData))) {

                        Logger.log(Utils.encodePackets(new String(m_RequestData)));

                        InputStream input = NetworkUtils.m_Socket.getInputStream();
                        // The request bytes are sent unchanged, without any framing added here.
                        NetworkUtils.m_Socket.getOutputStream().write(m_RequestData);
                        ByteArrayOutputStream byteOutput = new ByteArrayOutputStream(
                                BUFFER);
                        byte buffer[] = new byte[BUFFER];
                        // Reads until the reply holds MAIN_PACKET_END_END; a 250 KiB reply needs
                        // at least three reads of up to 100 KiB each.
                        do {
                            int count = input.read(buffer);
                            if (count == -1) {
                                // A reply cut off before its end marker is a failed read.
                                if (byteOutput.size() > 0) {
                                    throw new IOException("Connection closed before end of reply");
                                }
                                break;
                            }
                            byteOutput.write(buffer, 0, count);
                            // The whole accumulated reply is decoded and searched again after
                            // every read, so a marker split across two reads is still found.
                            boolean isContains = new WeakReference<String>(
                                    byteOutput.toString()).get()
                                    .contains(Constants.TcpHandler.MAIN_PACKET_END_END);

                            if (isContains) {
                                break;
                            }
                        } while (true);

                        String response = byteOutput.toString();
                        // A stream that ends before any data arrives reaches here empty. The
                        // resulting IOException makes the listener get notifySocketError(true) and
                        // resets the socket.
                        if (TextUtils.isEmpty(response.trim())) {
                            throw new IOException("Empty response");
                        }

                        Logger.log(Utils.encodePackets(response));

                        // Times the listener's handling of the reply; integer division logs 1999
                        // ms as 1 second.
                        long st = System.currentTimeMillis();
                        Logger.log("Start : " + st);

                        m_ConnectionListener.notifyReadCompleted(response);
                        long et = System.currentTimeMillis();
                        Logger.log("End : " + et);
                        long t = (et - st) / 1000;
                        Logger.log("Total Time (sec): " + t);

                    } else {
                        m_Read_Response_Completed = true;
                        // The socket was just opened or reused above, so this reports Disconnected
                        // only if it has been closed.
                        if (NetworkUtils.m_Socket != null
                                && !NetworkUtils.m_Socket.isClosed()) {
                            m_ConnectionListener.notifyReadCompleted("Connected");
                            return;
                        }

                        m_ConnectionListener.notifyReadCompleted("Disconnected");
                        return;

                    }
                } catch (UnknownHostException e) {
                    m_ConnectionListener.notifySocketError(true);
                    NetworkUtils.resetBusinessSocket();
                    Logger.log(e);
                } catch (SocketTimeoutException e) {
                    m_ConnectionListener.notifySocketError(false);
                    NetworkUtils.resetBusinessSocket();
                    Logger.log(e);
                } catch (SocketException e) {
                    m_ConnectionListener.notifySocketError(true);
                    NetworkUtils.resetBusinessSocket();
                    Logger.log(e);
                } catch (IOException e) {
                    m_ConnectionListener.notifySocketError(true);
                    NetworkUtils.resetBusinessSocket();
                    Logger.log(e);
                }
            }
        });

        // The method returns right after starting the worker and does not wait for the reply.
        l_WorkerThread.start();

        return m_Response;
    }

    public boolean isM_IsFetchCompleted() {
        return m_IsFetchCompleted;
    }

    public void setM_IsFetchCompleted(boolean m_IsFetchCompleted) {
        this.m_IsFetchCompleted = m_IsFetchCompleted;
    }

    /**
     * Function is used to check whether the socket connected or not.
     * 
     * @return true if the business socket is connected.
     */

    public static boolean isSocketConnected() {

        // A null socket gives false; Socket.isConnected stays true after a connected socket is
        // closed, so a closed connection still reports true.
        return NetworkUtils.m_Socket != null ? NetworkUtils.m_Socket.isConnected() : false;

    }

}
