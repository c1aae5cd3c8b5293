package com.fenvivio.msp.pc.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;

/**
 * Accepts unsigned decimal input with at most `digits` characters after the point; the default is
 * 2.
 */
public class DecimalFilter extends DigitsKeyListener {

    private int digits = 2;

    public DecimalFilter() {
        // false: no sign allowed; true: a decimal point is allowed.
        super(false, true);
    }

    public void setDigits(int d) {
        digits = d;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The superclass may strip characters it rejects; null means the source passed unchanged.
        CharSequence out = super.filter(source, start, end, dest, dstart, dend);

        // if changed, replace the source
        if (out != null) {
            source = out;
            start = 0;
            end = out.length();
        }

        int len = end - start;

        // if deleting, source is empty
        // and deleting can't break anything
        if (len == 0) {
            return source;
        }

        int dlen = dest.length();

        // Find the position of the decimal .
        for (int i = 0; i < dstart; i++) {
            // A dot before the cursor limits the fraction. For dest "12.5" with "3" typed at the
            // end: 4-3+1 = 2, accepted; one more digit gives 3, rejected.
            if (dest.charAt(i) == '.') {
                // being here means, that a number has
                // been inserted after the dot
                // check if the amount of digits is right
                return (dlen-(i+1) - (dend-dstart) + len > digits)
                        ? ""
                        : new SpannableStringBuilder(source, start, end);
            }
        }

        for (int i = start; i < end; ++i) {
            // An inserted dot counts the dest text after the edit plus source text after the dot.
            // Inserting "." at 2 in "12345" leaves 3 digits, rejected.
            if (source.charAt(i) == '.') {
                // being here means, dot has been inserted
                // check if the amount of digits is right
                if ((dlen-dend) + (end-(i+1)) > digits)
                    return "";
                else
                    break;
            }
        }

        // if the dot is after the inserted part,
        // nothing can break
        return new SpannableStringBuilder(source, start, end);
    }
}
