/*
 * Sends one request over the primary-route socket held in NetworkUtils.mPrimarySocket and delivers
 * the reply to a ConnectionListener from a background thread. The host and port come from
 * NetworkUtils for the stored context. The socket is opened only when none is usable and is
 * otherwise reused. Once the reply carries NOP and SEQ fields, the worker reports progress through
 * onReceivePacket while it reads, pausing 100 ms between reads and keeping the growing reply in
 * m_Response. The end marker completes the read and sets m_IsFetchCompleted. Failures reset the
 * primary socket and call notifySocketError.
 */
package com.fenvivio.msp.pc.manager.network;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.fenvivio.msp.pc.listeners.ConnectionListener;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.network.utils.NetworkUtils;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * Class manages the Socket connections.
 */
public class PrimaryRouteConnectionManager {

    /**
     * Passed to NetworkUtils to look up the primary host address and port.
     */
    private Context mContext;
    private ConnectionListener m_ConnectionListener;
    /**
     * Overwritten with the whole accumulated reply after every read, so it holds partial text
     * while a read is still in progress.
     */
    private String m_Response = "";
    byte[] m_RequestData;
    Thread l_WorkerThread;
    /**
     * Set true by the worker when the end marker arrives; it goes back to false only through the
     * setter.
     */
    boolean m_IsFetchCompleted;
    /**
     * Set to true only on the connection-check path.
     */
    boolean m_Read_Response_Completed = false;

    public PrimaryRouteConnectionManager(Context context, ConnectionListener f_ConnectionListener) {

        mContext = context;
        m_ConnectionListener = f_ConnectionListener;
        m_IsFetchCompleted = false;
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

                // The label is a literal, and the address is looked up here and again when the
                // socket is opened.
                String ip = "SERVER_IP_ADD " + NetworkUtils.getPrimaryHostIPAddress(mContext);

                try {
                    Logger.log(new String(Base64.encode(
                            ip.getBytes("UTF-8"), Base64.DEFAULT)));
                } catch (UnsupportedEncodingException e2) {
                    // Falls back to the platform default charset if UTF-8 is unsupported.
                    Logger.log(new String(Base64.encode(ip
                            .getBytes(), Base64.DEFAULT)));
                }

                ip = "SERVER_PORT " + NetworkUtils.getPrimaryHostPortNumber(mContext);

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
                    if (NetworkUtils.mPrimarySocket == null || !NetworkUtils.mPrimarySocket.isBound()
                            || NetworkUtils.mPrimarySocket.isClosed()) {
                        NetworkUtils.mPrimarySocket = new Socket(NetworkUtils.getPrimaryHostIPAddress(mContext),
                                NetworkUtils.getPrimaryHostPortNumber(mContext));
                        NetworkUtils.mPrimarySocket.setKeepAlive(true);
                        // A read that blocks longer than Constants.TIME_OUT milliseconds throws
                        // SocketTimeoutException, the one failure reported with
                        // notifySocketError(false).
                        NetworkUtils.mPrimarySocket.setSoTimeout(Constants.TIME_OUT);

                    }

                    // A null request, or bytes that decode to an empty string, is treated as a
                    // connection check rather than a send.
                    if (m_RequestData != null
                            && !TextUtils.isEmpty(new String(m_RequestData))) {

                        Logger.log(Utils.encodePackets((new String(m_RequestData))));

                        InputStream input = NetworkUtils.mPrimarySocket.getInputStream();
                        NetworkUtils.mPrimarySocket.getOutputStream().write(m_RequestData);
                        // 1 MiB (1048576 bytes) is used both as the initial capacity and as the
                        // most one read returns.
                        ByteArrayOutputStream byteOutput = new ByteArrayOutputStream(
                                1024 * 1024);
                        byte buffer[] = new byte[1024 * 1024];
                        do {
                            int count = input.read(buffer);

                            if (count == -1) {
                                // The closed socket is not reused. A reply cut off before its end
                                // marker is a failed read; a connection closed with no reply at
                                // all passes on the empty reply.
                                NetworkUtils.resetPrimarySocket();
                                if (byteOutput.size() > 0) {
                                    throw new IOException("Connection closed before end of reply");
                                }
                                break;
                            }
                            byteOutput.write(buffer, 0, count);
                            // Decoded from all bytes received so far, so a marker split across two
                            // reads is still found.
                            m_Response = byteOutput.toString();
                            boolean isContains = m_Response.contains(Constants.TcpHandler.MAIN_PACKET_END_END);

                            if (isContains) {
                                m_IsFetchCompleted = true;
                                break;
                            } else if (m_Response.contains("NOP") && m_Response.contains("SEQ")) {
                                // Report progress: packet count between "NOP" and "SEQ", and packets received so far
                                int len = m_Response.split(Constants.TcpHandler.MAIN_PACKET_END).length;
                                int nop = m_Response.indexOf("NOP");
                                int seq = m_Response.indexOf("SEQ");
                                // Example: for a reply holding "NOP 12 SEQ", nop is 0 and seq is
                                // 7, so substring(4, 6) yields "12", skipping one separator
                                // character on each side.
                                String packetCount = m_Response.substring(nop + 4, seq - 1);
                                // Both numbers are recomputed from the full reply on every read
                                // after NOP and SEQ appear, so the same packet count can be sent
                                // many times. len comes from split, which treats MAIN_PACKET_END
                                // as a regular expression and drops trailing empty pieces.
                                m_ConnectionListener.onReceivePacket(Integer.parseInt(packetCount), len);
                            }

                            try {
                                long timer = 100;
                                // sleep is static, so this pauses the worker itself for 100 ms
                                // after each read that lacks the end marker; an interruption is
                                // ignored and reading continues.
                                l_WorkerThread.sleep(timer);
                            } catch (Exception ignored) {
                            }

                        } while (true);

                        // There is no blank-response check here. If the stream ends before any
                        // data, the empty reply is passed on.
                        Logger.log(Utils.encodePackets(m_Response.toString()));

                        // Receives the text that ended the loop: the full reply with its end
                        // marker, or the empty reply described above.
                        m_ConnectionListener.notifyReadCompleted(m_Response.toString());
                    } else {

                        m_Read_Response_Completed = true;

                        // The socket was just opened or reused above, so this reports Disconnected
                        // only if it has been closed.
                        if (NetworkUtils.mPrimarySocket != null
                                && !NetworkUtils.mPrimarySocket.isClosed()) {
                            m_ConnectionListener.notifyReadCompleted("Connected");
                            return;
                        }

                        m_ConnectionListener.notifyReadCompleted("Disconnected");
                        return;
                    }
                } catch (UnknownHostException e) {
                    m_ConnectionListener.notifySocketError(true);
                    NetworkUtils.resetPrimarySocket();
                    Logger.log(e);
                } catch (SocketTimeoutException e) {
                    // SocketTimeoutException is caught before IOException, which it extends, and
                    // is the only failure that passes false.
                    m_ConnectionListener.notifySocketError(false);
                    NetworkUtils.resetPrimarySocket();
                    Logger.log(e);
                } catch (SocketException e) {
                    m_ConnectionListener.notifySocketError(true);
                    NetworkUtils.resetPrimarySocket();
                    Logger.log(e);
                } catch (IOException e) {
                    m_ConnectionListener.notifySocketError(true);
                    NetworkUtils.resetPrimarySocket();
                    Logger.log(e);
                }
            }
        });

        l_WorkerThread.start();

        // Returns at once with whatever m_Response holds at that moment; the method does not wait
        // for the worker, and the reply arrives through notifyReadCompleted.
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
     * @return true if the primary socket is connected.
     */

    public static boolean isSocketConnected() {

        // A null socket gives false; Socket.isConnected stays true after a connected socket is
        // closed, so a closed connection still reports true.
        return NetworkUtils.mPrimarySocket != null ? NetworkUtils.mPrimarySocket.isConnected() : false;

    }

}
