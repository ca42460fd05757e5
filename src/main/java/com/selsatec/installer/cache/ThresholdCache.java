/*
 * Holds one shared instance with seven ThresholdBean lists, one per threshold level from first to
 * seventh. Only the first three lists have getters, and those return the live lists, so changes
 * made through them are seen by every user of the instance.
 */
package com.selsatec.installer.cache;

import com.selsatec.installer.entity.ThresholdBean;
import com.selsatec.installer.e.base.BaseParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 安装商APP的阈值缓存
 */
public class ThresholdCache extends BaseParser {

    /**
     * Created lazily by getInstance and shared by all callers.
     */
    private static ThresholdCache instance;

    /**
     * The second check inside the class lock keeps two racing first callers from each creating an
     * instance.
     */
    public static ThresholdCache getInstance() {
        if (instance == null) {
            synchronized (ThresholdCache.class) {
                if (instance == null) {
                    instance = new ThresholdCache();
                }
            }
        }
        return instance;
    }

    /**
     * Starts empty; nothing in this class fills it.
     */
    private List<ThresholdBean> firstThresholds = new ArrayList<>();      //第一阈值
    private List<ThresholdBean> secondThresholds = new ArrayList<>();     //第二阈值
    private List<ThresholdBean> thirdThresholds = new ArrayList<>();      //第三阈值
    private List<ThresholdBean> fourthThresholds = new ArrayList<>();     //第四阈值
    private List<ThresholdBean> fifthThresholds = new ArrayList<>();      //第五阈值
    private List<ThresholdBean> sixthThresholds = new ArrayList<>();      //第六阈值
    private List<ThresholdBean> seventhThresholds = new ArrayList<>();    //第七阈值

    /**
     * Returns the live list rather than a copy.
     */
    public List<ThresholdBean> getFirstThresholds() {
        return firstThresholds;
    }
    public List<ThresholdBean> getSecondThresholds() {
        return secondThresholds;
    }
    public List<ThresholdBean> getThirdThresholds() {
        return thirdThresholds;
    }

}
