/*
 * Orders ComBean items by ascending getAddress value, returning 1, 0 or -1 from plain comparisons,
 * which cannot overflow the way subtracting two addresses could.
 */
package com.selsatec.installer.config;

import com.selsatec.installer.entity.stationconfig.ComBean;

import java.util.Comparator;

//比较工具类
final class AddressComparator implements Comparator<ComBean> {
    @Override
    public int compare(ComBean item1, ComBean item2) {
        int result = 0;
        if (item1.getAddress() > item2.getAddress()) {
            result = 1;
        } else if (item1.getAddress() == item2.getAddress()) {
            result = 0;
        } else {
            result = -1;
        }
        return result;
    }
}
