/*
 * Builds and wires up the app's AlertDialogs: plain message and confirmation dialogs, a
 * print-copies picker, rejection entry and read-only rejection views, date-range dialogs that
 * delete or e-mail error logs, a server address editor, a farmer lookup, category selection,
 * lot-wise dispatch entry and two OTP-based KYC dialogs. Most methods start from an
 * AlertDialog.Builder, pick Marathi or English labels from the language in AppPreferences, and
 * tint the buttons with app_primary_btn_bg_color inside an OnShowListener, because the buttons
 * only exist once the dialog has been shown. Results go back through listener interfaces or
 * through direct calls on the host activity, so where a method casts its Context, the caller must
 * pass that activity type. Dialogs that have to stay open on bad input call show() first and then
 * replace the positive button's click handler, and every validation error is itself shown through
 * getSimpleDialog.
 */
package com.fenvivio.msp.pc.utils;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ParseException;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.activities.FarmerLandIFetchDetailsActivity;
import com.fenvivio.msp.pc.activities.FarmerLandInputDetailsActivity;
import com.fenvivio.msp.pc.activities.FarmerLandModifyDetailsActivity;
import com.fenvivio.msp.pc.activities.FarmerRegistrationActivity;
import com.fenvivio.msp.pc.adapters.LotAutocompleteAdapter;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.AlertDialogListener;
import com.fenvivio.msp.pc.listeners.KYCDialogListener;
import com.fenvivio.msp.pc.listeners.KYCFRDialogListener;
import com.fenvivio.msp.pc.listeners.LotwiseDispatchDialogListener;
import com.fenvivio.msp.pc.listeners.PrintAlertDialogListener;
import com.fenvivio.msp.pc.listeners.RejectReceiptDialogListener;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelAssayingRejectionDetails;
import com.fenvivio.msp.pc.models.ModelCategory;
import com.fenvivio.msp.pc.models.ModelCommodity;
import com.fenvivio.msp.pc.models.ModelDOFromPCHolder;
import com.fenvivio.msp.pc.models.ModelDispatchLot;
import com.fenvivio.msp.pc.models.ModelRejectionDetails;
import com.fenvivio.msp.pc.models.RejectionTypeModel;
import com.fenvivio.msp.pc.security.AdharAuthentication;

import java.io.File;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Holds only static factory methods and no fields, so each call builds a new dialog with its own
 * views and listeners. Dialogs share nothing except reads of AppPreferences and the database
 * queries made while building them.
 */
public class DialogUtils {

    /**
     * Non-cancelable message dialog with a single neutral OK button whose label is the Marathi or
     * English string chosen by the saved language. The caller must call show(). Tapping OK only
     * dismisses the dialog; nothing is reported back, so use an overload with an
     * AlertDialogListener when the caller has to react to the tap.
     */
    public static AlertDialog getSimpleDialog(final Context context, int title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Non-cancelable means the back key and taps outside the dialog do not close it, so the
        // neutral button is the way out.
        builder.setCancelable(false);
        final AlertDialog alertDialog;
        AppPreferences preferences = new AppPreferences(context);
        builder.setTitle(context.getResources().getString(title));
        builder.setIcon(R.drawable.ic_launcher);
        builder.setMessage(message);
        // The language is read once, while the dialog is being built, so changing the setting
        // later does not relabel a dialog that already exists.
        builder.setNeutralButton(preferences.getLanguage() == Constants.Language.KEY_MARATHI
                ? context.getResources().getString(R.string.str_mar_ok)
                : context.getResources().getString(R.string.str_en_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog = builder.create();
        // Tinting waits for onShow because getButton returns null until the dialog has been shown
        // and its buttons created; tinting right after create() would meet a null button.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Button b = alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL);
                final int textColor = context.getResources().getColor(R.color.app_primary_btn_bg_color);
                b.setTextColor(textColor);

            }
        });
        return alertDialog;
    }

    /**
     * Same message dialog as getSimpleDialog, but the OK tap also calls finish() on the passed
     * activity. It fits messages after which the current screen cannot carry on. Title and message
     * are plain strings rather than resource ids.
     */
    public static AlertDialog getDialogFinishActivity(final AppCompatActivity context, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        final AlertDialog alertDialog;
        AppPreferences preferences = new AppPreferences(context);
        builder.setTitle(title);
        builder.setIcon(R.drawable.ic_launcher);
        builder.setMessage(message);
        builder.setNeutralButton(preferences.getLanguage() == Constants.Language.KEY_MARATHI
                ? context.getResources().getString(R.string.str_mar_ok)
                : context.getResources().getString(R.string.str_en_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // dismiss() runs first so that the dialog is closed before the activity that owns
                // its window finishes, rather than being left attached to it.
                context.finish();
            }
        });
        alertDialog = builder.create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Button b = alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL);
                final int textColor = context.getResources().getColor(R.color.app_primary_btn_bg_color);
                b.setTextColor(textColor);

            }
        });
        return alertDialog;
    }

    /**
     * String-title twin of the int-title overload above. Apart from taking the title text
     * directly, it builds the same non-cancelable dialog with a neutral, language-dependent OK
     * button that only dismisses.
     */
    public static AlertDialog getSimpleDialog(final Context context, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        final AlertDialog alertDialog;
        AppPreferences preferences = new AppPreferences(context);
        builder.setTitle(title);
        builder.setIcon(R.drawable.ic_launcher);
        builder.setMessage(message);
        builder.setNeutralButton(preferences.getLanguage() == Constants.Language.KEY_MARATHI
                ? context.getResources().getString(R.string.str_mar_ok)
                : context.getResources().getString(R.string.str_en_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog = builder.create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Button b = alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL);
                final int textColor = context.getResources().getColor(R.color.app_primary_btn_bg_color);
                b.setTextColor(textColor);

            }
        });
        return alertDialog;
    }

    /**
     * Resolves the message resource id and delegates, so getSimpleDialog(ctx, R.string.app_name,
     * R.string.x) ends in the int-title, String-message overload showing the text of x.
     */
    public static AlertDialog getSimpleDialog(final Context context, int title, int string) {
        return getSimpleDialog(context, title, context.getResources().getString(string));
    }

    /**
     * Non-cancelable message dialog with one positive button labelled by
     * app_simple_dialog_btn_ok_text, a label that does not follow the language setting. Tapping it
     * dismisses the dialog and then reports onConfirmed(true), so the listener must not be null.
     */
    public static AlertDialog getSimpleDialog(final Context context, int title, String message, final AlertDialogListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        final AlertDialog alertDialog;
        builder.setTitle(title);
        builder.setIcon(R.drawable.ic_launcher);
        builder.setMessage(message);
        // A positive button is used here instead of a neutral one, which is why the onShow tint
        // below looks up BUTTON_POSITIVE.
        builder.setPositiveButton(R.string.app_simple_dialog_btn_ok_text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                listener.onConfirmed(true);
            }
        });
        alertDialog = builder.create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Button b = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                final int textColor = context.getResources().getColor(R.color.app_primary_btn_bg_color);
                b.setTextColor(textColor);

            }
        });
        return alertDialog;
    }

    /**
     * Two-button dialog with caller-supplied labels: yes dismisses and reports true, no dismisses
     * and reports false. Because it is not cancelable, the answer can only arrive through one of
     * the two buttons, and the listener is called exactly once per tap.
     */
    public static AlertDialog getConfirmationDialog(final Context context, int title, String message, String yesButtonText,
                                                    String noButtonText, final AlertDialogListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);

        final AlertDialog alertDialog;

        builder.setTitle(title);
        builder.setIcon(R.drawable.ic_launcher);

        builder.setMessage(message);
        builder.setPositiveButton(yesButtonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                listener.onConfirmed(true);
            }
        });
        builder.setNegativeButton(noButtonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                listener.onConfirmed(false);
            }
        });
        alertDialog = builder.create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Both buttons receive the same tint, read from resources once per showing.
                Button b = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                final int textColor = context.getResources().getColor(R.color.app_primary_btn_bg_color);
                b.setTextColor(textColor);

                b = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                b.setTextColor(textColor);

            }
        });
        return alertDialog;
    }

    /**
     * Confirmation variant whose positive label comes from the caller while the negative label is
     * fixed to button_close_dialog. Positive reports true and close reports false, each after
     * dismissing.
     */
    public static AlertDialog getSimpleDialog(final Context context, int title, String message,
                                              String buttonText, final AlertDialogListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        final AlertDialog alertDialog;
        builder.setTitle(title);
        builder.setIcon(R.drawable.ic_launcher);
        builder.setMessage(message);
        builder.setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                listener.onConfirmed(true);
            }
        });
        builder.setNegativeButton(R.string.button_close_dialog, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                listener.onConfirmed(false);
            }
        });
        alertDialog = builder.create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Button b = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                final int textColor = context.getResources().getColor(R.color.app_primary_btn_bg_color);
                b.setTextColor(textColor);

                b = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                b.setTextColor(textColor);

            }
        });
        return alertDialog;
    }


    /**
     * Confirmation dialog titled with app_name that loads the icon as a Drawable instead of
     * passing a resource id. Otherwise it behaves like the int-title getConfirmationDialog,
     * reporting true for yes and false for no.
     */
    public static AlertDialog getConfirmationDialog(final Context context, String message, String yesButtonText,
                                                    String noButtonText, final AlertDialogListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);

        final AlertDialog alertDialog;

        builder.setTitle(context.getResources().getString(R.string.app_name));
        builder.setIcon(context.getResources().getDrawable(R.drawable.ic_launcher));

        builder.setMessage(message);
        builder.setPositiveButton(yesButtonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                listener.onConfirmed(true);
            }
        });
        builder.setNegativeButton(noButtonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                listener.onConfirmed(false);
            }
        });
        alertDialog = builder.create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Button b = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                final int textColor = context.getResources().getColor(R.color.app_primary_btn_bg_color);
                b.setTextColor(textColor);

                b = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                b.setTextColor(textColor);

            }
        });
        return alertDialog;
    }

    /**
     * Lets the user choose 1 to 10 print copies from a spinner. Both OK and Cancel report to
     * f_Listener together with the current selection as a string, so the listener has to check the
     * boolean before acting on the count. The dialog is cancelable, and a back press or an outside
     * tap closes it without any callback.
     */
    public static AlertDialog getPrintConfirmationDialog(final Context f_Context,
                                                         final PrintAlertDialogListener f_Listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(f_Context);
        // Cancelable here, unlike the message dialogs, so closing the dialog by other means skips
        // f_Listener entirely.
        builder.setCancelable(true);


        final AlertDialog alertDialog;
        final Spinner l_No_Copies;

        builder.setTitle(f_Context.getResources().getString(R.string.app_name));
        LayoutInflater l_LayoutInflater = LayoutInflater.from(f_Context);
        View l_dialogView = l_LayoutInflater.inflate(R.layout.layout_print_copies, null);
        builder.setView(l_dialogView);

        l_No_Copies = l_dialogView.findViewById(R.id.layout_print_copies_spn_no_copies);
        List<String> l_list = new ArrayList<>();
        // Bounds of 1 inclusive and 11 exclusive give the ten entries "1" through "10", stored as
        // strings because the listener receives text.
        for (int i = 1; i < 11; i++) {
            l_list.add(i + "");
        }
        l_No_Copies.setAdapter(new ArrayAdapter<>(f_Context, R.layout.spiner_item, android.R.id.text1, l_list));
        // Index 0 holds "1", so a spinner the user never touches reports one copy.
        l_No_Copies.setSelection(0);


        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Cancel still passes the selected count alongside false. The builder's default
                // handling closes the dialog after this callback returns.
                f_Listener.onConfirmedAction(false, l_No_Copies.getSelectedItem().toString());
            }
        });


        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // OK reports true with the chosen count; the dialog again closes by the builder's
                // default handling.
                f_Listener.onConfirmedAction(true, l_No_Copies.getSelectedItem().toString());
            }
        });
        alertDialog = builder.create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                int dividerId = f_Context.getResources().getIdentifier("titleDivider", "id", "android");
                View divider = alertDialog.findViewById(dividerId);
                Button b = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);

                final int textColor = f_Context.getResources().getColor(R.color.app_primary_btn_bg_color);
                b.setTextColor(textColor);

                b = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                b.setTextColor(textColor);

            }
        });
        return alertDialog;
    }

    /**
     * Collects a rejection for a received dispatch: a type spinner filled from the rejection type
     * table, the dispatch id prefilled from recDetails, and a free-text remark. The dialog is
     * shown inside this method and then returned. OK validates the form and, once all three fields
     * are filled, hands a new ModelDOFromPCHolder to rejReceiptListener.
     */
    public static AlertDialog rejectReceipt(ModelDOFromPCHolder recDetails, final Context context, final RejectReceiptDialogListener rejReceiptListener) throws ParseException {
        final ArrayList<String> typeNameList;
        final ArrayList<RejectionTypeModel> typeList;
        final ArrayList<String> codeList;

        AppPreferences preferences = new AppPreferences(context);
        final EditText description, did;
        final Spinner spnType;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Cancelable, so back or an outside tap closes the form without calling
        // rejReceiptListener.
        builder.setCancelable(true);
        final AlertDialog alertDialog;
        builder.setTitle(context.getResources().getString(R.string.app_name));
        LayoutInflater l_LayoutInflater = LayoutInflater.from(context);
        View l_dialogView = l_LayoutInflater.inflate(R.layout.layout_reject_receipt, null);
        builder.setView(l_dialogView);
        spnType = l_dialogView.findViewById(R.id.layout_reject_receipt_spn_remark_type);

        // Names and codes are copied into two lists in the same order, so a spinner position can
        // later be mapped back to a code by index.
        typeList = DatabaseUtils.getRejectionTypeList(context);
        codeList = new ArrayList<>();
        typeNameList = new ArrayList<>();
        for (RejectionTypeModel typeModel : typeList) {
            typeNameList.add(typeModel.getType());
            codeList.add(typeModel.getCode());
        }
        // Inserting the placeholder at index 0 shifts every name one slot to the right of its code
        // in codeList. Both the preselection below and the OK handler correct for that shift.
        typeNameList.add(0, "-Select-");
        spnType.setAdapter(new ArrayAdapter<>(context, R.layout.spiner_item, android.R.id.text1, typeNameList));
        int pos = 0;
        // A null stored type skips the scan, leaving the spinner on -Select-.
        String rejectionType = recDetails.getRtype();
        if (rejectionType != null) {
            // The scan covers the whole list without stopping, so if two types share a code the
            // later one wins. When nothing matches, pos stays 0 and the spinner shows -Select-.
            for (int i = 0; i < typeList.size(); i++) {
                // spinner position is shifted by one for the "-Select-" entry
                if (rejectionType.equals(typeList.get(i).getCode())) {
                    pos = i + 1;
                }
            }
        }
        spnType.setSelection(pos);

        TextView tv_dispatch_id = (TextView) l_dialogView.findViewById(R.id.layout_reject_receipt_dispatch_id);
        TextView tv_remark_type = (TextView) l_dialogView.findViewById(R.id.layout_reject_receipt_remark_type);
        TextView tv_discription = (TextView) l_dialogView.findViewById(R.id.layout_reject_receipt_discription);

        // In Marathi mode the three labels get the Marathi strings and the typeface loaded from
        // the Marathi.TTF asset. English mode keeps the layout's own typeface.
        if (preferences.getLanguage() == Constants.Language.KEY_MARATHI) {
            Typeface langTypeface = Typeface.createFromAsset(context.getAssets(), "Marathi.TTF");
            tv_dispatch_id.setText(context.getResources().getString(R.string.str_reject_receipt_dispatch_id_mar));
            tv_remark_type.setText(context.getResources().getString(R.string.str_reject_receipt_reject_type_mar));
            tv_discription.setText(context.getResources().getString(R.string.str_reject_receipt_discription_mar));

            tv_dispatch_id.setTypeface(langTypeface);
            tv_remark_type.setTypeface(langTypeface);
            tv_discription.setTypeface(langTypeface);

        } else {
            tv_dispatch_id.setText(context.getResources().getString(R.string.str_reject_receipt_dispatch_id_en));
            tv_remark_type.setText(context.getResources().getString(R.string.str_reject_receipt_reject_type_en));
            tv_discription.setText(context.getResources().getString(R.string.str_reject_receipt_discription_en));

        }

        // The remark and dispatch-id fields are captured as final locals so the OK handler below
        // can read them after the dialog is shown.
        description = (EditText) l_dialogView.findViewById(R.id.layout_reject_receipt_edt_remark);
        did = (EditText) l_dialogView.findViewById(R.id.layout_reject_receipt_spn_did);
        // Only the dispatch id is prefilled from recDetails; the stored type is applied through
        // the spinner selection above.
        did.setText(recDetails.getDid());

        // The Cancel label follows the language setting; its handler only dismisses.
        builder.setNegativeButton(preferences.getLanguage() == Constants.Language.KEY_MARATHI
                ? context.getResources().getString(R.string.str_reject_receipt_cancel_mar)
                : context.getResources().getString(R.string.str_reject_receipt_cancel_en), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
            }
        });


        // The empty handler only makes the builder create the positive button. Its real behaviour
        // is installed after show() below.
        builder.setPositiveButton(preferences.getLanguage() == Constants.Language.KEY_MARATHI
                ? context.getResources().getString(R.string.str_mar_ok)
                : context.getResources().getString(R.string.str_en_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alertDialog = builder.create();
        // show() has to come before the getButton call further down, since the positive button
        // does not exist until the dialog has been shown.
        alertDialog.show();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

                int dividerId = context.getResources().getIdentifier("titleDivider", "id", "android");
                View divider = alertDialog.findViewById(dividerId);


                Button b = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);


                final int textColor = context.getResources().getColor(R.color.app_primary_btn_bg_color);
                b.setTextColor(textColor);

                b = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                b.setTextColor(textColor);

            }
        });
        // Setting the button's own click listener replaces the builder's dismiss-on-click
        // handling, so a failed check leaves this dialog open behind the error message.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModelDOFromPCHolder rejmodel;

                // The checks run in order and stop at the first failure: a type selected, a
                // dispatch id that is non-blank after trimming, then a remark that is non-blank
                // after trimming.
                if (spnType.getSelectedItemPosition() == 0) {
                    DialogUtils.getSimpleDialog(context, R.string.app_name, "Please select rejection Type")
                            .show();
                } else if (TextUtils.isEmpty(did.getText().toString().trim())) {
                    DialogUtils.getSimpleDialog(context, R.string.app_name, "Please enter Disptach ID")
                            .show();

                } else if (TextUtils.isEmpty(description.getText().toString().trim())) {
                    DialogUtils.getSimpleDialog(context, R.string.app_name, "Please enter remark")
                            .show();

                } else {
                    rejmodel = new ModelDOFromPCHolder();

                    // Subtracting one undoes the placeholder shift: spinner position 2 reads
                    // codeList.get(1), the second type loaded from the database.
                    String type = "" + codeList.get(spnType.getSelectedItemPosition() - 1);
                    rejmodel.setRtype(type);
                    rejmodel.setRemark("" + description.getText().toString().trim()
                    );
                    // The outgoing model carries only the type code and the trimmed remark; the
                    // dispatch id typed in the dialog is checked for blankness but is not copied
                    // into it.
                    rejReceiptListener.onConfirmed(true, rejmodel);
                }
            }
        });


        return alertDialog;
    }


    /**
     * Shows a stored rejection read-only. It uses the same type list and spinner mapping as
     * rejectReceipt, plus lot id, quantity and bag count fields that are each filled only when the
     * stored value is non-null. Nothing is returned and no OK button exists; the fields and the
     * spinner are disabled after the dialog is shown.
     */
    public static void viewRejectReceipt(ModelRejectionDetails rejectDetails, final Context context) {
        final ArrayList<String> typeNameList;
        final ArrayList<RejectionTypeModel> typeList;
        final ArrayList<String> codeList;


        AppPreferences preferences = new AppPreferences(context);
        final EditText description, did, lot, noofbags, qty;
        final Spinner spnType;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Cancelable, and the Cancel button simply dismisses, so closing this view has no side
        // effects.
        builder.setCancelable(true);
        final AlertDialog alertDialog;
        builder.setTitle(context.getResources().getString(R.string.app_name));
        builder.setIcon(R.drawable.ic_launcher);
        LayoutInflater l_LayoutInflater = LayoutInflater.from(context);
        View l_dialogView = l_LayoutInflater.inflate(R.layout.layout_reject_receipt_dialog, null);
        builder.setView(l_dialogView);
        spnType = l_dialogView.findViewById(R.id.layout_reject_receipt_spn_remark_type);

        // The same table lookup as in rejectReceipt: names go to the spinner and codes stay in a
        // parallel list at the same indices.
        typeList = DatabaseUtils.getRejectionTypeList(context);
        codeList = new ArrayList<>();
        typeNameList = new ArrayList<>();
        for (RejectionTypeModel typeModel : typeList) {
            typeNameList.add(typeModel.getType());
            codeList.add(typeModel.getCode());
        }
        typeNameList.add(0, "-Select-");
        spnType.setAdapter(new ArrayAdapter<>(context, R.layout.spiner_item, android.R.id.text1, typeNameList));
        int pos = 0;
        String rejectionType = rejectDetails.getRejectionType();
        if (rejectionType != null) {
            for (int i = 0; i < typeList.size(); i++) {
                // A stored type that is absent from the table leaves the spinner on -Select-. A
                // match sets the position to its table index plus one.
                if (typeList.get(i).getCode().equals(rejectDetails.getRejectionType())) {
                    pos = i + 1;
                }
            }
        }
        spnType.setSelection(pos);

        TextView tv_dispatch_id = (TextView) l_dialogView.findViewById(R.id.layout_reject_receipt_dispatch_id);
        TextView tv_remark_type = (TextView) l_dialogView.findViewById(R.id.layout_reject_receipt_remark_type);
        TextView tv_discription = (TextView) l_dialogView.findViewById(R.id.layout_reject_receipt_discription);

        TextView tv_lotId = (TextView) l_dialogView.findViewById(R.id.layout_reject_receipt_lot_id);
        TextView tv_qty = (TextView) l_dialogView.findViewById(R.id.layout_reject_receipt_Qty);
        TextView tv_noob = (TextView) l_dialogView.findViewById(R.id.layout_reject_receipt_NOB);


        // Marathi mode swaps all six labels to the Marathi strings and applies the Marathi.TTF
        // typeface; English mode sets the English strings only.
        if (preferences.getLanguage() == Constants.Language.KEY_MARATHI) {
            Typeface langTypeface = Typeface.createFromAsset(context.getAssets(), "Marathi.TTF");
            tv_dispatch_id.setText(context.getResources().getString(R.string.str_reject_receipt_dispatch_id_mar));
            tv_remark_type.setText(context.getResources().getString(R.string.str_reject_receipt_reject_type_mar));
            tv_discription.setText(context.getResources().getString(R.string.str_reject_receipt_discription_mar));

            tv_lotId.setText(context.getResources().getString(R.string.str_reject_receipt_lot_id_mar));
            tv_qty.setText(context.getResources().getString(R.string.str_reject_receipt_qty_mar));
            tv_noob.setText(context.getResources().getString(R.string.str_reject_receipt_bags_mar));

            tv_dispatch_id.setTypeface(langTypeface);
            tv_remark_type.setTypeface(langTypeface);
            tv_discription.setTypeface(langTypeface);
            tv_lotId.setTypeface(langTypeface);
            tv_qty.setTypeface(langTypeface);
            tv_noob.setTypeface(langTypeface);

        } else {
            tv_dispatch_id.setText(context.getResources().getString(R.string.str_reject_receipt_dispatch_id_en));
            tv_remark_type.setText(context.getResources().getString(R.string.str_reject_receipt_reject_type_en));
            tv_discription.setText(context.getResources().getString(R.string.str_reject_receipt_discription_en));

            tv_lotId.setText(context.getResources().getString(R.string.str_reject_receipt_lot_id_en));
            tv_qty.setText(context.getResources().getString(R.string.str_reject_receipt_qty_en));
            tv_noob.setText(context.getResources().getString(R.string.str_reject_receipt_bags_en));

        }

        description = (EditText) l_dialogView.findViewById(R.id.layout_reject_receipt_edt_remark);
        did = (EditText) l_dialogView.findViewById(R.id.layout_reject_receipt_spn_did);
        lot = (EditText) l_dialogView.findViewById(R.id.layout_reject_receipt_edt_lot_id);
        noofbags = (EditText) l_dialogView.findViewById(R.id.layout_reject_receipt_edt_NOB);
        qty = (EditText) l_dialogView.findViewById(R.id.layout_reject_receipt_edt_Qty);

        // The dispatch id is written without a null check, unlike the optional details below.
        did.setText(rejectDetails.getDispatchID());

        // Each optional detail is written only when present, so a missing remark, lot, quantity or
        // bag count leaves that field as the layout defines it.
        if (rejectDetails.getRemark() != null) {
            description.setText(rejectDetails.getRemark());
        }

        if (rejectDetails.getLotID() != null) {
            lot.setText(rejectDetails.getLotID());
        }
        if (rejectDetails.getQuantity() != null) {
            qty.setText(rejectDetails.getQuantity());
        }

        if (rejectDetails.getNoOfBags() != null) {
            noofbags.setText(rejectDetails.getNoOfBags());
        }

        // Only a negative button is added; the dialog is purely for viewing.
        builder.setNegativeButton(preferences.getLanguage() == Constants.Language.KEY_MARATHI
                ? context.getResources().getString(R.string.str_reject_receipt_cancel_mar)
                : context.getResources().getString(R.string.str_reject_receipt_cancel_en), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
            }
        });

        alertDialog = builder.create();

        // The dialog is shown before the fields are disabled, which happens at the end of this
        // method.
        alertDialog.show();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

                int dividerId = context.getResources().getIdentifier("titleDivider", "id", "android");
                View divider = alertDialog.findViewById(dividerId);


                Button b = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);


                final int textColor = context.getResources().getColor(R.color.app_primary_btn_bg_color);
                b.setTextColor(textColor);

                b = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                b.setTextColor(textColor);

            }
        });

        // Disabling these views turns the form into a viewer: the remark, bags, lot, quantity and
        // type cannot be changed while the dialog stays open.
        description.setEnabled(false);
        noofbags.setEnabled(false);
        lot.setEnabled(false);
        qty.setEnabled(false);
        spnType.setEnabled(false);

    }


    /**
     * Lets the user pick a from date and a to date, both defaulting to today in dd-MM-yyyy. After
     * a Yes in a second confirmation dialog it deletes the error-log directories whose names fall
     * within that range, both ends included. The dialog is shown inside this method and returned
     * already showing.
     */
    public static AlertDialog purgingDialog(final Context context) {

        AppPreferences preferences = new AppPreferences(context);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Cancelable, so dismissing it by back or an outside tap deletes nothing.
        builder.setCancelable(true);
        final AlertDialog alertDialog;
        builder.setTitle(context.getResources().getString(R.string.app_name));
        builder.setIcon(R.drawable.ic_launcher);
        LayoutInflater l_LayoutInflater = LayoutInflater.from(context);
        View l_dialogView = l_LayoutInflater.inflate(R.layout.layout_purging, null);
        builder.setView(l_dialogView);

        // Each date field is paired with an image button that opens a DatePickerDialog, which
        // writes the chosen day back into the field.
        final EditText fromDateEtxt = (EditText) l_dialogView.findViewById(R.id.layout_purging_edt_from_date);
        final EditText toDateEtxt = (EditText) l_dialogView.findViewById(R.id.layout_purging_edt_to_date);
        final ImageButton fromDateButton = (ImageButton) l_dialogView.findViewById(R.id.layout_purging_btn_from_date);
        final ImageButton toDateButton = (ImageButton) l_dialogView.findViewById(R.id.layout_purging_btn_to_date);
        // The same pattern is used by both pickers to read the opposite field when setting their
        // limits, and deleteLogFiles parses the dates with it too.
        final SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        Date d = new Date();
        fromDateEtxt.setText(sdf.format(d));
        toDateEtxt.setText(sdf.format(d));
        // The from-picker opens on today's date rather than on the date already in the field, and
        // its latest selectable day is capped at the to date.
        fromDateButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Today's date in the default time zone is used only as the picker's starting
                // position.
                final Calendar c = Calendar.getInstance(TimeZone.getDefault());
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(context, R.style.DialogTheme,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                String dayFinal = String.valueOf(dayOfMonth);
                                // DatePicker months are zero-based and single digits are padded,
                                // so day 7 with monthOfYear 2 becomes "07" and "03", written as
                                // 07-03-<year> followed by a space.
                                if (dayOfMonth < 10)
                                    dayFinal = "0" + dayFinal;
                                monthOfYear = monthOfYear + 1;
                                String monthFinal = String.valueOf(monthOfYear);
                                if (monthOfYear < 10)
                                    monthFinal = "0" + monthFinal;

                                // The trailing space does no harm to later parsing, because
                                // SimpleDateFormat.parse(String) stops once the pattern is matched
                                // and ignores text left over after it.
                                fromDateEtxt.setText(new StringBuilder("" + dayFinal).append("-")
                                        .append(monthFinal).append("-").append(year).append(" "));
                            }
                        }, mYear, mMonth, mDay);

                // The limits are set on the inner DatePicker before the dialog is shown.
                DatePicker dp = datePickerDialog.getDatePicker();
                try {

                    Date newdate = sdf.parse(toDateEtxt.getText().toString());

                    // The cap is the parsed to date plus one second. If the to field cannot be
                    // parsed, the catch below caps at now plus one second instead.
                    dp.setMaxDate(newdate.getTime() + 1000l);

                } catch (Exception e) {
                    dp.setMaxDate(System.currentTimeMillis() + 1000l);
                }

                datePickerDialog.show();

            }

        });
        // The to-picker's earliest day is the from date and its latest is now, so the to date
        // cannot precede the from date or lie in the future. When the from field cannot be parsed,
        // only the future cap is applied.
        toDateButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //To show current date in the datepicker
                final Calendar c = Calendar.getInstance(TimeZone.getDefault());
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(context, R.style.DialogTheme,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                String dayFinal = String.valueOf(dayOfMonth);
                                if (dayOfMonth < 10)
                                    dayFinal = "0" + dayFinal;
                                monthOfYear = monthOfYear + 1;
                                String monthFinal = String.valueOf(monthOfYear);
                                if (monthOfYear < 10)
                                    monthFinal = "0" + monthFinal;

                                toDateEtxt.setText(new StringBuilder("" + dayFinal).append("-")
                                        .append(monthFinal).append("-").append(year).append(" "));
                            }
                        }, mYear, mMonth, mDay);
                DatePicker dp = datePickerDialog.getDatePicker();
                try {

                    Date newdate = sdf.parse(fromDateEtxt.getText().toString());

                    dp.setMinDate(newdate.getTime());
                    // The upper limit is always now plus one second, whatever the from date is.
                    dp.setMaxDate(System.currentTimeMillis() + 1000l);
                } catch (Exception e) {
                    dp.setMaxDate(System.currentTimeMillis() + 1000l);
                }

                datePickerDialog.show();

            }

        });

        // Cancel follows the language setting and only dismisses.
        builder.setNegativeButton(preferences.getLanguage() == Constants.Language.KEY_MARATHI
                ? context.getResources().getString(R.string.str_reject_receipt_cancel_mar)
                : context.getResources().getString(R.string.str_reject_receipt_cancel_en), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
            }
        });


        // As in rejectReceipt, the empty handler exists so the positive button gets created; the
        // validating handler replaces it after show().
        builder.setPositiveButton(preferences.getLanguage() == Constants.Language.KEY_MARATHI
                ? context.getResources().getString(R.string.str_mar_ok)
                : context.getResources().getString(R.string.str_en_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alertDialog = builder.create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

                int dividerId = context.getResources().getIdentifier("titleDivider", "id", "android");
                View divider = alertDialog.findViewById(dividerId);


                Button b = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);


                final int textColor = context.getResources().getColor(R.color.app_primary_btn_bg_color);
                b.setTextColor(textColor);

                b = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                b.setTextColor(textColor);

            }
        });
        // Shown before the handler swap below, because getButton returns null until the dialog has
        // been shown.
        alertDialog.show();

        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Empty fields are refused with a message and the date dialog stays open; each
                // field starts out with today's date, so this catches text that has been cleared.
                if (TextUtils.isEmpty(fromDateEtxt.getText().toString())) {
                    DialogUtils.getSimpleDialog(context, R.string.app_name, "Please select from date")
                            .show();

                } else if (TextUtils.isEmpty(toDateEtxt.getText().toString())) {
                    DialogUtils.getSimpleDialog(context, R.string.app_name, "Please select to date")
                            .show();

                } else {
                    Logger.log("Hello");
                    // Deletion sits behind a second Yes/No dialog. Only Yes runs deleteLogFiles,
                    // and the field texts are read at the moment Yes is tapped.
                    DialogUtils.getConfirmationDialog(context, R.string.app_name, "Are you sure you want to delete the Logs?",
                            "Yes", "No", new AlertDialogListener() {
                                @Override
                                public void onConfirmed(boolean f_isActionConfirmed) {
                                    if (f_isActionConfirmed) {
                                        deleteLogFiles(context, fromDateEtxt.getText().toString(), toDateEtxt.getText().toString());
                                        alertDialog.dismiss();
                                    }
                                }
                            }).show();
                    // The date dialog closes as soon as the confirmation appears, leaving only the
                    // confirmation on screen. The captured EditTexts still hold their text for the
                    // Yes handler.
                    alertDialog.dismiss();

                }


            }
        });
        return alertDialog;

    }

    /**
     * The same date-range form as purgingDialog, reusing the layout_purging view ids inside
     * layout_send_email. On a valid OK it hands the range to attacheErrorLogFile, which zips the
     * matching log files and opens a mail chooser, and then the dialog closes itself.
     */
    public static AlertDialog sendEmailDialog(final Context context) {

        AppPreferences preferences = new AppPreferences(context);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        final AlertDialog alertDialog;
        builder.setTitle(context.getResources().getString(R.string.app_name));
        builder.setIcon(R.drawable.ic_launcher);
        LayoutInflater l_LayoutInflater = LayoutInflater.from(context);
        View l_dialogView = l_LayoutInflater.inflate(R.layout.layout_send_email, null);
        builder.setView(l_dialogView);

        // These ids carry the purging prefix, so layout_send_email has to define views with the
        // same ids.
        final EditText fromDateEtxt = (EditText) l_dialogView.findViewById(R.id.layout_purging_edt_from_date);
        final EditText toDateEtxt = (EditText) l_dialogView.findViewById(R.id.layout_purging_edt_to_date);
        final ImageButton fromDateButton = (ImageButton) l_dialogView.findViewById(R.id.layout_purging_btn_from_date);
        final ImageButton toDateButton = (ImageButton) l_dialogView.findViewById(R.id.layout_purging_btn_to_date);
        final SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        Date d = new Date();
        fromDateEtxt.setText(sdf.format(d));
        toDateEtxt.setText(sdf.format(d));
        // Picker limits mirror purgingDialog: the from day is capped at the to date, or at now
        // when the to field cannot be parsed.
        fromDateButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                //To show current date in the datepicker
                final Calendar c = Calendar.getInstance(TimeZone.getDefault());
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(context, R.style.DialogTheme,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                String dayFinal = String.valueOf(dayOfMonth);
                                if (dayOfMonth < 10)
                                    dayFinal = "0" + dayFinal;
                                monthOfYear = monthOfYear + 1;
                                String monthFinal = String.valueOf(monthOfYear);
                                if (monthOfYear < 10)
                                    monthFinal = "0" + monthFinal;

                                fromDateEtxt.setText(new StringBuilder("" + dayFinal).append("-")
                                        .append(monthFinal).append("-").append(year).append(" "));
                            }
                        }, mYear, mMonth, mDay);

                DatePicker dp = datePickerDialog.getDatePicker();
                try {

                    // The opposite field is parsed with the dd-MM-yyyy pattern to set the cap; a
                    // parse failure falls through to the catch branch.
                    Date newdate = sdf.parse(toDateEtxt.getText().toString());

                    dp.setMaxDate(newdate.getTime() + 1000l);

                } catch (Exception e) {
                    dp.setMaxDate(System.currentTimeMillis() + 1000l);
                }

                datePickerDialog.show();


            }

        });
        // The to day lies between the from date and now; a from field that cannot be parsed leaves
        // only the cap at now.
        toDateButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //To show current date in the datepicker
                final Calendar c = Calendar.getInstance(TimeZone.getDefault());
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(context, R.style.DialogTheme,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                String dayFinal = String.valueOf(dayOfMonth);
                                if (dayOfMonth < 10)
                                    dayFinal = "0" + dayFinal;
                                monthOfYear = monthOfYear + 1;
                                String monthFinal = String.valueOf(monthOfYear);
                                if (monthOfYear < 10)
                                    monthFinal = "0" + monthFinal;

                                // The same padded dd-MM-yyyy text with a trailing space as the
                                // from-picker writes.
                                toDateEtxt.setText(new StringBuilder("" + dayFinal).append("-")
                                        .append(monthFinal).append("-").append(year).append(" "));

                            }
                        }, mYear, mMonth, mDay);
                DatePicker dp = datePickerDialog.getDatePicker();
                try {

                    Date newdate = sdf.parse(fromDateEtxt.getText().toString());

                    dp.setMinDate(newdate.getTime());
                    dp.setMaxDate(System.currentTimeMillis() + 1000l);
                } catch (Exception e) {
                    dp.setMaxDate(System.currentTimeMillis() + 1000l);
                }

                datePickerDialog.show();

            }

        });

        builder.setNegativeButton(preferences.getLanguage() == Constants.Language.KEY_MARATHI
                ? context.getResources().getString(R.string.str_reject_receipt_cancel_mar)
                : context.getResources().getString(R.string.str_reject_receipt_cancel_en), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
            }
        });


        // The empty handler only creates the button; validation is attached after show() below.
        builder.setPositiveButton(preferences.getLanguage() == Constants.Language.KEY_MARATHI
                ? context.getResources().getString(R.string.str_mar_ok)
                : context.getResources().getString(R.string.str_en_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alertDialog = builder.create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

                int dividerId = context.getResources().getIdentifier("titleDivider", "id", "android");
                View divider = alertDialog.findViewById(dividerId);


                Button b = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);


                final int textColor = context.getResources().getColor(R.color.app_primary_btn_bg_color);
                b.setTextColor(textColor);

                b = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                b.setTextColor(textColor);

            }
        });
        // Shown first so the positive button exists for the handler swap.
        alertDialog.show();

        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unlike purging, there is no confirmation step: valid dates go straight to
                // attacheErrorLogFile, and the dialog dismisses after that call returns.
                if (TextUtils.isEmpty(fromDateEtxt.getText().toString())) {
                    DialogUtils.getSimpleDialog(context, R.string.app_name, "Please select from date")
                            .show();

                } else if (TextUtils.isEmpty(toDateEtxt.getText().toString())) {
                    DialogUtils.getSimpleDialog(context, R.string.app_name, "Please select to date")
                            .show();

                } else {
                    // attacheErrorLogFile reports its own failures through simple dialogs, so this
                    // dialog closes whether or not a mail chooser appears.
                    attacheErrorLogFile(context, fromDateEtxt.getText().toString(), toDateEtxt.getText().toString());
                    alertDialog.dismiss();
                }

            }
        });
        return alertDialog;

    }

    /**
     * Deletes every child of the error-log directory whose name parses as a dd-MM-yyyy date within
     * the chosen range, ends included, after first deleting the plain files inside it. Problems
     * are reported as simple dialogs or printed and swallowed; nothing is returned to the caller.
     */
    private static void deleteLogFiles(Context context, String fromDate, String toDate) {
        try {
            AppPreferences preferences = new AppPreferences(context);
            // The log directory path comes from AppPreferences, and each child name is treated as
            // a date.
            File f = new File(preferences.getErrorLogFilePath());
            String[] childFileList = f.list();
            SimpleDateFormat fromSdf = new SimpleDateFormat("dd-MM-yyyy");
            // An unreadable or empty log directory yields a null or zero-length list; both cases
            // end with a "No logs available" message.
            if (childFileList == null || childFileList.length == 0) {
                DialogUtils.getSimpleDialog(context, R.string.app_name, "No logs available").show();
            } else {
                // Reversed ranges are refused up front, so a to date earlier than the from date
                // deletes nothing.
                if (fromSdf.parse(toDate).before(fromSdf.parse(fromDate))) {
                    DialogUtils.getSimpleDialog(context, R.string.app_name, "Invalid date selection").show();
                } else {
                    for (String s : childFileList) {
                        // The child path is built by joining the directory path, a slash and the
                        // child name.
                        File childFile = new File(preferences.getErrorLogFilePath() + "/" + s);
                        try {
                            // A child whose name is not a date throws ParseException and is
                            // skipped by the inner catch, which leaves stray files, and the zip
                            // created by attacheErrorLogFile, in place.
                            Date fileDate = fromSdf.parse(childFile.getName());
                            Date parsedFromDate = fromSdf.parse(fromDate);
                            Date parsedToDate = fromSdf.parse(toDate);
                            // before and after are strict comparisons, so the two end days fall to
                            // the equals branch below. For a range from day A to day C, the
                            // directories for A, B and C are removed while one for the day after C
                            // stays.
                            if (fileDate.before(parsedToDate) && fileDate.after(parsedFromDate)) {
                                // a directory can only be deleted once it is empty
                                File[] children = childFile.listFiles();
                                if (children != null) {
                                    for (File f1 : children) {
                                        // Only regular files are deleted; subdirectories inside a
                                        // day's directory are left, and in that case the directory
                                        // delete that follows does not succeed.
                                        if (f1.isFile() && f1.exists()) {
                                            f1.delete();
                                        }
                                    }
                                }
                                childFile.delete();
                            } else if (fileDate.equals(parsedFromDate) || fileDate.equals(parsedToDate)) {
                                // The end days go through the same delete sequence: contents
                                // first, then the directory.
                                for (File f1 : childFile.listFiles()) {
                                    if (f1.isFile() && f1.exists()) {
                                        f1.delete();
                                    }
                                }
                                childFile.delete();
                            }

                        } catch (java.text.ParseException e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
        } catch (Exception e) {
            // Any failure outside the per-child parse, such as parsing the range itself, is
            // printed and the method ends silently.
            e.printStackTrace();
        }
    }


    /**
     * Collects every file inside the date-named log directories within the range, ends included,
     * zips them into one archive in the log directory, and opens a mail chooser with that archive
     * attached and a subject built from the two dates. If the directory is empty, the range is
     * reversed, or no zip is produced, a simple dialog explains instead.
     */
    private static void attacheErrorLogFile(Context context, String startDate, String endDate) {
        final String emailSendTo = "support@mail.example";
        AppPreferences preferences = new AppPreferences(context);
        // ACTION_SEND_MULTIPLE with an EXTRA_STREAM list is used even for the single zip, so the
        // extra must be an ArrayList of Uri.
        Intent emailIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailSendTo});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "MH MSP-Center Error Logs_" + startDate + "-" + endDate);
        emailIntent.putExtra(Intent.EXTRA_TEXT, "");
        try {
            // FLAG_GRANT_READ_URI_PERMISSION lets the receiving mail app read the content Uri of
            // the attachment.
            emailIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_RETAIN_IN_RECENTS);
        } catch (Exception e) {
        }


        File f = new File(preferences.getErrorLogFilePath());
        String[] childFileList = f.list();
        SimpleDateFormat fromSdf = new SimpleDateFormat("dd-MM-yyyy");
        boolean isInvalidSelection = false;
        Uri uri;
        List<String> files = new ArrayList<>();
        ArrayList<Uri> uris = new ArrayList<Uri>();
        // A null or empty listing stops here with a "No files to send." message, before any zip is
        // attempted.
        if (childFileList == null || childFileList.length == 0) {
            DialogUtils.getSimpleDialog(context, R.string.app_name, "No files to send.").show();
        } else {
            for (String s : childFileList) {


                // Each child is examined by name; names that are not dates fail to parse and are
                // ignored by the empty catch.
                File childFile = new File(preferences.getErrorLogFilePath() + "/" + s);
                try {
                    Date fileDate = fromSdf.parse(childFile.getName());
                    Date fromDate = fromSdf.parse(startDate);
                    Date toDateparsed = fromSdf.parse(endDate);

                    // The same inclusive test as deleteLogFiles; each matching directory
                    // contributes the full paths of all its children.
                    if (fileDate.before(toDateparsed) && fileDate.after(fromDate)) {

                        for (File f1 : childFile.listFiles()) {
                            files.add(f1.toString());
                        }

                    } else if (fileDate.equals(fromDate) || fileDate.equals(toDateparsed)) {
                        for (File f1 : childFile.listFiles()) {
                            files.add(f1.toString());
                        }
                    } else if (toDateparsed.before(fromDate)) {
                        isInvalidSelection = true;
                    }

                } catch (java.text.ParseException e) {

                }
            }
            try {
                // The archive's fixed name does not parse as a dd-MM-yyyy date, so later scans of
                // this directory skip it.
                File zipFile = Utils.makeSingleZipOfMultipleFile(preferences.getErrorLogFilePath() + "/" + "MH MSP-Center Error Logs_.zip", files);
                if (zipFile.exists()) {
                    if (Build.VERSION.SDK_INT > 23) {
                        uri = FileProvider.getUriForFile(UMPPCPaddyProApp.getContext(),
                                "com.fenvivio.msp.pc.provider", zipFile);
                    } else {
                        uri = Uri.fromFile(zipFile);
                    }
                    // Only an archive that actually exists on disk is attached; zipping errors are
                    // logged and leave uris empty.
                    uris.add(uri);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.log(e);
            }

            // In this order, a reversed range is reported before an empty result.
            if (isInvalidSelection) {
                DialogUtils.getSimpleDialog(context, R.string.app_name, "Invalid date selection").show();
            } else if (uris.isEmpty()) {
                DialogUtils.getSimpleDialog(context, R.string.app_name, "No files to send").show();
            } else {
                emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);

                // The chooser lets the user pick the mail app; the dates already sit in the
                // subject line.
                context.startActivity(Intent.createChooser(emailIntent, "Send Mail.."));
            }
        }
    }

    /**
     * One-button notice titled with app_name plus the version from Utils.getAppVersion, and
     * without an icon. OK dismisses and then reports true, so the listener must not be null.
     */
    public static AlertDialog getSimpleDialogForFeatures(final Context context, String message, final AlertDialogListener listener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);

        final AlertDialog alertDialog;

        // The version is appended to the title text when the dialog is built.
        builder.setTitle(context.getResources().getString(R.string.app_name) + " Version: " + Utils.getAppVersion(context));
        builder.setMessage(message);
        builder.setPositiveButton(R.string.app_simple_dialog_btn_ok_text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                listener.onConfirmed(true);
            }
        });
        alertDialog = builder.create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Button b = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                final int textColor = context.getResources().getColor(R.color.app_primary_btn_bg_color);
                b.setTextColor(textColor);

            }
        });
        return alertDialog;
    }

    /**
     * Read-only view of an assaying rejection, built like viewRejectReceipt but on the
     * dispatch-assaying layout and its view ids. It shows itself, returns nothing and disables the
     * fields once shown.
     */
    public static void viewAssayRejectReceipt(ModelAssayingRejectionDetails assayRejectDetails, final Context context) {
        final ArrayList<String> typeNameList;
        final ArrayList<RejectionTypeModel> typeList;
        final ArrayList<String> codeList;


        AppPreferences preferences = new AppPreferences(context);
        final EditText description, did, lot, noofbags, qty;
        final Spinner spnType;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        final AlertDialog alertDialog;
        builder.setTitle(context.getResources().getString(R.string.app_name));
        builder.setIcon(R.drawable.ic_launcher);
        LayoutInflater l_LayoutInflater = LayoutInflater.from(context);
        View l_dialogView = l_LayoutInflater.inflate(R.layout.layout_dispatch_assaying_rejection_dialog, null);
        builder.setView(l_dialogView);
        spnType = l_dialogView.findViewById(R.id.layout_dispatch_assaying_reject_spn_remark_type);

        // The type list again comes from the shared rejection type table, with names and codes
        // kept at matching indices.
        typeList = DatabaseUtils.getRejectionTypeList(context);
        codeList = new ArrayList<>();
        typeNameList = new ArrayList<>();
        for (RejectionTypeModel typeModel : typeList) {
            typeNameList.add(typeModel.getType());
            codeList.add(typeModel.getCode());
        }
        typeNameList.add(0, "-Select-");
        spnType.setAdapter(new ArrayAdapter<>(context, R.layout.spiner_item, android.R.id.text1, typeNameList));
        int pos = 0;
        String rejectionType = assayRejectDetails.getRejectionType();
        if (rejectionType != null) {
            for (int i = 0; i < typeList.size(); i++) {
                // The spinner position equals the table index plus one because of the -Select-
                // entry; with no match it stays on 0.
                if (typeList.get(i).getCode().equals(assayRejectDetails.getRejectionType())) {
                    pos = i + 1;
                }
            }
        }
        spnType.setSelection(pos);

        TextView tv_dispatch_id = l_dialogView.findViewById(R.id.layout_dispatch_assaying_reject_dispatch_id);
        TextView tv_remark_type = l_dialogView.findViewById(R.id.layout_dispatch_assaying_reject_remark_type);
        TextView tv_discription = l_dialogView.findViewById(R.id.layout_dispatch_assaying_reject_description);

        TextView tv_lotId = l_dialogView.findViewById(R.id.layout_dispatch_assaying_reject_lot_id);
        TextView tv_qty = l_dialogView.findViewById(R.id.layout_dispatch_assaying_reject_Qty);
        TextView tv_noob = l_dialogView.findViewById(R.id.layout_dispatch_assaying_reject_NOB);


        // Label and typeface handling matches viewRejectReceipt, applied to this layout's six
        // labels.
        if (preferences.getLanguage() == Constants.Language.KEY_MARATHI) {
            Typeface langTypeface = Typeface.createFromAsset(context.getAssets(), "Marathi.TTF");
            tv_dispatch_id.setText(context.getResources().getString(R.string.str_reject_receipt_dispatch_id_mar));
            tv_remark_type.setText(context.getResources().getString(R.string.str_reject_receipt_reject_type_mar));
            tv_discription.setText(context.getResources().getString(R.string.str_reject_receipt_discription_mar));

            tv_lotId.setText(context.getResources().getString(R.string.str_reject_receipt_lot_id_mar));
            tv_qty.setText(context.getResources().getString(R.string.str_reject_receipt_qty_mar));
            tv_noob.setText(context.getResources().getString(R.string.str_reject_receipt_bags_mar));

            tv_dispatch_id.setTypeface(langTypeface);
            tv_remark_type.setTypeface(langTypeface);
            tv_discription.setTypeface(langTypeface);
            tv_lotId.setTypeface(langTypeface);
            tv_qty.setTypeface(langTypeface);
            tv_noob.setTypeface(langTypeface);

        } else {
            tv_dispatch_id.setText(context.getResources().getString(R.string.str_reject_receipt_dispatch_id_en));
            tv_remark_type.setText(context.getResources().getString(R.string.str_reject_receipt_reject_type_en));
            tv_discription.setText(context.getResources().getString(R.string.str_reject_receipt_discription_en));

            tv_lotId.setText(context.getResources().getString(R.string.str_reject_receipt_lot_id_en));
            tv_qty.setText(context.getResources().getString(R.string.str_reject_receipt_qty_en));
            tv_noob.setText(context.getResources().getString(R.string.str_reject_receipt_bags_en));

        }

        description = l_dialogView.findViewById(R.id.layout_dispatch_assaying_reject_edt_remark);
        did = l_dialogView.findViewById(R.id.layout_dispatch_assaying_reject_spn_did);
        lot = l_dialogView.findViewById(R.id.layout_dispatch_assaying_reject_edt_lot_id);
        noofbags = l_dialogView.findViewById(R.id.layout_dispatch_assaying_reject_edt_NOB);
        qty = l_dialogView.findViewById(R.id.layout_dispatch_assaying_reject_edt_Qty);

        // The dispatch id is written directly; the remark, lot, quantity and bags below are
        // written only when non-null.
        did.setText(assayRejectDetails.getDispatchID());

        if (assayRejectDetails.getRemark() != null) {
            description.setText(assayRejectDetails.getRemark());
        }

        if (assayRejectDetails.getLotID() != null) {
            lot.setText(assayRejectDetails.getLotID());
        }
        if (assayRejectDetails.getQuantity() != null) {
            qty.setText(assayRejectDetails.getQuantity());
        }

        if (assayRejectDetails.getNoOfBags() != null) {
            noofbags.setText(assayRejectDetails.getNoOfBags());
        }

        builder.setNegativeButton(preferences.getLanguage() == Constants.Language.KEY_MARATHI
                ? context.getResources().getString(R.string.str_reject_receipt_cancel_mar)
                : context.getResources().getString(R.string.str_reject_receipt_cancel_en), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
            }
        });

        alertDialog = builder.create();

        // Shown before the views are disabled at the end of the method.
        alertDialog.show();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

                int dividerId = context.getResources().getIdentifier("titleDivider", "id", "android");
                View divider = alertDialog.findViewById(dividerId);


                Button b = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);


                final int textColor = context.getResources().getColor(R.color.app_primary_btn_bg_color);
                b.setTextColor(textColor);

                b = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                b.setTextColor(textColor);

            }
        });

        // Once these views are disabled, the user can only read the values and close the dialog.
        description.setEnabled(false);
        noofbags.setEnabled(false);
        lot.setEnabled(false);
        qty.setEnabled(false);
        spnType.setEnabled(false);

    }


    /**
     * Edits the manual primary and secondary server address and port stored in AppPreferences.
     * Stored values are shown only when both addresses, or both ports, are set; otherwise fixed
     * defaults fill the pair. Save writes all four values and reports true, but only once every
     * field is non-empty.
     */
    public static AlertDialog getSettingNetworkConfigDialog(final Context context, final AlertDialogListener listener) {
        final EditText edtPrimaryPort;
        final EditText edtSecondaryPort;
        final EditText edtPrimaryIPAddress;
        final EditText edtSecondaryIPAddress;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Non-cancelable and with only a Save button added, so tapping Save is the way out.
        builder.setCancelable(false);
        final AlertDialog alertDialog;

        AppPreferences appPreferences = new AppPreferences(context);

        LayoutInflater li = LayoutInflater.from(context);
        View dview = li.inflate(R.layout.layout_setting_network_config, null);
        builder.setView(dview);
        edtPrimaryIPAddress = (EditText) dview.findViewById(R.id.layout_settings_edt_prim_ip_addr);
        edtPrimaryPort = (EditText) dview.findViewById(R.id.layout_settings_edt_prim_port);
        edtSecondaryIPAddress = (EditText) dview.findViewById(R.id.layout_settings_edt_sec_ip_addr);
        edtSecondaryPort = (EditText) dview.findViewById(R.id.layout_settings_edt_sec_port);

        // Both addresses must be present for them to be shown. If either one is missing, the pair
        // falls back to the default host text, which also hides a single stored address.
        if (!TextUtils.isEmpty(appPreferences.getManualUatPrimaryServerIP()) && !TextUtils.isEmpty(appPreferences.getManualUatSecondaryServerIP())) {
            edtPrimaryIPAddress.setText(appPreferences.getManualUatPrimaryServerIP());
            edtSecondaryIPAddress.setText(appPreferences.getManualUatSecondaryServerIP());
        } else {
            edtPrimaryIPAddress.setText("services.example");
            edtSecondaryIPAddress.setText("services.example");
        }

        // A port of 0 counts as unset, and both ports must be set for the stored pair to appear;
        // otherwise both fields get the same fixed default.
        if (appPreferences.getManualUatPrimaryServerPort() != 0 && appPreferences.getManualUatSecondaryServerPort() != 0) {
            edtPrimaryPort.setText("" + appPreferences.getManualUatPrimaryServerPort());
            edtSecondaryPort.setText("" + appPreferences.getManualUatSecondaryServerPort());
        } else {
            edtPrimaryPort.setText("40203");
            edtSecondaryPort.setText("40203");
        }

        // Save is a builder handler, so the dialog closes on the tap whether or not validation
        // passes. An error message then appears on its own and the listener is not called.
        builder.setPositiveButton("Save", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (TextUtils.isEmpty(edtPrimaryIPAddress.getText().toString())) {
                    DialogUtils.getSimpleDialog(context, R.string.app_name, "Enter primary IP address.").show();
                } else if (TextUtils.isEmpty(edtPrimaryPort.getText().toString())) {
                    DialogUtils.getSimpleDialog(context, R.string.app_name, "Enter primary port number.").show();
                } else if (TextUtils.isEmpty(edtSecondaryIPAddress.getText().toString())) {
                    DialogUtils.getSimpleDialog(context, R.string.app_name, "Enter secondary IP address.").show();
                } else if (TextUtils.isEmpty(edtSecondaryPort.getText().toString())) {
                    DialogUtils.getSimpleDialog(context, R.string.app_name, "Enter secondary port number.").show();
                } else {
                    appPreferences.setManualUatPrimaryServerIP(edtPrimaryIPAddress.getText().toString());
                    // Integer.parseInt throws NumberFormatException for non-numeric text and
                    // nothing here catches it, so the port fields must hold digits.
                    appPreferences.setManualUatPrimaryServerPort(Integer.parseInt(edtPrimaryPort.getText().toString()));
                    appPreferences.setManualUatSecondaryServerIP(edtSecondaryIPAddress.getText().toString());
                    appPreferences.setManualUatSecondaryServerPort(Integer.parseInt(edtSecondaryPort.getText().toString()));
                    // The listener is told only after all four values are stored, so it can read
                    // the new settings straight from AppPreferences.
                    listener.onConfirmed(true);
                }
            }
        });

        alertDialog = builder.create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Button b = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                final int textColor = context.getResources().getColor(R.color.app_primary_btn_bg_color);
                b.setTextColor(textColor);

                b = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                b.setTextColor(textColor);

            }
        });
        return alertDialog;
    }

    /**
     * Asks for a document type and number and starts a farmer lookup on the host, which must be a
     * FarmerRegistrationActivity because the submit handler casts the context to it. The type list
     * always comes from the English array, while labels, title and buttons follow the language
     * setting. Back has no handler and just closes the dialog.
     */
    public static AlertDialog getFetchFarmerDetailsDialog(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        final AlertDialog alertDialog;

        AppPreferences preferences = new AppPreferences(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_fetch_farmer_dialog_new, null);
        LinearLayout documentLayout = view.findViewById(R.id.documentLayout);
        final Spinner spnDocType = (Spinner) view.findViewById(R.id.spn_doc_type);
        TextView tvDocType = view.findViewById(R.id.layout_fetch_farmer_lbl_doc_type);
        TextView tvDocNo = view.findViewById(R.id.layout_fetch_farmer_lbl_doc_no);

        if (preferences.getLanguage() == Constants.Language.KEY_MARATHI) {
            tvDocType.setText(context.getResources().getString(R.string.str_fetch_farmer_dialouge_document_type_mar));
            tvDocNo.setText(context.getResources().getString(R.string.str_fetch_farmer_dialouge_document_no_mar));
        } else {
            tvDocType.setText(context.getResources().getString(R.string.str_document_type));
            tvDocNo.setText(context.getResources().getString(R.string.str_document_no));
        }
        EditText docNo = (EditText) view.findViewById(R.id.docNo);
        final String[] docTypeArray;
        // Spinner positions map to the order of str_fetch_farmer_en_arr_id_type, and the submit
        // handler relies on positions 1 to 4.
        docTypeArray = context.getResources().getStringArray(R.array.str_fetch_farmer_en_arr_id_type);
        spnDocType.setAdapter(new ArrayAdapter<String>(context,
                R.layout.layout_spinner_item_for_fetch_farmer, R.id.layout_spinner_item_for_lbl_fetch_farmer,
                docTypeArray));

        // The title, like both buttons, switches between the Marathi and English strings.
        builder.setTitle(preferences.getLanguage() == Constants.Language.KEY_MARATHI
                ? context.getResources().getString(R.string.str_fetch_farmer_dialouge_header_fetch_farmer_mar)
                : context.getResources().getString(R.string.str_fetch_farmer_dialog_title));


        // A null listener makes Back only dismiss the dialog.
        builder.setNegativeButton(preferences.getLanguage() == Constants.Language.KEY_MARATHI
                ? context.getResources().getString(R.string.str_fetch_farmer_dialouge_back_btn_mar)
                : context.getResources().getString(R.string.str_fetch_farmer_dialouge_back_btn_en), null);


        builder.setPositiveButton(preferences.getLanguage() == Constants.Language.KEY_MARATHI
                ? context.getResources().getString(R.string.str_fetch_farmer_dialouge_submit_btn_mar)
                : context.getResources().getString(R.string.str_fetch_farmer_dialouge_submit_btn_en), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                String docNum = docNo.getText().toString();
                // An empty number stops before the type is looked at. A number entered with
                // spinner position 0 falls through every branch and does nothing.
                if (TextUtils.isEmpty(docNum)) {
                    DialogUtils.getSimpleDialog(context, R.string.app_name, context.getString(R.string.err_doc_id_blank)).show();
                    return;
                }
                // Position 2 is checked as an Aadhaar number first. An invalid number shows an
                // error and stops, while an exception thrown by the check is only printed and the
                // lookup carries on.
                if (spnDocType.getSelectedItemPosition() == 2) {
                    if (!TextUtils.isEmpty("AD")) {
                        try {
                            if (!AdharAuthentication.authenticateAadharNumber(docNum)) {
                                DialogUtils.getSimpleDialog(context, R.string.app_name, context.getString(R.string.str_farmer_registration_en_lbl_err_invalid_aadhar)).show();
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The number is hashed with Utils.getHashedText before it is passed on,
                        // and the request is tagged AD.
                        String hashedText = Utils.getHashedText(context, docNum);
                        ((FarmerRegistrationActivity) context).fetchFarmer(hashedText, "AD");
                    }
                } else if (spnDocType.getSelectedItemPosition() == 3) {
                    // Positions 3 and 4 skip the Aadhaar check and send the hashed number tagged
                    // ID and KD respectively.
                    if (!TextUtils.isEmpty("AD")) {
                        if (spnDocType.getSelectedItemPosition() == 0) {
                            DialogUtils.getSimpleDialog(context, R.string.app_name, "Please Select Document Type").show();
                        }
                        else {
                            String hashedText = Utils.getHashedText(context, docNum);
                            ((FarmerRegistrationActivity) context).fetchFarmer(hashedText, "ID");
                        }
                    }
                } else if (spnDocType.getSelectedItemPosition() == 4) {
                    if (!TextUtils.isEmpty("AD")) {
                        if (spnDocType.getSelectedItemPosition() == 0) {
                            DialogUtils.getSimpleDialog(context, R.string.app_name, "Please Select Document Type").show();
                        }
                        else {
                            String hashedText = Utils.getHashedText(context, docNum);
                            ((FarmerRegistrationActivity) context).fetchFarmer(hashedText, "KD");
                        }
                    }
                } else if (spnDocType.getSelectedItemPosition() == 1) {

                    // Position 1 sends the entered text unhashed, with a single space as the type
                    // code in place of a tag.
                    String farmerId = docNo.getText().toString();
                    if (!TextUtils.isEmpty(farmerId)) {
                        ((FarmerRegistrationActivity) context).fetchFarmer(farmerId, " ");
                    } else {
                        DialogUtils.getSimpleDialog(context, R.string.app_name, context.getString(R.string.err_farmer_id_blank)).show();
                    }
                }
            }
        });

        builder.setView(view);
        // The view is attached before create() so the built dialog contains the document fields.
        alertDialog = builder.create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Button b = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                final int textColor = context.getResources().getColor(R.color.app_primary_btn_bg_color);
                b.setTextColor(textColor);

                b = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                b.setTextColor(textColor);

            }
        });

        return alertDialog;
    }

    /**
     * Shows a category picker filled from the farmer category table for the current instance. On
     * submit it passes the chosen category code, with the farmer, commodity, state and proof
     * details, back to the host activity's castCategory. The layout supplies its own Submit and
     * Cancel buttons, so the dialog has no AlertDialog buttons and is shown inside this method.
     */
    public static AlertDialog dialogCategory(final Context context, final String farmerid, final String commodity, final String state, final String proofType, final String proofNo, final String isfrom) throws java.text.ParseException {

        final Spinner spnCategory;
        Button btnSubmit;
        Button btnCancel;
        AppPreferences preferences = new AppPreferences(context);
        // Uses the AppBaseDialogTheme style rather than the default dialog theme.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppBaseDialogTheme);
        builder.setCancelable(true);
        final AlertDialog alertDialog;
        builder.setTitle("Category");
        builder.setIcon(R.drawable.ic_launcher);
        LayoutInflater l_LayoutInflater = LayoutInflater.from(context);
        View l_dialogView = l_LayoutInflater.inflate(R.layout.dialog_caste_layout, null);
        builder.setView(l_dialogView);
        spnCategory = l_dialogView.findViewById(R.id.farmer_reg_spn_category);
        btnSubmit = l_dialogView.findViewById(R.id.btn_submit);
        btnCancel = l_dialogView.findViewById(R.id.btn_cancel);

        List<String> categroy = new ArrayList<>();
        // Categories are filtered by the instance id held in AppPreferences.
        ArrayList<ModelCategory> categoryList = DatabaseUtils.getFarmerCategory(context, preferences.getInstanceID());


        for (int i = 0; i < categoryList.size(); i++) {
            categroy.add(categoryList.get(i).getCategoryName());
        }
        // The placeholder at position 0 is exactly what the submit check rejects.
        categroy.add(0, "-Select-");
        spnCategory.setAdapter(new ArrayAdapter<String>(context,
                android.R.layout.simple_list_item_1, android.R.id.text1,
                categroy));

        alertDialog = builder.create();
        alertDialog.show();

        // The layout's Cancel button dismisses only while the dialog is showing.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Submit needs a real category and network access. The code is then looked up by
                // the displayed category name, so the name has to identify one row of the category
                // table.
                if (spnCategory.getSelectedItemPosition() != 0) {
                    if (Utils.isNetworkAvailable(context)) {
                        ModelCategory categorydata = DatabaseUtils.getFarmerCategoryCode(context, preferences.getInstanceID(), spnCategory.getSelectedItem().toString());
                        // isfrom picks the host: add_land goes to FarmerLandIFetchDetailsActivity
                        // when the context is one and is otherwise cast to
                        // FarmerLandInputDetailsActivity; modify_land casts to
                        // FarmerLandModifyDetailsActivity; any other value does nothing. The
                        // dialog is not closed here.
                        if(isfrom.equalsIgnoreCase("add_land")) {
                        if (context instanceof FarmerLandIFetchDetailsActivity)
                            ((FarmerLandIFetchDetailsActivity) context).castCategory(farmerid, categorydata.getCategoryCode(), commodity, state, proofType, proofNo);
                        else
                        ((FarmerLandInputDetailsActivity) context).castCategory(farmerid, categorydata.getCategoryCode(), commodity, state, proofType, proofNo);
                        }
                        else if(isfrom.equalsIgnoreCase("modify_land"))
                            ((FarmerLandModifyDetailsActivity) context).castCategory(farmerid, categorydata.getCategoryCode(), commodity, state, proofType, proofNo);

                    } else
                        DialogUtils.getSimpleDialog(context, R.string.str_farmer_land_details_en_lbl_land_details, R.string.app_err_network_unavailable).show();
                } else {
                    // With -Select- still chosen, only this message appears and the picker stays
                    // open.
                    DialogUtils.getSimpleDialog(context, R.string.str_farmer_land_details_en_title, "Please select Category").show();
                }

            }
        });


        return alertDialog;
    }



    /**
     * Adds, edits or views one lot of a lot-wise dispatch. Lot ids autocomplete from lotsList;
     * picking a lot fills its bags, quantity, available quantity, farmer and bill from the
     * database; and the dispatch quantity is derived from the bag count by the commodity's
     * conversion factor. Save validates, builds a new ModelDispatchLot and returns it with the row
     * index p through dispatchDialogListener. mMode mode_view makes the form read-only, and
     * mode_edit locks the lot id.
     */
    public static AlertDialog dialoglotwiseDispatch(final ModelDispatchLot modelLotWiseDispatch, final int p, final String mMode, final Context context, final LotwiseDispatchDialogListener dispatchDialogListener, final ArrayList<ModelDispatchLot> lotsList, final String selectedCommodity, String seasonID, final ArrayList<ModelDispatchLot> lotstobedispatched) throws java.text.ParseException {

        final Spinner spn_pack_type;
        final EditText edt_lot_no_of_bags;
        final EditText edt_available_lot_quantity;
        final EditText edt_lot_quantity;
        final EditText edt_quantity_to_be_dispatch;
        final EditText edt_bags_to_be_dispatch;
        final EditText edt_farmer_name;
        final EditText edt_bill_number;
        final AutoCompleteTextView auto_lotId;
        AppPreferences preferences = new AppPreferences(context);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppBaseDialogTheme);
        builder.setCancelable(true);
        final AlertDialog alertDialog;
        builder.setTitle(context.getResources().getString(R.string.str_dispatch_details));
        builder.setIcon(R.drawable.ic_launcher);
        LayoutInflater l_LayoutInflater = LayoutInflater.from(context);
        View l_dialogView = l_LayoutInflater.inflate(R.layout.dialog_dispatch_lots, null);
        builder.setView(l_dialogView);
        // lotIds is later aliased as lotListData, the set of lot numbers that Save accepts as
        // valid.
        ArrayList<String> lotIds=new ArrayList<>();
        auto_lotId = (AutoCompleteTextView) l_dialogView.findViewById(R.id.auto_lotId);
        spn_pack_type = l_dialogView.findViewById(R.id.spn_pack_type);
        edt_lot_no_of_bags = l_dialogView.findViewById(R.id.edt_lot_no_of_bags);
        edt_lot_quantity = l_dialogView.findViewById(R.id.edt_lot_quantity);
        edt_available_lot_quantity = l_dialogView.findViewById(R.id.edt_available_lot_quantity);
        edt_quantity_to_be_dispatch = l_dialogView.findViewById(R.id.edt_quantity_to_be_dispatch);
        edt_bags_to_be_dispatch = l_dialogView.findViewById(R.id.edt_bags_to_be_dispatch);
        edt_farmer_name = l_dialogView.findViewById(R.id.edt_farmer_name);
        edt_bill_number = l_dialogView.findViewById(R.id.edt_bill_number);

        // A null or empty lotsList contributes no valid lot ids, so Save rejects every entry
        // unless the edit path below adds some.
        if(lotsList !=null && lotsList.size()>0){
            for(ModelDispatchLot modelDispatchLot:lotsList){
                lotIds.add(modelDispatchLot.getLot_no());
            }

        }

        // The adapter gets lotsList itself, so suggestions come from the caller's list.
        LotAutocompleteAdapter lotAutocompleteAdapter = new LotAutocompleteAdapter(context, lotsList);
        final ArrayList<String> lotListData = lotIds;
        // A threshold of 1 shows suggestions after the first character typed.
        auto_lotId.setThreshold(1);
        auto_lotId.setEnabled(true);
        auto_lotId.setAdapter(lotAutocompleteAdapter);
        lotAutocompleteAdapter.notifyDataSetChanged();

        // Pack types are filtered by the selected commodity and the center id from preferences,
        // with -Select- kept at index 0.
        ArrayList<ModelCommodity> packTypeLisy= DatabaseUtils.getBagTypeByCommodity(context, selectedCommodity,preferences.getCenterID());

        ArrayList<String> packTypes = new ArrayList<>();
        packTypes.add(0, "-Select-");
        for (ModelCommodity commodity : packTypeLisy) {
            packTypes.add(commodity.getPackType());
        }
        spn_pack_type.setAdapter(new ArrayAdapter<String>(context, R.layout.spiner_item, android.R.id.text1, packTypes));

        auto_lotId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the lot field empties every dependent field, including the dispatch
                // bags and quantity, so figures from the previous lot cannot stay on screen.
                if(editable.length()==0){
                    edt_lot_no_of_bags.setText("");
                    edt_lot_quantity.setText("");
                    edt_farmer_name.setText("");
                    edt_bill_number.setText("");
                    edt_available_lot_quantity.setText("");
                    edt_quantity_to_be_dispatch.setText("");
                    edt_bags_to_be_dispatch.setText("");
                }

            }
        });
        auto_lotId.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(!TextUtils.isEmpty(auto_lotId.getText().toString())){
                  // Details are fetched again from the database by the trimmed lot text rather
                  // than read from the adapter item.
                  ModelDispatchLot modelDispatchLot=  DatabaseUtils.getLotsDetailsForLotWiseDispatch(context,auto_lotId.getText().toString().trim());
                    edt_lot_no_of_bags.setText(modelDispatchLot.getLot_no_of_bags());
                    edt_lot_quantity.setText(modelDispatchLot.getLot_quantity());
                    edt_available_lot_quantity.setText(modelDispatchLot.getAvailable_lot_quantity());
                    edt_farmer_name.setText(modelDispatchLot.getFarmerName());
                    edt_bill_number.setText(modelDispatchLot.getBillNumber());
                }

            }
        });
        auto_lotId.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The item-selected listener repeats the same fill for selection changes, so both
                // paths give identical field values.
                if(!TextUtils.isEmpty(auto_lotId.getText().toString())){
                    ModelDispatchLot modelDispatchLot=  DatabaseUtils.getLotsDetailsForLotWiseDispatch(context,auto_lotId.getText().toString().trim());
                    edt_lot_no_of_bags.setText(modelDispatchLot.getLot_no_of_bags());
                    edt_lot_quantity.setText(modelDispatchLot.getLot_quantity());
                    edt_available_lot_quantity.setText(modelDispatchLot.getAvailable_lot_quantity());
                    edt_farmer_name.setText(modelDispatchLot.getFarmerName());
                    edt_bill_number.setText(modelDispatchLot.getBillNumber());
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // A non-null lot number means an existing row is being opened. The caller's lotsList is
        // emptied in place, the commodity's lots are reloaded, their numbers are appended to the
        // accepted ids, and the field and details are filled for the stored lot.
        if(modelLotWiseDispatch.getLot_no()!=null){
            lotsList.clear();
            ArrayList<ModelDispatchLot> lotsForLotWiseDispatch = DatabaseUtils.getLotsForLotWiseDispatch(context,selectedCommodity);
            if(lotsForLotWiseDispatch !=null && lotsForLotWiseDispatch.size()>0){
                for(ModelDispatchLot modelDispatchLot:lotsForLotWiseDispatch){
                    lotListData.add(modelDispatchLot.getLot_no());
                }

            }

            // The reloaded list replaces the adapter, so suggestions in this path come from the
            // database query rather than from lotsList.
            LotAutocompleteAdapter lotAutocompleteAdapter1 = new LotAutocompleteAdapter(context, lotsForLotWiseDispatch);
            auto_lotId.setThreshold(1);
            auto_lotId.setEnabled(true);
            auto_lotId.setAdapter(lotAutocompleteAdapter1);
            lotAutocompleteAdapter1.notifyDataSetChanged();

            // Setting the text in code does not fire the item click listener, so the details are
            // fetched explicitly just below.
            auto_lotId.setText(modelLotWiseDispatch.getLot_no());

            ModelDispatchLot modelDispatchLot=  DatabaseUtils.getLotsDetailsForLotWiseDispatch(context,modelLotWiseDispatch.getLot_no());
            edt_lot_no_of_bags.setText(modelDispatchLot.getLot_no_of_bags());
            edt_lot_quantity.setText(modelDispatchLot.getLot_quantity());
            edt_available_lot_quantity.setText(modelDispatchLot.getAvailable_lot_quantity());
            edt_farmer_name.setText(modelDispatchLot.getFarmerName());
            edt_bill_number.setText(modelDispatchLot.getBillNumber());
        }

        if (modelLotWiseDispatch.getPack_type() != null) {
            // Utils.getIndex maps the stored pack type to its position in packTypes, a list that
            // already includes the -Select- offset.
            spn_pack_type.setSelection(Utils.getIndex(modelLotWiseDispatch.getPack_type(), packTypes));
        }

        // The factor is read once per dialog. Quantity is factor times bags, so a factor of 0.5
        // and 40 bags gives 20.0, because BigDecimal multiplication adds the scales of its
        // operands.
        BigDecimal conversionFactor = DatabaseUtils.getFactor(context, selectedCommodity,seasonID);

        // The stored bags and quantity are written before the bag watcher is attached, so the
        // saved quantity is shown as stored and not recomputed when the dialog opens.
        if (modelLotWiseDispatch.getBags_to_be_dispatch() != null) {
            edt_bags_to_be_dispatch.setText(modelLotWiseDispatch.getBags_to_be_dispatch());
        }
        if (modelLotWiseDispatch.getQuantity_to_be_dispatch() != null) {
            edt_quantity_to_be_dispatch.setText(modelLotWiseDispatch.getQuantity_to_be_dispatch());
        }

        edt_bags_to_be_dispatch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every change recomputes the quantity from the current bag text, and an emptied
                // bag field clears the quantity.
                if (edt_bags_to_be_dispatch.getText() != null && !TextUtils.isEmpty(edt_bags_to_be_dispatch.getText().toString()))
                    edt_quantity_to_be_dispatch.setText("" + conversionFactor.multiply(new BigDecimal(edt_bags_to_be_dispatch.getText().toString())));
                else edt_quantity_to_be_dispatch.setText("");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        // Cancel just dismisses; nothing is reported to dispatchDialogListener.
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // The empty Save handler only creates the button; the validating handler is installed
        // after show() further down.
        builder.setPositiveButton("Save", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alertDialog = builder.create();
        alertDialog.show();
        // The mode checks run after show() so that getButton can hide Save in view mode.
        if (mMode.equalsIgnoreCase("mode_view")) {
            auto_lotId.setEnabled(false);
            spn_pack_type.setEnabled(false);
            edt_bags_to_be_dispatch.setEnabled(false);
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setVisibility(View.GONE);
        }
        // In edit mode the lot stays fixed, while pack type and bags remain editable.
        if(mMode.equalsIgnoreCase("mode_edit")){
            auto_lotId.setEnabled(false);
        }
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Button b = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                final int textColor = context.getResources().getColor(R.color.app_primary_btn_bg_color);
                b.setTextColor(textColor);

                b = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                b.setTextColor(textColor);

            }
        });

        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The checks stop at the first failure: a lot entered, a lot among the accepted
                // ids by exact case-sensitive match, a pack type chosen, bags entered, lot details
                // loaded, a quantity not above the available quantity, and no other row with the
                // same lot and pack type.
                if (TextUtils.isEmpty(auto_lotId.getText().toString())) {
                    DialogUtils.getSimpleDialog(context, "Dispatch Details", "Please select Lot no").show();
                } else if (!TextUtils.isEmpty(auto_lotId.getText().toString().trim()) && !lotListData.contains(auto_lotId.getText().toString())) {
                    DialogUtils.getSimpleDialog(context, "Dispatch Details", "Please enter valid lot id").show();
                } else if (spn_pack_type.getSelectedItem().equals("-Select-")) {
                    DialogUtils.getSimpleDialog(context, "Dispatch Details", "Please select Pack Type").show();
                } else if (TextUtils.isEmpty(edt_bags_to_be_dispatch.getText().toString())) {
                    DialogUtils.getSimpleDialog(context, "Dispatch Details", "Please enter Bags to be dispatched").show();
                } else if (TextUtils.isEmpty(edt_available_lot_quantity.getText().toString())) {
                    // An empty available quantity means no lot details were loaded, so the user is
                    // asked to select the lot again.
                    DialogUtils.getSimpleDialog(context, "Dispatch Details", "Please select Lot no").show();
                } else if (new BigDecimal(edt_quantity_to_be_dispatch.getText().toString()).compareTo(new BigDecimal(edt_available_lot_quantity.getText().toString())) > 0) {
                    DialogUtils.getSimpleDialog(context, "Dispatch Details", "Dispatch quantity should be less thanavailable lot quantity").show();

                } else if (SameBagTypeAndLotIdFound(lotstobedispatched, auto_lotId.getText().toString().trim(), spn_pack_type.getSelectedItem().toString().trim())) {
                    DialogUtils.getSimpleDialog(context, "Dispatch Details", "Lots with same lot Id and Pack Type not allowed").show();
                } else {

                        // Season, destination and market come from the database record for the
                        // lot, while the other figures are taken from the dialog's fields as
                        // shown.
                        ModelDispatchLot modelDispatchLot=  DatabaseUtils.getLotsDetailsForLotWiseDispatch(context,auto_lotId.getText().toString().trim());
                        ModelDispatchLot lotWiseDispatchModel = new ModelDispatchLot();
                        lotWiseDispatchModel.setLot_no(auto_lotId.getText().toString().trim());
                        lotWiseDispatchModel.setPack_type(spn_pack_type.getSelectedItem().toString().trim());
                        lotWiseDispatchModel.setLot_no_of_bags(edt_lot_no_of_bags.getText().toString().trim());
                        lotWiseDispatchModel.setLot_quantity(edt_lot_quantity.getText().toString());
                        lotWiseDispatchModel.setAvailable_lot_quantity(edt_available_lot_quantity.getText().toString());
                        lotWiseDispatchModel.setQuantity_to_be_dispatch(edt_quantity_to_be_dispatch.getText().toString());
                        lotWiseDispatchModel.setBags_to_be_dispatch(edt_bags_to_be_dispatch.getText().toString());
                        lotWiseDispatchModel.setCommodity(selectedCommodity);
                        lotWiseDispatchModel.setSeason_id(modelDispatchLot.getSeason_id());
                        lotWiseDispatchModel.setDispatch_to(modelDispatchLot.getDispatch_to());
                        lotWiseDispatchModel.setMarket(modelDispatchLot.getMarket());
                        // p is passed back unchanged, identifying the row position the caller
                        // supplied.
                        dispatchDialogListener.onConfirmed(true, lotWiseDispatchModel,p);

                    // The dialog is closed only on this successful path; every failed check leaves
                    // it open.
                    alertDialog.dismiss();
                }


            }
        });


        return alertDialog;
    }

    /**
     * Returns true when any row matches both lot number and pack type without regard to case; a
     * null list returns false. The loop continues after a match, which affects only the time
     * taken, not the result.
     */
    private static boolean SameBagTypeAndLotIdFound(ArrayList<ModelDispatchLot> lotstobedispatched, String LotId, String PackType) {

        boolean flag = false;
        if (lotstobedispatched != null) {
            for (int i = 0; i < lotstobedispatched.size(); i++) {
                if (lotstobedispatched.get(i).getLot_no().equalsIgnoreCase(LotId) && (lotstobedispatched.get(i).getPack_type().equalsIgnoreCase(PackType))) {
                    flag = true;
                }
            }
        }

        return flag;
    }

    /**
     * General two-button dialog with caller labels and an int title. Positive dismisses and
     * reports true, negative dismisses and reports false; it is not cancelable, so one of the two
     * buttons ends it.
     */
    public static AlertDialog getSimpleDialog(final Context context, int title, String message,
                                              String positiveButtonText, String negativeButtonText, final AlertDialogListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        final AlertDialog alertDialog;
        builder.setTitle(title);
        builder.setIcon(R.drawable.ic_launcher);
        builder.setMessage(message);
        builder.setPositiveButton(positiveButtonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                listener.onConfirmed(true);
            }
        });
        builder.setNegativeButton(negativeButtonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                listener.onConfirmed(false);
            }
        });
        alertDialog = builder.create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Button b = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                final int textColor = context.getResources().getColor(R.color.app_primary_btn_bg_color);
                b.setTextColor(textColor);

                b = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                b.setTextColor(textColor);

            }
        });
        return alertDialog;
    }

    /**
     * Drives a farmer KYC update. The mobile number is prefilled; Get OTP requests an OTP for a
     * 10-digit number; and Submit, Capture Fingerprint or the Aadhaar OTP path forward a 6-digit
     * OTP and an Aadhaar number of Constants.DOC_TYPE_MAX_CHARS.AADHAR_ID characters to
     * alertDialogListener. The consent checkbox acts as shared state: Get OTP shows it when the
     * entered number differs from the one stored for farmerId, and the later actions then also
     * require it to be ticked. The dialog is not cancelable and is closed by the ivCancel image;
     * the caller must show it.
     */
    public static AlertDialog showKycDialog(Context context, String farmerId, String mobNos, KYCDialogListener alertDialogListener) {
        AppPreferences appPreferences = new AppPreferences(context);
        final AlertDialog alertDialog;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        LayoutInflater l_LayoutInflater = LayoutInflater.from(context);
        View l_dialogView = l_LayoutInflater.inflate(R.layout.layout_update_details_dialog, null);
        builder.setView(l_dialogView);
        EditText edtMobNo, edtOtp, edtAadhaar,edtotps;
        Button btnGetOtp, btnSubmit,btngeto,btnSubmitOtp;
        btnGetOtp = l_dialogView.findViewById(R.id.btnGetOtp);
        btnSubmit = l_dialogView.findViewById(R.id.btnSubmit);
        edtMobNo = l_dialogView.findViewById(R.id.edtMobNo);
        edtOtp = l_dialogView.findViewById(R.id.edtOtp);
        edtAadhaar = l_dialogView.findViewById(R.id.edtAadharNumber);
        CheckBox cb=(CheckBox)l_dialogView.findViewById(R.id.simpleCheckBox);
        TextView tvOtp = l_dialogView.findViewById(R.id.tvOtp);
        TextView tvMobNo = l_dialogView.findViewById(R.id.tvMobNo);
        TextView tvAadharNo = l_dialogView.findViewById(R.id.tvAadharNo);
        TextView tvOTPExpire = l_dialogView.findViewById(R.id.tvOTPExpire);
        TextView tvResendOtp = l_dialogView.findViewById(R.id.tvResendOtp);
        ImageView ivCancel = l_dialogView.findViewById(R.id.ivCancel);
        ScrollView sclKyc = l_dialogView.findViewById(R.id.scroll_kyc);
        btngeto = l_dialogView.findViewById(R.id.btnGetOtps);
        Button btnCaptureFtp = l_dialogView.findViewById(R.id.btnCaptureFingerprint);
        btnSubmitOtp = l_dialogView.findViewById(R.id.btnSubmitOtp);
        RelativeLayout otprl = l_dialogView.findViewById(R.id.rlOtps);
        edtotps = l_dialogView.findViewById(R.id.edtOtps);

        // The OTP, mobile and Aadhaar labels are marked mandatory through Utils.setFieldMandatory.
        Utils.setFieldMandatory(tvOtp);
        Utils.setFieldMandatory(tvMobNo);
        Utils.setFieldMandatory(tvAadharNo);
        edtMobNo.setText(mobNos);
        // Fingerprint capture needs the 6-digit OTP already entered, then a ticked checkbox if the
        // checkbox is visible, and a full-length Aadhaar number before onCaptureFingerprint is
        // called.
        btnCaptureFtp.setOnClickListener(v -> {
            Utils.preventTwoClick(btnCaptureFtp);
            String aadhaarNo = edtAadhaar.getText().toString();
            String otp = edtOtp.getText().toString();
            if (TextUtils.isEmpty(otp) || otp.length() != 6) {
                getSimpleDialog(context, "Update KYC Details", "Please enter the OTP").show();
            } else if(cb.getVisibility()==View.VISIBLE){
                if (cb.isChecked()) {
                    if (TextUtils.isEmpty(aadhaarNo) || aadhaarNo.length() != Constants.DOC_TYPE_MAX_CHARS.AADHAR_ID) {
                        getSimpleDialog(context, "Update KYC Details", "Please enter Aadhaar Number").show();
                    } else {
                        if (alertDialogListener != null) {
                            alertDialogListener.onCaptureFingerprint(aadhaarNo, true);
                        }
                    }
                }else {
                    // A visible but unticked checkbox blocks capture with the consent message.
                    DialogUtils.getSimpleDialog(context, R.string.str_update, context.getResources().getString(R.string.str_valid_check_box)).show();

                }
            }
            else {
                // With the checkbox hidden no consent is needed, and the same OTP and Aadhaar
                // length checks apply.
                if (TextUtils.isEmpty(otp) || otp.length() != 6) {
                    getSimpleDialog(context, "Update KYC Details", "Please enter the OTP").show();
                } else if (TextUtils.isEmpty(aadhaarNo) || aadhaarNo.length() != Constants.DOC_TYPE_MAX_CHARS.AADHAR_ID) {
                    getSimpleDialog(context, "Update KYC Details", "Please enter Aadhaar Number").show();
                } else {

                    if (alertDialogListener != null) {
                        alertDialogListener.onCaptureFingerprint(aadhaarNo, true);
                    }
                }
            }
        });
        btnGetOtp.setOnClickListener(v -> {
            Utils.preventTwoClick(btnGetOtp);
            String mobNo1 = edtMobNo.getText().toString();
            // Visibility is set from the comparison before the length check, so later actions see
            // the checkbox state for the number just entered; an invalid number hides it again.
            if(mobNo1.equals(DatabaseUtils.getCheckFarmerDetails(context, farmerId))) {
                cb.setVisibility(View.GONE);}
            else {
                cb.setVisibility(View.VISIBLE);
            }
            // The first request passes true to onGetOtp while Resend passes false, so the listener
            // can tell the two apart.
            if (TextUtils.isEmpty(mobNo1) || mobNo1.length() != 10) {
                cb.setVisibility(View.GONE);
                getSimpleDialog(context, R.string.str_update, context.getResources().getString(R.string.str_valid_mob_nos)).show();
            } else {
                if (alertDialogListener != null) {
                    alertDialogListener.onGetOtp(mobNo1, true);
                }
            }
        });
        tvResendOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.preventTwoClick(tvResendOtp);
                String mobNo1 = edtMobNo.getText().toString();
                // Resend applies the same 10-character rule but leaves the checkbox as it is.
                if (TextUtils.isEmpty(mobNo1) || mobNo1.length() != 10) {
                    getSimpleDialog(context, R.string.str_update, context.getResources().getString(R.string.str_valid_mob_no)).show();
                } else {
                    if (alertDialogListener != null) {
                        alertDialogListener.onGetOtp(mobNo1, false);
                    }
                }
            }
        });


        // Submit checks the mobile number, then the OTP, then consent and the Aadhaar number when
        // the checkbox is visible. In the hidden case the nested checks repeat the mobile and OTP
        // tests before requiring the Aadhaar number, and onSubmitOtp receives all three values.
        btnSubmit.setOnClickListener(v -> {
            Utils.preventTwoClick(btnSubmit);
            String mobNo1 = edtMobNo.getText().toString();
            String otp = edtOtp.getText().toString();
            String aadhaarNo = edtAadhaar.getText().toString();
            if (TextUtils.isEmpty(mobNo1) || mobNo1.length() != 10) {
                getSimpleDialog(context, R.string.str_update,context.getResources().getString(R.string.str_valid_mob_no)).show();
            } else if (TextUtils.isEmpty(otp) || otp.length() != 6) {
                getSimpleDialog(context, R.string.str_update,context.getResources().getString(R.string.str_valid_otp)).show();
            } else if(cb.getVisibility()==View.VISIBLE){
                if (cb.isChecked()) {
                    if (TextUtils.isEmpty(aadhaarNo) || aadhaarNo.length() != Constants.DOC_TYPE_MAX_CHARS.AADHAR_ID) {
                        getSimpleDialog(context, R.string.str_update, context.getResources().getString(R.string.str_valid_aadhar)).show();
                    } else {
                        if (alertDialogListener != null) {
                            alertDialogListener.onSubmitOtp(mobNo1, otp, aadhaarNo, true);
                        }
                    }
                }else{
                    // A visible, unticked checkbox blocks submission regardless of the other
                    // fields.
                    getSimpleDialog(context, R.string.str_update, context.getResources().getString(R.string.str_valid_check_box)).show();
                }
            }

            else {
                if (!TextUtils.isEmpty(mobNo1) && mobNo1.length() == 10) {
                    if (!TextUtils.isEmpty(otp) && otp.length() == 6) {
                        if (!TextUtils.isEmpty(aadhaarNo) && aadhaarNo.length() == Constants.DOC_TYPE_MAX_CHARS.AADHAR_ID) {
                            if (alertDialogListener != null) {
                                alertDialogListener.onSubmitOtp(mobNo1, otp, aadhaarNo, true);
                            }
                        } else {
                            getSimpleDialog(context, R.string.str_update, context.getResources().getString(R.string.str_valid_aadhar)).show();
                        }
                    } else {
                        getSimpleDialog(context, R.string.str_update,context.getResources().getString(R.string.str_valid_otp)).show();
                    }


                } else {
                    getSimpleDialog(context, R.string.str_update, context.getResources().getString(R.string.str_valid_mob_no)).show();
                }
            }
        });
        // Aadhaar OTP path: after the same OTP, consent and Aadhaar checks, it reveals the second
        // OTP row and its submit button, hides the main Submit, and asks the listener to request
        // the Aadhaar OTP. The views are switched before the listener call, whatever the listener
        // does next.
        btngeto.setOnClickListener(v -> {
            Utils.preventTwoClick(btngeto);
            String aadhaarNo = edtAadhaar.getText().toString();
            String otp = edtOtp.getText().toString();
            if (TextUtils.isEmpty(otp) || otp.length() != 6) {
                getSimpleDialog(context, "Update KYC Details", "Please enter the OTP").show();
            } else if(cb.getVisibility()==View.VISIBLE){
                if (cb.isChecked()) {
                    if (TextUtils.isEmpty(aadhaarNo) || aadhaarNo.length() != Constants.DOC_TYPE_MAX_CHARS.AADHAR_ID) {
                        getSimpleDialog(context, "Update KYC Details", "Please enter Aadhaar Number").show();
                    } else {
                        otprl.setVisibility(View.VISIBLE);
                        btnSubmitOtp.setVisibility(View.VISIBLE);
                        btnSubmit.setVisibility(View.GONE);
                        if (alertDialogListener != null) {
                            alertDialogListener.onAadhaarOTPAPICall(aadhaarNo, true);
                        }
                    }
                }else{
                    getSimpleDialog(context, R.string.str_update, context.getResources().getString(R.string.str_valid_check_box)).show();
                }
            }
            else {
                if (TextUtils.isEmpty(otp) || otp.length() != 6) {
                    getSimpleDialog(context, "Update KYC Details", "Please enter the OTP").show();
                } else if (TextUtils.isEmpty(aadhaarNo) || aadhaarNo.length() != Constants.DOC_TYPE_MAX_CHARS.AADHAR_ID) {
                    getSimpleDialog(context, "Update KYC Details", "Please enter Aadhaar Number").show();
                } else {
                    otprl.setVisibility(View.VISIBLE);
                    btnSubmitOtp.setVisibility(View.VISIBLE);
                    btnSubmit.setVisibility(View.GONE);
                if (alertDialogListener != null) {
                    alertDialogListener.onAadhaarOTPAPICall(aadhaarNo, true);
                }
                }
            }

        });

        // The second OTP must be exactly six characters; it is sent together with the Aadhaar
        // number as it stands in the field at that moment.
        btnSubmitOtp.setOnClickListener(v -> {
            Utils.preventTwoClick(btnSubmitOtp);

            String otpt = edtotps.getText().toString();
            String aadhaarNo = edtAadhaar.getText().toString();
            if (TextUtils.isEmpty(otpt) || edtotps.getText().toString().length() != 6) {
                getSimpleDialog(context, R.string.str_update, context.getResources().getString(R.string.str_enter_kyc_otp)).show();
            } else {
                if (alertDialogListener != null) {
                    alertDialogListener.onSubmitKycOtp(otpt,aadhaarNo);
                }
            }

        });


        alertDialog = builder.create();
        alertDialog.setOnShowListener(dialogInterface -> {
            Button b = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            int textColor = context.getResources().getColor(R.color.app_primary_btn_bg_color);
            b.setTextColor(textColor);
            b = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            b.setTextColor(textColor);
        });

        // With setCancelable(false), back and outside taps do nothing, so this image is the
        // visible way to close the dialog.
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
            }
        });

        return alertDialog;
    }


    /**
     * Farmer-registration OTP dialog: the passed mobile number is shown in a disabled field,
     * Resend asks for a new OTP, and Submit forwards that number and a 6-digit OTP to onSubmitOtp.
     * The caller shows the dialog, and ivCancel closes it.
     */
    public static AlertDialog showKycDialog1(Context context, String mobNo, KYCFRDialogListener alertDialogListener) {
        AppPreferences appPreferences = new AppPreferences(context);
        final AlertDialog alertDialog;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        LayoutInflater l_LayoutInflater = LayoutInflater.from(context);
        View l_dialogView = l_LayoutInflater.inflate(R.layout.layout_update_details_farner_reg_dialog, null);
        builder.setView(l_dialogView);
        EditText edtMobNo, edtOtp;
        Button btnSubmit;
        btnSubmit = l_dialogView.findViewById(R.id.btnSubmit1);
        edtMobNo = l_dialogView.findViewById(R.id.edtMobNo);
        edtOtp = l_dialogView.findViewById(R.id.edtOtp);
        TextView tvOtp = l_dialogView.findViewById(R.id.tvOtp);
        TextView tvMobNo = l_dialogView.findViewById(R.id.tvMobNo);
        TextView tvOTPExpire = l_dialogView.findViewById(R.id.tvOTPExpire);
        TextView tvResendOtp = l_dialogView.findViewById(R.id.tvResendOtp);
        ImageView ivCancel = l_dialogView.findViewById(R.id.ivCancel);
        ScrollView sclKyc = l_dialogView.findViewById(R.id.scroll_kyc);
        // The mobile field is disabled, so the number passed in cannot be changed inside this
        // dialog.
        edtMobNo.setEnabled(false);
        Utils.setFieldMandatory(tvOtp);
        Utils.setFieldMandatory(tvMobNo);
        edtMobNo.setText(mobNo);
        tvResendOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.preventTwoClick(tvResendOtp);
                String mobNo1 = edtMobNo.getText().toString();
                // Resend reads the disabled field, which holds the number set above, and passes
                // false to mark the request as a resend.
                if (TextUtils.isEmpty(mobNo1) || mobNo1.length() != 10) {
                    getSimpleDialog(context, R.string.str_update, context.getResources().getString(R.string.str_valid_mob_no)).show();
                } else {
                    if (alertDialogListener != null) {
                        alertDialogListener.onGetOtp(mobNo1, false);
                    }
                }
            }
        });

        btnSubmit.setOnClickListener(v -> {
            Utils.preventTwoClick(btnSubmit);

            String otp = edtOtp.getText().toString();
            // Submit validates the mobNo argument, not the field. If that number is not 10
            // characters long, the tap does nothing and shows no message.
            if (!TextUtils.isEmpty(mobNo) && mobNo.length() == 10) {

                if (!TextUtils.isEmpty(otp) && otp.length() == 6) {
                    if (alertDialogListener != null) {
                        alertDialogListener.onSubmitOtp(mobNo, otp);
                    }

                } else {
                    getSimpleDialog(context, R.string.str_update, context.getResources().getString(R.string.str_valid_otp)).show();
                }
            }

        });


        alertDialog = builder.create();
        alertDialog.setOnShowListener(dialogInterface -> {
            Button b = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            int textColor = context.getResources().getColor(R.color.app_primary_btn_bg_color);
            b.setTextColor(textColor);
            b = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            b.setTextColor(textColor);
        });

        // The image is the visible close control, since the dialog ignores back and outside taps.
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
            }
        });

        return alertDialog;
    }

    /**
     * Short toast for messages that need no acknowledgement, shown for Toast.LENGTH_SHORT.
     */
    private static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

}
