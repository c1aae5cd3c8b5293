/*
 * Sends one request over a TCP socket held in CommonUtils.m_Socket, which every instance shares,
 * and hands the reply back through a ConnectionListener. modifiedHandleRequest starts a worker
 * thread that opens the socket if needed, writes the bytes and reads until the end-of-response
 * marker, reporting packet progress along the way. A null request only checks the connection.
 * Replies, status and errors arrive through listener callbacks on that worker thread, and an I/O
 * failure closes and clears the shared socket so the next call reconnects.
 */
package example.neml.com.errorloggingmanager.networkmanager;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import example.neml.com.errorloggingmanager.interfaces.ConnectionListener;
import example.neml.com.errorloggingmanager.utils.CommonUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class IssueReportConnectionManager {
    private Context mContext;
    private ConnectionListener m_ConnectionListener;
    byte[] m_RequestData;
    /**
     * Overwritten on each call without waiting for the previous thread, and m_RequestData and
     * m_Response are shared by every thread started from this instance.
     */
    Thread l_WorkerThread;
    /**
     * Set to true only when the end-of-response marker arrives. It stays true across later calls
     * until setM_IsFetchCompleted clears it.
     */
    boolean m_IsFetchCompleted;
    /**
     * Set only on the connection-check path, where the request is null.
     */
    boolean m_Read_Response_Completed = false;
    /**
     * Starts empty and holds the whole reply decoded so far. It is rebuilt from all received bytes
     * after each read.
     */
    private String m_Response = "";

    /**
     * The listener passed as f_LoginListener gets every callback from the worker thread. The
     * Context is used only to look up the report server's host and port.
     */
    public IssueReportConnectionManager(Context f_Context, ConnectionListener f_LoginListener) {
        mContext = f_Context;
        m_ConnectionListener = f_LoginListener;
        m_IsFetchCompleted = false;
    }

    /**
     * Reports whether the shared socket has ever connected. Socket.isConnected keeps returning
     * true after close, and resetBusinessSocket nulls the field after closing it.
     */
    public static boolean isSocketConnected() {
        if (CommonUtils.m_Socket != null)
            return CommonUtils.m_Socket.isConnected();
        else
            return false;
    }

    /**
     * Returns right after starting the worker, so the String returned is whatever m_Response held
     * before that thread ran, which is empty on a new instance. The actual reply comes through
     * notifyReadCompleted. The request array is kept by reference in m_RequestData.
     */
    public String modifiedHandleRequest(byte[] f_RequestData) throws Exception {

        Log.i(CommonUtils.TAG, "modifiedHandleRequest: 30000");
        m_RequestData = f_RequestData;

        l_WorkerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                String l_Encrypted_Server_IP = null, l_Encrypted_Server_PORT = null;

                try {
                    // Base64 forms of the labelled host and port, used only by the two log lines
                    // below. The fallback uses the platform default charset.
                    l_Encrypted_Server_IP = new String(Base64.encode(("SERVER_IP_ADD" + CommonUtils.getIssueReportHostIPAddress(mContext)).getBytes("UTF-8"), Base64.DEFAULT));
                } catch (UnsupportedEncodingException e) {
                    l_Encrypted_Server_IP = new String(Base64.encode(("SERVER_IP_ADD" + CommonUtils.getIssueReportHostIPAddress(mContext)).getBytes(), Base64.DEFAULT));
                }
                try {
                    l_Encrypted_Server_PORT = new String(Base64.encode(("SERVER_PORT" + CommonUtils.getIssueReportHostPortNumber(mContext)).getBytes("UTF-8"), Base64.DEFAULT));
                } catch (UnsupportedEncodingException e) {
                    l_Encrypted_Server_PORT = new String(Base64.encode(("SERVER_PORT" + CommonUtils.getIssueReportHostPortNumber(mContext)).getBytes(), Base64.DEFAULT));

                }

                Log.i(CommonUtils.TAG, "run: " + l_Encrypted_Server_IP);
                Log.i(CommonUtils.TAG, "run: " + l_Encrypted_Server_PORT);

                try {

                    // Reopens the shared socket when it is missing, unbound or closed; otherwise
                    // the connection left by an earlier request is reused. The timeout makes each
                    // blocking read fail with SocketTimeoutException after TIME_OUT milliseconds
                    // without data.
                    if (CommonUtils.m_Socket == null || !CommonUtils.m_Socket.isBound() || (CommonUtils.m_Socket.isClosed())) {


                        CommonUtils.m_Socket = new Socket(CommonUtils.getIssueReportHostIPAddress(mContext), CommonUtils.getIssueReportHostPortNumber(mContext));
                        CommonUtils.m_Socket.setKeepAlive(true);
                        CommonUtils.m_Socket.setSoTimeout(CommonUtils.ServerConfig.TIME_OUT);


                    }
                    // A null request acts as a connection check: nothing is sent, and CONNECTED or
                    // DISCONNECTED goes to the same notifyReadCompleted callback that carries
                    // replies.
                    if (m_RequestData == null) {

                        m_Read_Response_Completed = true;
                        if (CommonUtils.m_Socket == null || CommonUtils.m_Socket.isClosed())
                            m_ConnectionListener.notifyReadCompleted(CommonUtils.ConnectionStatus.DISCONNECTED);
                        else
                            m_ConnectionListener.notifyReadCompleted(CommonUtils.ConnectionStatus.CONNECTED);
                        return;
                    } else {
                        //as we r using same socket

                        Log.i(CommonUtils.TAG, "run: Before send" + CommonUtils.encodePackets(new String(m_RequestData)));

                        InputStream inputStream = CommonUtils.m_Socket.getInputStream();
                        // Each read uses a 1 MiB chunk buffer. The accumulator starts with the
                        // same capacity and grows past it if needed.
                        byte[] buffer = new byte[1024 * 1024];
                        OutputStream outputStream = CommonUtils.m_Socket.getOutputStream();
                        outputStream.write(m_RequestData);
                        int tempLenCheck;
                        ByteArrayOutputStream l_Resp_Bytes = new ByteArrayOutputStream(buffer.length);
                        // Reads until the end-of-response marker appears or the server closes the
                        // stream with -1. Each pass re-decodes every byte received so far with the
                        // default charset, so a marker split across two reads is still found on
                        // the next pass.
                        while ((tempLenCheck = inputStream.read(buffer)) != -1) {
                            l_Resp_Bytes.write(buffer, 0, tempLenCheck);
                            m_Response = l_Resp_Bytes.toString();
                            if (m_Response.contains(CommonUtils.TcpHandler.MAIN_PACKET_END_END)) {
                                m_IsFetchCompleted = true;
                                break;
                            }
                            // The sequence is the text from one character after NOP up to one
                            // character before SEQ, and it must parse as an int. For example, in
                            // NOP=7;SEQ, NOP sits at 0, so the start is 0+3+1=4; SEQ sits at 6, so
                            // the end is 5, which gives 7. packetSize counts the pieces left after
                            // splitting on MAIN_PACKET_END, with trailing empty pieces dropped.
                            if (m_Response.contains("NOP") && m_Response.contains("SEQ")) {
                                int packetSize = m_Response.split(CommonUtils.TcpHandler.MAIN_PACKET_END).length;
                                int l_NOP_Position = m_Response.indexOf("NOP");
                                int l_SEQ_Position = m_Response.indexOf("SEQ");
                                String l_Packet_Sequence = m_Response.substring(l_NOP_Position + (("NOP").length() + 1), l_SEQ_Position - 1);
                                m_ConnectionListener.onReceivePacket(Integer.parseInt(l_Packet_Sequence), packetSize);
                            }
                            try {
                                // Pauses 100 ms between reads. An interrupt is ignored and the
                                // loop carries on.
                                Thread.sleep(100);
                            } catch (Exception e) {

                            }
                        }

                        Log.i(CommonUtils.TAG, "run: after resp" + CommonUtils.encodePackets(m_Response));
                        // Also reached when the stream ends without the marker. In that case
                        // m_IsFetchCompleted stays false.
                        m_ConnectionListener.notifyReadCompleted(m_Response.toString());

                    }
                } catch (UnknownHostException e) {
                    // The subclasses must be caught before IOException, which Java enforces. Only
                    // a read timeout passes false to notifySocketError. Each branch closes and
                    // clears the shared socket.
                    m_ConnectionListener.notifySocketError(true);
                    CommonUtils.resetBusinessSocket();
                    Log.e(CommonUtils.TAG, "run: ", e);
                } catch (SocketTimeoutException e) {
                    m_ConnectionListener.notifySocketError(false);
                    CommonUtils.resetBusinessSocket();
                    e.printStackTrace();
                    Log.e(CommonUtils.TAG, "run: ", e);
                } catch (SocketException e) {
                    m_ConnectionListener.notifySocketError(true);
                    CommonUtils.resetBusinessSocket();
                    e.printStackTrace();
                    Log.e(CommonUtils.TAG, "run: ", e);
                } catch (IOException e) {
                    m_ConnectionListener.notifySocketError(true);
                    CommonUtils.resetBusinessSocket();
                    e.printStackTrace();
                    Log.e(CommonUtils.TAG, "run: ", e);
                }
            }
        });

        l_WorkerThread.start();

        return m_Response;
    }

    public boolean isM_IsFetchCompleted() {
        return m_IsFetchCompleted;
    }

    /**
     * Nothing in this class sets the flag back to false after construction except this setter.
     */
    public void setM_IsFetchCompleted(boolean m_IsFetchCompleted) {
        this.m_IsFetchCompleted = m_IsFetchCompleted;
    }
}
