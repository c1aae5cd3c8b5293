// Part of the stand-in for the app's servers (see StandInServer), for runs and tests on this
// machine only: reads and writes the TCP packet format the app speaks.
package stubs.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The TCP packet format the app speaks (utils/Constants.TcpHandler): fields "KEYµvalue" each
 * ended by 'ß', a packet ended by '÷', the whole request or reply ended by '°', all in UTF-8.
 * Inside a value, '±' separates the sub-values of one record and '²' separates records.
 */
final class Wire {

    static final String FIELD_END = "\u00DF";
    static final String VALUE_SEP = "\u00B5";
    static final String SUB = "\u00B1";
    static final String REC = "\u00B2";
    static final String PACKET_END = "\u00F7";
    static final String END = "\u00B0";

    private Wire() {
    }

    /**
     * Reads one request from the stream: every byte up to and including the end marker '°'
     * (C2 B0 in UTF-8). Bytes read past the marker stay in {@code pending} for the next call.
     * Returns null when the stream ends before a whole request arrived.
     */
    static String readRequest(InputStream in, ByteArrayOutputStream pending) throws IOException {
        byte[] buffer = new byte[64 * 1024];
        while (true) {
            byte[] data = pending.toByteArray();
            for (int i = 0; i + 1 < data.length; i++) {
                if ((data[i] & 0xFF) == 0xC2 && (data[i + 1] & 0xFF) == 0xB0) {
                    pending.reset();
                    pending.write(data, i + 2, data.length - i - 2);
                    return new String(data, 0, i + 2, StandardCharsets.UTF_8);
                }
            }
            int count = in.read(buffer);
            if (count == -1) {
                return null;
            }
            pending.write(buffer, 0, count);
        }
    }

    /**
     * Splits a request into its fields, keyed by name in the order sent. A key sent twice keeps
     * its first value. A field without a value separator is kept with an empty value.
     */
    static Map<String, String> parse(String request) {
        Map<String, String> fields = new LinkedHashMap<>();
        String text = request;
        int end = text.indexOf(END);
        if (end >= 0) {
            text = text.substring(0, end);
        }
        int packetEnd = text.indexOf(PACKET_END);
        if (packetEnd >= 0) {
            text = text.substring(0, packetEnd);
        }
        for (String field : text.split(FIELD_END)) {
            int at = field.indexOf(VALUE_SEP);
            String key = (at < 0 ? field : field.substring(0, at)).trim();
            if (!key.isEmpty()) {
                fields.putIfAbsent(key, at < 0 ? "" : field.substring(at + VALUE_SEP.length()));
            }
        }
        return fields;
    }

    /**
     * Makes a value safe for the wire: never empty (the app's decoders need a value after the
     * separator) and free of the field and packet markers.
     */
    static String clean(Object value) {
        String text = value == null ? "" : String.valueOf(value);
        text = text.replace(FIELD_END, " ").replace(VALUE_SEP, " ").replace(PACKET_END, " ")
                .replace(END, " ");
        return text.isEmpty() ? " " : text;
    }

    /** Joins sub-values of one record with '±'; each part is cleaned and kept non-empty. */
    static String sub(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                builder.append(SUB);
            }
            builder.append(clean(parts[i]).replace(SUB, " ").replace(REC, " "));
        }
        return builder.toString();
    }

    /** Joins records with '²'; an empty list gives a single space. */
    static String rec(Collection<String> records) {
        return records.isEmpty() ? " " : String.join(REC, records);
    }

    /** Turns the readable data-file notation ('^' for '±', '~' for '²') into wire text. */
    static String fromData(String text) {
        return text.replace('^', SUB.charAt(0)).replace('~', REC.charAt(0));
    }

    /** Formats a quantity without a trailing ".0" for whole numbers. */
    static String num(double value) {
        if (value == Math.rint(value) && Math.abs(value) < 1e15) {
            return String.valueOf((long) value);
        }
        return String.valueOf(Math.round(value * 1000) / 1000.0);
    }

    /** Reads a number sent by the app; blank or malformed text gives 0. */
    static double toDouble(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** A reply: one or more packets, written in order and closed by one end marker. */
    static final class Reply {
        private final List<Packet> mPackets = new ArrayList<>();

        /** Adds a packet with the given transaction code as its first field. */
        Packet packet(int tc) {
            Packet packet = new Packet(tc);
            mPackets.add(packet);
            return packet;
        }

        /** Adds a one-packet reply "TCµcodeßSTATUSµmessage". */
        static Reply status(int tc, String message) {
            Reply reply = new Reply();
            reply.packet(tc).f("STATUS", message);
            return reply;
        }

        int size() {
            return mPackets.size();
        }

        /** The reply as the app reads it. */
        String text() {
            StringBuilder builder = new StringBuilder();
            for (Packet packet : mPackets) {
                builder.append(packet.mText).append(PACKET_END);
            }
            return builder.append(END).toString();
        }
    }

    /** One packet of a reply, built field by field. */
    static final class Packet {
        private final StringBuilder mText = new StringBuilder();

        Packet(int tc) {
            raw("TC", String.valueOf(tc));
        }

        /** Adds a field whose value is cleaned (never empty, no markers). */
        Packet f(String key, Object value) {
            return raw(key, clean(value));
        }

        /** Adds a field as given; for values that must hold a second value separator. */
        Packet raw(String key, String value) {
            mText.append(key).append(VALUE_SEP).append(value).append(FIELD_END);
            return this;
        }
    }
}
