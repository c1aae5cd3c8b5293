/*
 * Builds lot identifiers of the form prefix-shortCode. The prefix joins a weekday letter, the last
 * digit of the year, a zero-padded week number and the instance ID from AppPreferences. The short
 * code is the successor of the last stored code, advanced like an odometer whose positions step
 * through the CharacterHolder cycle and whose width grows from one to four symbols. generateLotID
 * and generateLotRefId differ only in which stored last code they advance. Reaching ZZZZ raises
 * LotLimitException.
 */
package com.fenvivio.msp.pc.algorithm;

import android.content.Context;
import android.text.TextUtils;

import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.exceptions.LotLimitException;

import java.io.Serializable;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LotShortCodeGerenater implements Serializable {
    private static final long serialVersionUID = 3508046931314343211L;
    /**
     * Every generateLotID or generateLotRefId call replaces this with an AppPreferences built from
     * its own context.
     */
    private static AppPreferences preferences;

    /**
     * These are the short-code widths that generateNewLotShortCode handles; a code of any other
     * length matches no case in its switch.
     */
    private interface Category {
        int LENGHT_1 = 1;
        int LENGHT_2 = 2;
        int LENGHT_3 = 3;
        int LENGHT_4 = 4;
    }

    /**
     * Returns a two-element array: index 0 holds the full lot ID and index 1 the short code alone.
     */
    public static String[] generateLotID(Context context) throws LotLimitException {
        preferences = new AppPreferences(context);
        String[] obj = new String[2];
        Calendar calendar = Calendar.getInstance();

        int thisYear = calendar.get(Calendar.YEAR);
        // substring(3) keeps only the fourth character, so a four-digit year contributes just its
        // last digit.
        String year = String.valueOf(thisYear).substring(3);

        int weekOfYear = calendar.get(Calendar.WEEK_OF_YEAR);

        String week = "";
        // Weeks 1 to 9 are padded to two characters so the week part has a fixed width. For
        // example, week 7 becomes "07" while week 23 stays "23".
        if (weekOfYear < 10) {
            week = "0" + weekOfYear;
        } else {
            week = weekOfYear + "";
        }

        String instnceID = preferences.getInstanceID();
        String dayChar = getDayChar();

        // Example: a Monday in week 7 of a year ending in 5, with instance ID "Q" and short code
        // "B1", gives the prefix "M507Q" and the full ID "M507Q-B1".
        String prefix = dayChar + year + week + (instnceID);
        // A LotLimitException from generateNewLotShortCode propagates to the caller unchanged.
        String shortCode = generateNewLotShortCode(preferences.getLastLotShortCode());
        obj[0] = prefix + "-" + shortCode;
        obj[1] = shortCode;

        return obj;
    }

    /**
     * Uses the same layout as generateLotID but advances the separately stored lot-reference code,
     * so the two sequences count independently.
     */
    public static String[] generateLotRefId(Context context) throws LotLimitException{
        preferences = new AppPreferences(context);
        String[] obj = new String[2];
        Calendar calendar = Calendar.getInstance();

        int thisYear = calendar.get(Calendar.YEAR);
        String year = String.valueOf(thisYear).substring(3);

        int weekOfYear = calendar.get(Calendar.WEEK_OF_YEAR);

        String week = "";
        if (weekOfYear < 10) {
            week = "0" + weekOfYear;
        } else {
            week = weekOfYear + "";
        }

        String instnceID = preferences.getInstanceID();
        String dayChar = getDayChar();

        String prefix = dayChar + year + week + (instnceID);
        String shortCode = generateNewLotShortCode(preferences.getLastLotShortCodeLotRef());
        obj[0] = prefix + "-" + shortCode;
        obj[1] = shortCode;

        return obj;
    }

    /**
     * Maps DAY_OF_WEEK to one letter; Sunday is N and Thursday is H, so all seven letters are
     * distinct. Every Calendar weekday has a case, so the result is never null.
     */
    public static String getDayChar() {
        String day = null;
        int d;
        Calendar calendar = Calendar.getInstance();
        d = calendar.get(Calendar.DAY_OF_WEEK);
        switch (d) {
            case Calendar.SUNDAY:
                day = "N";
                break;
            case Calendar.MONDAY:
                day = "M";
                break;

            case Calendar.TUESDAY:
                day = "T";
                break;

            case Calendar.WEDNESDAY:
                day = "W";
                break;

            case Calendar.THURSDAY:
                day = "H";
                break;

            case Calendar.FRIDAY:
                day = "F";
                break;

            case Calendar.SATURDAY:
                day = "S";
                break;
        }

        return day;
    }

    private static String generateLotShortCode(Context context) {
        String shortCode;

        if (TextUtils.isEmpty(preferences.getLastLotShortCode())) {
            shortCode = "1A";
        } else {
            String lastShortCode = preferences.getLastLotShortCode();

            String alpha = parse(lastShortCode);
            int lastSeqNo = extractLastSeqNumber(lastShortCode);
            int seq = increaseCounter(lastSeqNo);

            if (seq - 1 != lastSeqNo) {
                alpha = increaseAlphabet(alpha);
            }

            shortCode = seq + alpha;
        }
        return shortCode;
    }

    private static int extractLastSeqNumber(String shortCode) {
        Pattern pt = Pattern.compile("[^A-Za-z]");
        Matcher match = pt.matcher(shortCode);
        StringBuilder builder = new StringBuilder();
        while (match.find()) {
            builder.append(match.group());
        }
        String val = builder.toString();
        int lastSequenceNumber = Integer.parseInt(val);
        return lastSequenceNumber;
    }

    private static String parse(String shortCode) {
        Pattern pt = Pattern.compile("[^\\d]");
        Matcher match = pt.matcher(shortCode);
        StringBuilder builder = new StringBuilder();
        while (match.find()) {
            builder.append(match.group());
        }
        String val = builder.toString();
        return val;

    }


    private static String increaseAlphabet(String alphabet) {
        char[] chars = alphabet.toCharArray();
        boolean[] cutOff = new boolean[chars.length];
        for (int i = chars.length - 1; i > -1; i--) { // iterate from the last character
            char c = chars[i];
            c++; // increment character
            if (c > 'Z') {
                c = 'A'; // if incrementing caused it to exceed max bounds, use min bounds instead
                cutOff[i] = true;
                chars[i] = c;
            } else {
                cutOff[i] = false;
                chars[i] = c;
                break; // break if it didn't exceed max bounds
            }
        }
        int booleanCount = 0;
        for (int i = 0; i < cutOff.length; i++) {
            if (cutOff[i]) {
                booleanCount++;
            }
        }
        String val;
        if (booleanCount == chars.length) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < chars.length + 1; i++) {
                builder.append("A");
            }
            val = builder.toString();
        } else {
            val = new String(chars);
        }
        return val;
    }

    private static int increaseCounter(int lastSeq) {
        int sequence;
        sequence = lastSeq + 1;
        if (sequence <= 99) {

        } else {
            sequence = 1;
        }
        return sequence;
    }


    /**
     * Returns the successor of the input, read as an odometer: the rightmost symbol is least
     * significant and each symbol steps through the CharacterHolder cycle. A symbol that wraps to
     * "1" carries into its left neighbour. When every symbol is Z, the width grows by one and all
     * positions become "1". Examples: "" gives "1", "Z" gives "11", "AZ" gives "B1", "ZZ" gives
     * "111" and "1ZZ" gives "211". Inputs longer than four symbols match no case and return null.
     */
    private static String generateNewLotShortCode(String string) throws LotLimitException {
        String returnString = null;
        // A null or empty last code means nothing has been issued yet, so the sequence starts at
        // "1".
        if (TextUtils.isEmpty(string)) {
            returnString = CharacterHolder.nextChar(string);
        } else {
            int length = string.length();
            switch (length) {
                case Category.LENGHT_1:
                    // A single Z overflows, so the code widens to two positions, each "1".
                    if (string.equalsIgnoreCase("Z")) {
                        returnString = CharacterHolder.nextChar(string) + CharacterHolder.nextChar(string);
                    } else {
                        returnString = CharacterHolder.nextChar(string);
                    }

                    break;
                case Category.LENGHT_2:
                    // An all-Z code overflows; nextChar("") returns "1" for each of the three new
                    // positions.
                    if (string.equalsIgnoreCase("ZZ")) {
                        returnString = CharacterHolder.nextChar("") + CharacterHolder.nextChar("") + CharacterHolder.nextChar("");

                    } else {
                        char[] charArray = string.toCharArray();
                        String zeroIndex = charArray[0] + "";

                        String oneIndex = charArray[1] + "";
                        oneIndex = CharacterHolder.nextChar(oneIndex);
                        // The low symbol wrapped to "1", so the high symbol advances; for example
                        // "3Z" becomes "41". A high Z with a non-Z low symbol only advances the
                        // low one, so "Z5" gives "Z6".
                        if (oneIndex.equalsIgnoreCase("1")) {
                            zeroIndex = CharacterHolder.nextChar(zeroIndex);

                        }
                        returnString = zeroIndex + oneIndex;
                    }

                    break;
                case Category.LENGHT_3:
                    if (string.equalsIgnoreCase("ZZZ")) {
                        returnString = CharacterHolder.nextChar("") + CharacterHolder.nextChar("") + CharacterHolder.nextChar("") + CharacterHolder.nextChar("");

                    } else {
                        char[] charArray = string.toCharArray();
                        String zeroIndex = charArray[0] + "";
                        String oneIndex = charArray[1] + "";

                        String twoIndex = charArray[2] + "";
                        twoIndex = CharacterHolder.nextChar(twoIndex);
                        // The carry moves left only while each position wraps. For example, "AZZ"
                        // becomes "B11" and "AYZ" becomes "AZ1".
                        if (twoIndex.equalsIgnoreCase("1")) {
                            oneIndex = CharacterHolder.nextChar(oneIndex);
                            if (oneIndex.equalsIgnoreCase("1")) {
                                zeroIndex = CharacterHolder.nextChar(zeroIndex);
                            }
                        }
                        returnString = zeroIndex + oneIndex + twoIndex;
                    }

                    break;
                case Category.LENGHT_4:
                    // ZZZZ is the last four-symbol code and there is no five-symbol case, so
                    // generation stops with LotLimitException.
                    if (string.equalsIgnoreCase("ZZZZ")) {
                        throw new LotLimitException("No more LOT IDs can be created");
                    } else {
                        char[] charArray = string.toCharArray();
                        String zeroIndex = charArray[0] + "";
                        String oneIndex = charArray[1] + "";
                        String twoIndex = charArray[2] + "";

                        String threeIndex = charArray[3] + "";
                        threeIndex = CharacterHolder.nextChar(threeIndex);
                        // The same rippling carry runs across four positions; for example "1ZZZ"
                        // becomes "2111".
                        if (threeIndex.equalsIgnoreCase("1")) {
                            twoIndex = CharacterHolder.nextChar(twoIndex);
                            if (twoIndex.equalsIgnoreCase("1")) {
                                oneIndex = CharacterHolder.nextChar(oneIndex);
                                if (oneIndex.equalsIgnoreCase("1")) {
                                    zeroIndex = CharacterHolder.nextChar(zeroIndex);
                                }
                            }
                        }
                        returnString = zeroIndex + oneIndex + twoIndex + threeIndex;
                    }
                    break;
            }
        }
        return returnString;
    }
}
