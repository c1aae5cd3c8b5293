/*
 * Binds the eight children of the layout_setting_network_config layout, whose root is a
 * TableLayout: EditTexts for a primary and a secondary IP address and port, and a label TextView
 * for each. inflate builds the tree and calls bind. bind resolves the four EditTexts first and the
 * four labels after, and only then constructs the binding. The class reads no text and checks no
 * address or port; it only hands out the views, so parsing or validating what is typed lies
 * outside it.
 */
package com.fenvivio.msp.pc.databinding;

import com.fenvivio.msp.pc.R;

public final class LayoutSettingNetworkConfigBinding
        implements androidx.viewbinding.ViewBinding {
    /**
     * getRoot returns this typed as a TableLayout, so callers can use table methods on the root
     * without casting.
     */
    @androidx.annotation.NonNull
    private final android.widget.TableLayout rootView;

    /**
     * Holds the view itself, not its text. The typed address is read from it, for example with
     * getText(), each time it is needed.
     */
    @androidx.annotation.NonNull
    public final android.widget.EditText layoutSettingsEdtPrimIpAddr;

    @androidx.annotation.NonNull
    public final android.widget.EditText layoutSettingsEdtPrimPort;

    @androidx.annotation.NonNull
    public final android.widget.EditText layoutSettingsEdtSecIpAddr;

    @androidx.annotation.NonNull
    public final android.widget.EditText layoutSettingsEdtSecPort;

    @androidx.annotation.NonNull
    public final android.widget.TextView layoutSettingsTxtLblPrimIp;

    @androidx.annotation.NonNull
    public final android.widget.TextView layoutSettingsTxtLblPrimPort;

    @androidx.annotation.NonNull
    public final android.widget.TextView layoutSettingsTxtLblSecIp;

    @androidx.annotation.NonNull
    public final android.widget.TextView layoutSettingsTxtLblSecPort;

    private LayoutSettingNetworkConfigBinding(
            @androidx.annotation.NonNull
            android.widget.TableLayout rootView,
            @androidx.annotation.NonNull
            android.widget.EditText layoutSettingsEdtPrimIpAddr,
            @androidx.annotation.NonNull
            android.widget.EditText layoutSettingsEdtPrimPort,
            @androidx.annotation.NonNull
            android.widget.EditText layoutSettingsEdtSecIpAddr,
            @androidx.annotation.NonNull
            android.widget.EditText layoutSettingsEdtSecPort,
            @androidx.annotation.NonNull
            android.widget.TextView layoutSettingsTxtLblPrimIp,
            @androidx.annotation.NonNull
            android.widget.TextView layoutSettingsTxtLblPrimPort,
            @androidx.annotation.NonNull
            android.widget.TextView layoutSettingsTxtLblSecIp,
            @androidx.annotation.NonNull
            android.widget.TextView layoutSettingsTxtLblSecPort) {
        this.rootView = rootView;
        this.layoutSettingsEdtPrimIpAddr = layoutSettingsEdtPrimIpAddr;
        this.layoutSettingsEdtPrimPort = layoutSettingsEdtPrimPort;
        this.layoutSettingsEdtSecIpAddr = layoutSettingsEdtSecIpAddr;
        this.layoutSettingsEdtSecPort = layoutSettingsEdtSecPort;
        this.layoutSettingsTxtLblPrimIp = layoutSettingsTxtLblPrimIp;
        this.layoutSettingsTxtLblPrimPort = layoutSettingsTxtLblPrimPort;
        this.layoutSettingsTxtLblSecIp = layoutSettingsTxtLblSecIp;
        this.layoutSettingsTxtLblSecPort = layoutSettingsTxtLblSecPort;
    }

    @Override
    @androidx.annotation.NonNull
    public android.widget.TableLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static LayoutSettingNetworkConfigBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static LayoutSettingNetworkConfigBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // false keeps the root detached, while a non-null parent still gives it layout parameters.
        android.view.View root = inflater.inflate(R.layout.layout_setting_network_config, parent, false);
        if (attachToParent) {
            // Only reached when attachToParent is true, which requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static LayoutSettingNetworkConfigBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its resource name.
        int id;
        // id is reassigned before every lookup, so at any break it names exactly the view that was
        // not found. The four EditTexts are checked before any label, so a missing input field is
        // reported ahead of a missing label.
        missingId: {
            id = R.id.layout_settings_edt_prim_ip_addr;
            android.widget.EditText layoutSettingsEdtPrimIpAddr = rootView.findViewById(id);
            if (layoutSettingsEdtPrimIpAddr == null) {
                break missingId;
            }

            id = R.id.layout_settings_edt_prim_port;
            android.widget.EditText layoutSettingsEdtPrimPort = rootView.findViewById(id);
            if (layoutSettingsEdtPrimPort == null) {
                break missingId;
            }

            id = R.id.layout_settings_edt_sec_ip_addr;
            android.widget.EditText layoutSettingsEdtSecIpAddr = rootView.findViewById(id);
            if (layoutSettingsEdtSecIpAddr == null) {
                break missingId;
            }

            id = R.id.layout_settings_edt_sec_port;
            android.widget.EditText layoutSettingsEdtSecPort = rootView.findViewById(id);
            if (layoutSettingsEdtSecPort == null) {
                break missingId;
            }

            // The labels are required like the inputs: a layout with all four EditTexts but no
            // prim-IP label still fails here.
            id = R.id.layout_settings_txt_lbl_prim_ip;
            android.widget.TextView layoutSettingsTxtLblPrimIp = rootView.findViewById(id);
            if (layoutSettingsTxtLblPrimIp == null) {
                break missingId;
            }

            id = R.id.layout_settings_txt_lbl_prim_port;
            android.widget.TextView layoutSettingsTxtLblPrimPort = rootView.findViewById(id);
            if (layoutSettingsTxtLblPrimPort == null) {
                break missingId;
            }

            id = R.id.layout_settings_txt_lbl_sec_ip;
            android.widget.TextView layoutSettingsTxtLblSecIp = rootView.findViewById(id);
            if (layoutSettingsTxtLblSecIp == null) {
                break missingId;
            }

            id = R.id.layout_settings_txt_lbl_sec_port;
            android.widget.TextView layoutSettingsTxtLblSecPort = rootView.findViewById(id);
            if (layoutSettingsTxtLblSecPort == null) {
                break missingId;
            }

            // The root must be a TableLayout, or this cast throws ClassCastException after all
            // eight lookups pass.
            return new LayoutSettingNetworkConfigBinding((android.widget.TableLayout) rootView,
                    layoutSettingsEdtPrimIpAddr, layoutSettingsEdtPrimPort, layoutSettingsEdtSecIpAddr,
                    layoutSettingsEdtSecPort, layoutSettingsTxtLblPrimIp, layoutSettingsTxtLblPrimPort,
                    layoutSettingsTxtLblSecIp, layoutSettingsTxtLblSecPort);
        }
        // For example, if layout_settings_edt_sec_port and layout_settings_txt_lbl_sec_ip are both
        // missing, the port is checked first, so id is R.id.layout_settings_edt_sec_port and only
        // that name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
