package com.fenvivio.msp.pc.widgets;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

/**
 * Masks every character of a field with '*' instead of the platform's dot, and shows no last
 * typed character; used for Aadhaar numbers.
 */
public class AsteriskPasswordTransformationMethod extends PasswordTransformationMethod {

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new AsteriskSequence(source);
    }

    /**
     * A live view of the source text: same length, '*' at every position, so edits to the field
     * show at once.
     */
    private static class AsteriskSequence implements CharSequence {
        private final CharSequence mSource;

        AsteriskSequence(CharSequence source) {
            mSource = source;
        }

        @Override
        public int length() {
            return mSource.length();
        }

        @Override
        public char charAt(int index) {
            return '*';
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            return new AsteriskSequence(mSource.subSequence(start, end));
        }

        @Override
        public String toString() {
            StringBuilder masked = new StringBuilder();
            for (int i = 0; i < length(); i++) {
                masked.append('*');
            }
            return masked.toString();
        }
    }
}
