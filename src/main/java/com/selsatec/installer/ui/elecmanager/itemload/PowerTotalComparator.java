/*
 * Orders modules by getPowerTotalAll in descending order, so the largest total sorts first. For
 * totals 5 and 8, compare returns 1 and the module with 8 goes ahead. Each comparison is logged
 * through Logger, once for every pair the sort checks.
 */
package com.selsatec.installer.ui.elecmanager.itemload;

import com.selsatec.installer.entity.ModuleAnalysisBean;
import com.selsatec.installer.util.Logger;

import java.util.Comparator;

class PowerTotalComparator implements Comparator<ModuleAnalysisBean> {
    private final ItemLoadFragment fragment;

    PowerTotalComparator(ItemLoadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(ModuleAnalysisBean o1, ModuleAnalysisBean o2) {
        Logger.logError(Logger.getCallerTag(), "---排序---powerTotalAll--------o1.getPowerTotalAll()=" + o1.getPowerTotalAll() + "--->o2.getPowerTotalAll()=" + o2.getPowerTotalAll());
        if (o1.getPowerTotalAll() < o2.getPowerTotalAll()) {
            return 1;
        } else if (o1.getPowerTotalAll() == o2.getPowerTotalAll()) {
            return 0;
        } else {
            return -1;
        }
    }
}
