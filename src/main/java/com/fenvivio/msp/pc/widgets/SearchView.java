/*
 * Builds a search box in code: a rounded, bordered frame with a search icon at the left and, to
 * its right, an inner bordered box holding a single-line EditText and a clear icon. Every edit
 * runs through one TextWatcher, which forwards the text to the OnTextChanged callback and shows
 * the clear icon only while the text is non-empty. Tapping the clear icon empties the field, and
 * through the watcher that hides the icon again. All three constructors run init, which creates
 * and wires every child.
 */
package com.fenvivio.msp.pc.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fenvivio.msp.pc.R;

@SuppressWarnings("unused")
public class SearchView extends RelativeLayout {

    private final int WIDGET_DEFAULT_PADDING_SMALL = 5;
    private final int WIDGET_DEFAULT_PADDING_MEDIUM = 10;
    private final int WIDGET_PARENT_WIDTH = LayoutParams.MATCH_PARENT;
    private final int WIDGET_PARENT_HEIGHT = LayoutParams.WRAP_CONTENT;
    private final int WIDGET_CHILD_WIDTH = LayoutParams.WRAP_CONTENT;
    private final int WIDGET_CHILD_HEIGHT = LayoutParams.WRAP_CONTENT;
    /**
     * Fixed ids let the RelativeLayout rules in init refer to sibling views by id.
     */
    private final int WIDGET_SEARCH_VIEW_ID = 9487;
    private final int WIDGET_INPUT_TEXT_VIEW_ID = 9488;
    private final int WIDGET_CLEAR_TEXT_VIEW_ID = 9489;

    private RelativeLayout layoutSearchFields;
    private EditText edtSearchText;
    private ImageView imgSearchIcon;
    private ImageView imgClearText;

    /**
     * init reads these once, when the constructor runs.
     */
    private int paddingRight = WIDGET_DEFAULT_PADDING_SMALL;
    private int paddingLeft = WIDGET_DEFAULT_PADDING_SMALL;
    private int paddingTop = WIDGET_DEFAULT_PADDING_SMALL;
    private int paddingBottom = WIDGET_DEFAULT_PADDING_SMALL;
    private OnTextChanged _callback;

    public SearchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SearchView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Field initializers run after super() and before the rest of the constructor, so this watcher
     * and the clear listener already exist when init registers them.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {

            // The callback receives the live Editable; before setOnTextChangListener is called it
            // is null and is skipped.
            if (_callback != null) {
                _callback.onReceive(s);
            }

            if (imgClearText != null) {
                String text = edtSearchText.getText().toString();

                // INVISIBLE rather than GONE keeps the icon's space, so the text field, laid out
                // to its left, does not change width when the icon appears.
                if (TextUtils.isEmpty(text)) {
                    imgClearText.setVisibility(INVISIBLE);
                } else {
                    imgClearText.setVisibility(VISIBLE);
                }
            }
        }
    };

    private OnClickListener onClearClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // Setting empty text fires the watcher, so the callback receives the empty text and
            // the clear icon is hidden.
            edtSearchText.setText("");
        }
    };

    private void init(Context context) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(WIDGET_PARENT_WIDTH, WIDGET_PARENT_HEIGHT);
        setLayoutParams(layoutParams);
        // The outer frame: a rectangle with a 1 px black stroke and corner radius 10.
        setBackgroundDrawable(createShapeDrawable(context));
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

        layoutParams = new RelativeLayout.LayoutParams(WIDGET_CHILD_WIDTH, WIDGET_CHILD_HEIGHT);
        imgSearchIcon = new ImageView(context);
        imgSearchIcon.setId(WIDGET_SEARCH_VIEW_ID);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        imgSearchIcon.setLayoutParams(layoutParams);
        imgSearchIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_search));
        addView(imgSearchIcon);

        layoutSearchFields = new RelativeLayout(context);
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, WIDGET_CHILD_HEIGHT);
        // Placed right of the search icon and matching parent width, so the inner box fills the
        // rest of the row.
        relativeParams.addRule(RelativeLayout.RIGHT_OF, WIDGET_SEARCH_VIEW_ID);
        relativeParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutSearchFields.setLayoutParams(relativeParams);
        layoutSearchFields.setBackgroundDrawable(createShapeDrawable(context));
        layoutSearchFields.setPadding(WIDGET_DEFAULT_PADDING_MEDIUM, WIDGET_DEFAULT_PADDING_MEDIUM, WIDGET_DEFAULT_PADDING_MEDIUM, WIDGET_DEFAULT_PADDING_MEDIUM);

        edtSearchText = new EditText(context);
        edtSearchText.setId(WIDGET_INPUT_TEXT_VIEW_ID);
        relativeParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, WIDGET_CHILD_HEIGHT);
        relativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        relativeParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // Keeps the text left of the clear icon; the rule names the icon by id even though the
        // icon is added to the same parent later, because RelativeLayout resolves sibling rules at
        // layout time.
        relativeParams.addRule(RelativeLayout.LEFT_OF, WIDGET_CLEAR_TEXT_VIEW_ID);
        edtSearchText.setLayoutParams(relativeParams);
        edtSearchText.setSingleLine(true);
        edtSearchText.setBackgroundDrawable(createEmptyShapeDrawable(context));
        edtSearchText.setPadding(0, 0, 10, 0);
        layoutSearchFields.addView(edtSearchText);
        addView(layoutSearchFields);

        imgClearText = new ImageView(context);
        imgClearText.setId(WIDGET_CLEAR_TEXT_VIEW_ID);
        relativeParams = new RelativeLayout.LayoutParams(WIDGET_CHILD_WIDTH, WIDGET_CHILD_HEIGHT);
        relativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        relativeParams.addRule(RelativeLayout.CENTER_VERTICAL);
        imgClearText.setLayoutParams(relativeParams);
        imgClearText.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_clear_search_text));
        // Hidden at start because the field starts empty.
        imgClearText.setVisibility(INVISIBLE);
        imgClearText.setOnClickListener(onClearClickListener);
        layoutSearchFields.addView(imgClearText);

        // Registered last, after the clear icon exists, so the watcher's visibility update always
        // has its target.
        edtSearchText.addTextChangedListener(textWatcher);
    }

    private Drawable createShapeDrawable(Context context) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setStroke(1, Color.BLACK);
        shape.setCornerRadius(10);

        return shape;
    }

    /**
     * Same rounded rectangle with a white stroke, used in place of the EditText's default
     * background.
     */
    private Drawable createEmptyShapeDrawable(Context context) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setStroke(1, Color.WHITE);
        shape.setCornerRadius(10);
        shape.setBounds(10, 10, 10, 10);
        return shape;
    }

    public void setPaddingRight(int paddingRight) {
        this.paddingRight = paddingRight;
    }

    public void setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public void setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    /**
     * A null callback is replaced by a no-op, so after this call the watcher always has a callback
     * to invoke.
     */
    public void setOnTextChangListener(OnTextChanged callback) {
        _callback = callback;
        if (_callback == null) {
            _callback = new OnTextChanged() {

                @Override
                public void onReceive(Editable searchText) {

                }
            };
        }
    }

    /**
     * Returns the field's live Editable; edits made through it also pass through the watcher.
     */
    public Editable getSearchText() {
        return edtSearchText.getText();
    }

    /**
     * Replacing the text fires the watcher, so the callback runs and the clear icon's visibility
     * follows the new text.
     */
    public void setText(StringBuilder text) {
        edtSearchText.setText(text);
    }

    public interface OnTextChanged {

        void onReceive(Editable searchText);
    }
}
