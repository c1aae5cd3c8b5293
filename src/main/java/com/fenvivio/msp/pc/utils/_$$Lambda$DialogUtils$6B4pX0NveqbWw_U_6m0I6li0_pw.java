/*
 * Click listener that holds nine values given at construction and, on every click, passes them
 * unchanged, together with the clicked View, to DialogUtils._lambda$showKycDialog$0, which does
 * all the handling.
 */
package com.fenvivio.msp.pc.utils;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.fenvivio.msp.pc.listeners.KYCDialogListener;

public final class _$$Lambda$DialogUtils$6B4pX0NveqbWw_U_6m0I6li0_pw implements View.OnClickListener {
    public final Button button;
    public final EditText editText;
    public final EditText editText2;
    public final CheckBox checkBox;
    public final RelativeLayout relativeLayout;
    public final Button button2;
    public final Button button3;
    public final KYCDialogListener kycDialogListener;
    public final Context context;

    /**
     * The fields are final and set only here, so every click passes the same buttons, text fields,
     * checkbox, layout, KYC listener and context that existed when this listener was created.
     */
    public _$$Lambda$DialogUtils$6B4pX0NveqbWw_U_6m0I6li0_pw(Button button, EditText editText, EditText editText2, CheckBox checkBox, RelativeLayout relativeLayout, Button button2, Button button3, KYCDialogListener kycDialogListener, Context context) {
        this.button = button;
        this.editText = editText;
        this.editText2 = editText2;
        this.checkBox = checkBox;
        this.relativeLayout = relativeLayout;
        this.button2 = button2;
        this.button3 = button3;
        this.kycDialogListener = kycDialogListener;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        DialogUtils._lambda$showKycDialog$0(this.button, this.editText, this.editText2, this.checkBox, this.relativeLayout, this.button2, this.button3, this.kycDialogListener, this.context, view);
    }
}
