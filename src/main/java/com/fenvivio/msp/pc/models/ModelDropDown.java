/*
 * Pairs a code with a display name for one drop-down entry; the two-argument constructor takes the
 * code first, then the name, the reverse of the field declaration order.
 */
package com.fenvivio.msp.pc.models;

public class ModelDropDown {

    String DropDownName, DropDownCode;

    public ModelDropDown(String Code,String Name) {
        DropDownCode=Code;
        DropDownName=Name;
    }

    public ModelDropDown(){}

    public String getDropDownName() {
        return DropDownName;
    }

    public void setDropDownName(String dropDownName) {
        DropDownName = dropDownName;
    }

    public String getDropDownCode() {
        return DropDownCode;
    }

    public void setDropDownCode(String dropDownCode) {
        DropDownCode = dropDownCode;
    }
}
