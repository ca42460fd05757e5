/*
 * Sorts ComBean items in ascending order of getComSerialNumber, returning 1, 0 or -1, so a sort
 * puts the lowest serial number first and equal numbers compare as 0.
 */
package com.selsatec.installer.config;

import com.selsatec.installer.entity.stationconfig.ComBean;

import java.util.Comparator;

final class SerialNumberComparator implements Comparator<ComBean> {
    @Override
    public int compare(ComBean item1, ComBean item2) {
        int result = 0;
        if (item1.getComSerialNumber() > item2.getComSerialNumber()) {
            result = 1;
        } else if (item1.getComSerialNumber() == item2.getComSerialNumber()) {
            result = 0;
        } else {
            result = -1;
        }
        return result;
    }
}
