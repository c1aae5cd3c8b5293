package com.fenvivio.msp.pc.filters;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets only letters and digits into a field; any other character typed or pasted is dropped and
 * the rest of the input is kept.
 */
public class AlphaNumericInputFilter implements InputFilter {

    /**
     * Returns null when the whole new text is alphanumeric (accept as is), otherwise the new text
     * with the other characters removed.
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder(end - start);
        boolean changed = false;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (Character.isLetterOrDigit(c)) {
                kept.append(c);
            } else {
                changed = true;
            }
        }
        return changed ? kept : null;
    }
}
