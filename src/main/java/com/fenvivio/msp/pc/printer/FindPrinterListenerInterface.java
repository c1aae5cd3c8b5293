/*
 * Declares one callback, extending EventListener, that receives the array of Epson DeviceInfo
 * results from a printer search.
 */
package com.fenvivio.msp.pc.printer;

import com.epson.epsonio.DeviceInfo;

import java.util.EventListener;

public interface FindPrinterListenerInterface extends EventListener {
    void findPrinterListener(DeviceInfo[] discoveryInformationList);
}
