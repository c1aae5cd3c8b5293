/*
 * Stand-in for the vendor's printer SDK (Epson ePOS-Print), written for this project from the
 * app's own calls; no vendor source was used. Only what the app calls is here.
 */
package com.epson.eposprint;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects one print job: text, feeds, a page-mode box and images. The stand-in keeps the text as
 * lines (a '\n' in the text or a command that moves the paper ends a line) and the images in
 * order; layout commands are checked for sane values but not drawn.
 */
public class Builder {

    private final List<String> mLines = new ArrayList<>();
    private final List<Bitmap> mImages = new ArrayList<>();
    private final StringBuilder mCurrentLine = new StringBuilder();

    /**
     * Starts an empty job for the named printer model (any model is accepted); lang selects the
     * character set (0 is the only one the stand-in knows). Throws ERR_PARAM for any other.
     */
    public Builder(String printerModel, int lang) throws EposException {
        if (lang != 0) {
            throw new EposException(EposException.ERR_PARAM);
        }
    }

    /** Alignment of the following text: 0 left, 1 centre, 2 right. */
    public void addTextAlign(int align) throws EposException {
        check(align >= 0 && align <= 2);
    }

    /** Character width and height multipliers, 1 to 8. */
    public void addTextSize(int width, int height) throws EposException {
        check(width >= 1 && width <= 8 && height >= 1 && height <= 8);
    }

    /** Adds text; each '\n' ends a line. */
    public void addText(String data) throws EposException {
        check(data != null);
        for (char c : data.toCharArray()) {
            if (c == '\n') {
                mLines.add(mCurrentLine.toString());
                mCurrentLine.setLength(0);
            } else {
                mCurrentLine.append(c);
            }
        }
    }

    /** Feeds the paper by whole lines; ends the current line. */
    public void addFeedLine(int lines) throws EposException {
        check(lines >= 0);
        endLine();
    }

    /** Feeds the paper by dots; ends the current line. */
    public void addFeedUnit(int units) throws EposException {
        check(units >= 0);
        endLine();
    }

    /** Adds a bitmap drawn at x, y in the given width and height; color 1 is black. */
    public void addImage(Bitmap data, int x, int y, int width, int height, int color) throws EposException {
        check(data != null && width > 0 && height > 0);
        endLine();
        mImages.add(data);
    }

    /** Starts page mode: text up to addPageEnd goes into the page area. */
    public void addPageBegin() throws EposException {
        endLine();
    }

    public void addPageArea(int x, int y, int width, int height) throws EposException {
        check(width > 0 && height > 0);
    }

    /** Draws a rectangle in the page area; style 1 to 5 is the line kind. */
    public void addPageRectangle(int x1, int y1, int x2, int y2, int style) throws EposException {
        check(style >= 1);
    }

    /** Ends page mode and prints the page. */
    public void addPageEnd() throws EposException {
        endLine();
    }

    /** Cuts the paper; 0 cuts at once, 1 feeds then cuts. */
    public void addCut(int type) throws EposException {
        endLine();
    }

    /** The lines so far, including an unfinished last line. */
    List<String> getLines() {
        List<String> lines = new ArrayList<>(mLines);
        if (mCurrentLine.length() > 0) {
            lines.add(mCurrentLine.toString());
        }
        return lines;
    }

    List<Bitmap> getImages() {
        return mImages;
    }

    private void endLine() {
        if (mCurrentLine.length() > 0) {
            mLines.add(mCurrentLine.toString());
            mCurrentLine.setLength(0);
        }
    }

    private static void check(boolean valid) throws EposException {
        if (!valid) {
            throw new EposException(EposException.ERR_PARAM);
        }
    }
}
