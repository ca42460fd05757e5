/*
 * Static helpers that turn numeric station codes into localized strings and flatten nested station
 * lists. Both lookup methods return null when no context is given and fall back to a default
 * string for unknown codes.
 */
package com.selsatec.installer.push;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.StationBean;

import java.util.ArrayList;
import java.util.List;

public class StationUtils {
    /**
     * 获取类型名称
     * @param context 上下文
     * @param stationMDCapacityType 类型
     * @return 类型名称
     */
    public static String getTypeName(Context context,int stationMDCapacityType){
        if(context==null){
            return null;
        }
        String typeName;
        // Codes 4 and 10 map to the same string. Any code without a case, such as 5 or -1, gets
        // the same text as 0.
        switch(stationMDCapacityType){
            case 0:
                typeName=context.getString(R.string.uninfluenced);
                break;
            case 1:
                typeName=context.getString(R.string.first_level_alarm);
                break;
            case 2:
                typeName=context.getString(R.string.powerdwon);
                break;
            case 3:
                typeName=context.getString(R.string.dczl);
                break;
            case 4:
                typeName=context.getString(R.string.yfly);
                break;
            case 10:
                typeName=context.getString(R.string.yfly);
                break;
            case 11:
                typeName=context.getString(R.string.dqdrdyqx);
                break;
            default:
                typeName=context.getString(R.string.uninfluenced);
                break;
        }
        return typeName;
    }

    /**
     * 获取状态名称
     * @param context 上下文
     * @param stationState 状态
     * @return 状态名称
     */
    public static String getStateName(Context context,int stationState){
        if(context==null){
            return null;
        }
        String stateName;
        // Only 0 and 1 have their own text; every other value, for example 2, maps to the other
        // string.
        switch(stationState){
            case 0:
                stateName=context.getString(R.string.fh);
                break;
            case 1:
                stateName=context.getString(R.string.dllhs);
                break;
            default:
                stateName=context.getString(R.string.other);
                break;
        }
        return stateName;
    }

    /**
     * 拉平配电站的数据为一维数据
     * @param stationBeans 原始数据
     * @return 拉平后的返回
     */
    public static List<StationBean> flattenStations(List<List<StationBean>> stationBeans){
        if(stationBeans==null){
            return null;
        }
        // Builds a new list and copies element references, so the input lists are left unchanged
        // while the StationBean objects are shared. Example: [[a, b], [], [c]] becomes [a, b, c],
        // and an empty outer list gives an empty list.
        List<StationBean> afterUnion=new ArrayList<>();
        for(int i=0;i<stationBeans.size();i++){
            // A null inner list makes the for-each throw NullPointerException. Null elements
            // inside a list are copied as they are.
            for (StationBean stationBean:stationBeans.get(i)) {
                afterUnion.add(stationBean);
            }
        }
        return afterUnion;
    }
}
