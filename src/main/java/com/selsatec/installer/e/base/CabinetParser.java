/*
 * Holds cached cabinet and communication-port lists on a shared instance; they are filled from
 * outside through setters and read through getters. It overrides neither parse nor parseResponse,
 * so it decodes nothing itself. Setters store the caller's list by reference, getters hand back
 * that same list, and clearAll empties, in place, whichever lists are currently stored.
 */
package com.selsatec.installer.e.base;

import com.selsatec.installer.entity.CabinetBean;
import com.selsatec.installer.entity.stationconfig.ComBean;

import java.util.ArrayList;
import java.util.List;

public class CabinetParser extends BaseParser {
    /**
     * Lazily created shared instance. The public constructor also allows separate instances, each
     * with its own lists.
     */
    private static CabinetParser instance;
    /**
     * Ten cabinet lists, each created empty by the constructor and emptied by clearAll.
     */
    private List<CabinetBean> cabinets1;
    private List<CabinetBean> cabinets2;
    private List<CabinetBean> cabinets3;
    private List<CabinetBean> cabinets4;
    private List<CabinetBean> cabinets5;
    private List<CabinetBean> cabinets6;
    private List<CabinetBean> cabinets7;
    private List<CabinetBean> cabinets8;
    private List<CabinetBean> cabinets9;
    private List<CabinetBean> cabinets10;

    /**
     * Six port lists; each can be replaced wholesale through its setter.
     */
    private List<ComBean> coms1;
    private List<ComBean> coms2;
    private List<ComBean> coms3;
    private List<ComBean> coms4;
    private List<ComBean> coms5;
    private List<ComBean> coms6;

    /**
     * Double-checked creation under the class lock, so two threads that both see null do not each
     * create an instance.
     */
    public static CabinetParser getInstance(){
       if(instance==null){
           synchronized (CabinetParser.class){
               if(instance==null){
                   instance=new CabinetParser();
               }
           }
       }
       return instance;
    }
    public CabinetParser(){
        cabinets1=new ArrayList<>();
        cabinets2=new ArrayList<>();
        cabinets3=new ArrayList<>();
        cabinets4=new ArrayList<>();
        cabinets5=new ArrayList<>();
        cabinets6=new ArrayList<>();
        cabinets7=new ArrayList<>();
        cabinets8=new ArrayList<>();
        cabinets9=new ArrayList<>();
        cabinets10=new ArrayList<>();

        coms1=new ArrayList<>();
        coms2=new ArrayList<>();
        coms3=new ArrayList<>();
        coms4=new ArrayList<>();
        coms5=new ArrayList<>();
        coms6=new ArrayList<>();
    }

    /**
     * Stores the given list itself, not a copy. Later changes by the caller show up here, and
     * clearAll will empty the caller's list as well. Passing null is allowed, and clearAll
     * tolerates it.
     */
    public void setCabinets10(List<CabinetBean> cabinetBeans) {this.cabinets10 = cabinetBeans;}

    /**
     * Getters return the live list, so modifying it changes the cache directly.
     */
    public List<CabinetBean> getCabinets5() {
        return cabinets5;
    }

    public List<CabinetBean> getCabinets10() {return cabinets10;}

    public List<CabinetBean> getCabinets3() {
        return cabinets3;
    }

    public List<CabinetBean> getCabinets1() {
        return cabinets1;
    }

    public List<CabinetBean> getCabinets2() {
        return cabinets2;
    }

    public List<CabinetBean> getCabinets4() {
        return cabinets4;
    }

    public List<ComBean> getComs2() {
        return coms2;
    }

    public List<ComBean> getComs3() {
        return coms3;
    }

    public List<ComBean> getComs4() {
        return coms4;
    }

    public List<ComBean> getComs5() {
        return  coms5;
    }

    public List<ComBean> getComs6() {
        return coms6;
    }

    /**
     * 清空所有数据
     */
    public void clearAll(){
        // Each list is null-checked because a setter may have stored null. Lists are cleared in
        // place, so any reference obtained from a getter becomes empty too.
        if(cabinets1!=null&&cabinets1.size()>0){
            cabinets1.clear();
        }

        if(cabinets2!=null&&cabinets2.size()>0){
            cabinets2.clear();
        }

        if(cabinets3!=null&&cabinets3.size()>0){
            cabinets3.clear();
        }

        if(cabinets4!=null&&cabinets4.size()>0){
            cabinets4.clear();
        }

        if(cabinets5!=null&&cabinets5.size()>0){
            cabinets5.clear();
        }

        if(cabinets6!=null&&cabinets6.size()>0){
            cabinets6.clear();
        }

        if(cabinets7!=null&&cabinets7.size()>0){
            cabinets7.clear();
        }

        if(cabinets8!=null&&cabinets8.size()>0){
            cabinets8.clear();
        }

        if(cabinets9!=null&&cabinets9.size()>0){
            cabinets9.clear();
        }

        if(cabinets10!=null&&cabinets10.size()>0){
            cabinets10.clear();
        }

        if(coms1!=null&&coms1.size()>0){
            coms1.clear();
        }

        if(coms2!=null&&coms2.size()>0){
            coms2.clear();
        }

        if(coms3!=null&&coms3.size()>0){
            coms3.clear();
        }

        if(coms4!=null&&coms4.size()>0){
            coms4.clear();
        }

        if(coms5!=null&&coms5.size()>0){
            coms5.clear();
        }

        if(coms6!=null&&coms6.size()>0){
            coms6.clear();
        }
    }

    /**
     * Replaces the whole port list by reference, under the same rules as setCabinets10.
     */
    public void setComs1(List<ComBean> comBeans) {
        this.coms1 = comBeans;
    }

    public void setComs2(List<ComBean> comBeans) {
        this.coms2 = comBeans;
    }

    public void setComs3(List<ComBean> comBeans) {
        this.coms3 = comBeans;
    }

    public void setComs5(List<ComBean> comBeans) {
        this.coms5 = comBeans;
    }

    public void setComs6(List<ComBean> comBeans) {
        this.coms6 = comBeans;
    }

    public void setComs4(List<ComBean> comBeans) {
        this.coms4 = comBeans;
    }
}
