/*
 * Holds the codes and names of a district, mandal and village as strings, each null until set,
 * together with a reply status and code. The six code and name fields have plain getters and
 * setters with no checks.
 */
package com.fenvivio.msp.pc.models;

/**
 * A district, mandal (taluka) and village of the DistrictMandal table or of a village
 * fetch reply. A failed fetch carries only the reply code and status message.
 */
public class ModelDistrictMandal {

    private String districtcode;
    private String districtname;
    private String mandalcode;
    private String mandalname;
    private String villagecode;
    private String villagename;
    /**
     * The status message of a fetch reply, stored by setStatus exactly as given.
     */
    private String status;
    /**
     * The reply code; holds 0 until setTc is called, so an unset code and a code of 0 look the
     * same.
     */
    private int tc;

    public String getDistrictcode() {
        return districtcode;
    }

    public void setDistrictcode(String districtcode) {
        this.districtcode = districtcode;
    }

    public String getDistrictname() {
        return districtname;
    }

    public void setDistrictname(String districtname) {
        this.districtname = districtname;
    }

    public String getMandalcode() {
        return mandalcode;
    }

    public void setMandalcode(String mandalcode) {
        this.mandalcode = mandalcode;
    }

    public String getMandalname() {
        return mandalname;
    }

    public void setMandalname(String mandalname) {
        this.mandalname = mandalname;
    }

    public String getVillagecode() {
        return villagecode;
    }

    public void setVillagecode(String villagecode) {
        this.villagecode = villagecode;
    }

    public String getVillagename() {
        return villagename;
    }

    public void setVillagename(String villagename) {
        this.villagename = villagename;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTc(int tc) {
        this.tc = tc;
    }
}
