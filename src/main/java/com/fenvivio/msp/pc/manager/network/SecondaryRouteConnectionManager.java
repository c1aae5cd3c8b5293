/*
 * Sends one request to the secondary server on a background thread and hands the reply to a
 * ConnectionListener. modifiedHandleRequest stores the request bytes and starts a worker. The
 * worker waits for the calling thread to block, then opens or reuses the static
 * NetworkUtils.mSecondarySocket, writes the bytes and reads until an end marker appears. Progress,
 * the final text and socket errors all reach the caller through the listener, not through the
 * return value. The socket is shared with any other user of NetworkUtils, and each caught I/O
 * failure resets it so the next call reconnects.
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
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class SecondaryRouteConnectionManager {

    /**
     * Request bytes of the latest call; the worker thread reads them after it starts.
     */
    byte[] m_RequestData;

    private Context mContext;
    private ConnectionListener m_ConnectionListener;
    Thread l_WorkerThread;
    /**
     * Accumulated reply text. It is rebuilt from the whole buffer after each read and is never
     * cleared, so it keeps the last reply between calls on one instance.
     */
    private String m_Response = "";
    /**
     * Set true only on the path where there was no request to send.
     */
    boolean m_Read_Response_Completed = false;
    /**
     * True once a reply contained the final end marker. It stays true until cleared through the
     * setter.
     */
    boolean m_IsFetchCompleted;

    public SecondaryRouteConnectionManager(Context context, ConnectionListener
            f_ConnectionListener) {
        mContext = context;
        m_ConnectionListener = f_ConnectionListener;
        m_IsFetchCompleted = false;
    }

    /**
     * Returns at once with whatever m_Response held when the worker was started, which is empty or
     * the previous reply. The reply to this request arrives later through notifyReadCompleted.
     */
    public String modifiedHandleRequest(byte[] f_RequestData) throws Exception {
        Logger.log(Constants.TIME_OUT + "");
        this.m_RequestData = f_RequestData;
        // Captured so the worker can hold off until this thread is waiting for the reply; see
        // NetworkUtils.awaitCaller.
        final Thread caller = Thread.currentThread();
        l_WorkerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                NetworkUtils.awaitCaller(caller);
                // Logs the labelled secondary address Base64-encoded. If UTF-8 were unsupported,
                // the platform charset is used instead, so the log line is written either way.
                String SERVER_IP_ADD = "Constants.SERVER_IP_ADD " + NetworkUtils
                        .getSecondaryHostIPAddress(mContext);
                try {
                    byte[] encodeGetSrvrIP = SERVER_IP_ADD.getBytes("UTF-8");
                    Logger.log((new String(Base64.encode(encodeGetSrvrIP, Base64.DEFAULT))));
                } catch (UnsupportedEncodingException uee) {
                    byte[] encodeGetSrvrIP = SERVER_IP_ADD.getBytes();
                    Logger.log((new String(Base64.encode(encodeGetSrvrIP, Base64.DEFAULT))));
                }

                // Same logging for the port number.
                String SERVER_PORT = "Constants.SERVER_PORT " + NetworkUtils
                        .getSecondaryHostPortNumber(mContext);
                try {
                    byte[] encodePortBArray = SERVER_PORT.getBytes("UTF-8");
                    Logger.log((new String(Base64.encode(encodePortBArray, Base64.DEFAULT))));
                } catch (UnsupportedEncodingException uee) {
                    byte[] encodePortBArray = SERVER_PORT.getBytes();
                    Logger.log((new String(Base64.encode(encodePortBArray, Base64.DEFAULT))));
                }

                InputStream inputStream = null;
                OutputStream outputStream = null;

                try {
                    // Reuses the shared socket across calls. A new one is opened only when none
                    // exists, it was never bound, or it was closed. It then gets keep-alive and a
                    // read timeout of Constants.TIME_OUT, so a stalled read ends in
                    // SocketTimeoutException.
                    if (NetworkUtils.mSecondarySocket == null || !NetworkUtils.mSecondarySocket
                            .isBound() || NetworkUtils.mSecondarySocket.isClosed()) {
                        NetworkUtils.mSecondarySocket = new Socket(NetworkUtils
                                .getSecondaryHostIPAddress(mContext), NetworkUtils
                                .getSecondaryHostPortNumber(mContext));
                        NetworkUtils.mSecondarySocket.setKeepAlive(true);
                        NetworkUtils.mSecondarySocket.setSoTimeout(Constants.TIME_OUT);
                    }

                    // Null or empty request bytes send nothing. The listener is then told
                    // "Connected" or "Disconnected" from the secondary socket's state.
                    if (m_RequestData != null && !TextUtils.isEmpty(new String(m_RequestData))) {
                        Logger.log(Utils.encodePackets(new String
                                (m_RequestData)));
                        inputStream = NetworkUtils.mSecondarySocket.getInputStream();
                        outputStream = NetworkUtils.mSecondarySocket.getOutputStream();
                        outputStream.write(m_RequestData);
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream
                                (1048576);

                        // Each read takes up to 1 MiB. The accumulator starts at that capacity and
                        // grows if the reply is larger.
                        byte[] buffer = new byte[1048576];
                        int read;
                        while ((read = inputStream.read(buffer)) != -1) {
                            byteArrayOutputStream.write(buffer, 0, read);
                            // Converts the whole accumulated buffer after every read, using the
                            // platform charset, so a marker split across two reads is still found.
                            m_Response = byteArrayOutputStream.toString();

                            // On the final marker the loop stops, and the socket is left open for
                            // the next call.
                            if (m_Response.contains(Constants.TcpHandler
                                    .MAIN_PACKET_END_END)) {
                                m_IsFetchCompleted = true;
                                break;
                            }
                            // Report progress of a partially received multi-packet response
                            if (m_Response.contains("NOP") && m_Response.contains
                                    ("SEQ")) {
                                // Counts the pieces when the reply is split on MAIN_PACKET_END.
                                // split treats that value as a regular expression and drops
                                // trailing empty pieces, so "a<END>b<END>" yields 2.
                                int l_ReceivedPackets = m_Response.split(Constants.TcpHandler
                                        .MAIN_PACKET_END).length;
                                int l_Position = m_Response
                                        .indexOf("NOP");
                                int l_EndPosition = m_Response
                                        .indexOf("SEQ");
                                // Takes the text between NOP and SEQ, skipping NOP plus one
                                // character and the one character before SEQ. In "NOP 12 SEQ", NOP
                                // is at 0 and SEQ at 7, so substring(4, 6) gives "12".
                                String l_PacketCount = m_Response.substring(l_Position + 4,
                                        l_EndPosition - 1);


                                // Reports the expected total and the pieces received so far. This
                                // runs after every read until the end marker arrives, so the
                                // listener can see the same counts more than once.
                                m_ConnectionListener
                                        .onReceivePacket(Integer.parseInt(l_PacketCount),
                                                l_ReceivedPackets);
                            }
                            // Pauses 100 ms between reads; an interrupt here is swallowed and
                            // reading continues.
                            try {
                                Thread.sleep(100);
                            } catch (Exception ex) {
                            }
                        }
                        Logger.log(Utils.encodePackets(m_Response.toString()));
                        // Reached on the end marker or at end of stream. At end of stream the
                        // closed socket is not reused; a reply cut off before the end marker is
                        // handled as a socket failure, and no reply at all is passed on empty.
                        if (!byteArrayOutputStream.toString().contains(Constants.TcpHandler
                                .MAIN_PACKET_END_END)) {
                            NetworkUtils.resetSecondarySocket();
                            if (byteArrayOutputStream.size() > 0) {
                                throw new SocketException("Stream ended before end of response");
                            }
                        }
                        // Delivers the full accumulated text, which is empty when the server
                        // closed without sending anything.
                        m_ConnectionListener.notifyReadCompleted(m_Response.toString());
                    } else {
                        // No request was sent, so only the socket state is reported.
                        m_Read_Response_Completed = true;
                        if (NetworkUtils.mSecondarySocket != null && !NetworkUtils
                                .mSecondarySocket.isClosed()) {
                            m_ConnectionListener.notifyReadCompleted("Connected");
                        } else {
                            m_ConnectionListener.notifyReadCompleted("Disconnected");
                        }
                    }
                } catch (UnknownHostException e) {
                    m_ConnectionListener.notifySocketError(true);
                    NetworkUtils.resetSecondarySocket();
                    Logger.log(e);
                } catch (SocketTimeoutException e) {
                    m_ConnectionListener.notifySocketError(false);
                    NetworkUtils.resetSecondarySocket();
                    Logger.log(e);
                } catch (SocketException e) {
                    m_ConnectionListener.notifySocketError(true);
                    NetworkUtils.resetSecondarySocket();
                    Logger.log(e);
                } catch (IOException e) {
                    m_ConnectionListener.notifySocketError(true);
                    NetworkUtils.resetSecondarySocket();
                    Logger.log(e);
                }
            }
        });
        l_WorkerThread.start();
        return m_Response;
    }

    /**
     * Read by other code to learn whether the end marker arrived; the worker thread writes it.
     */
    public boolean isM_IsFetchCompleted() {
        return m_IsFetchCompleted;
    }

    public void setM_IsFetchCompleted(boolean m_IsFetchCompleted) {
        this.m_IsFetchCompleted = m_IsFetchCompleted;
    }

    /**
     * Socket.isConnected stays true after close once a connection was made. A closed socket
     * therefore counts as connected until resetSecondarySocket has nulled the field.
     */
    public static boolean isSocketConnected() {

        if (NetworkUtils.mSecondarySocket != null)
            return NetworkUtils.mSecondarySocket.isConnected();
        return false;

    }

}
