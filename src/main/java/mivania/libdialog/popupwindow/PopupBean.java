/*
 * Holds one row for ListPopupWindow: its display name, an index id the single-choice list matches
 * and rewrites, a caller-defined item id reported on confirm, and a checked flag for multi-choice
 * mode.
 */
package mivania.libdialog.popupwindow;

import java.io.Serializable;

/**
 * 功能：弹窗实体类
 */
public class PopupBean implements Serializable {
    /**
     * Matched against the preselected value in single-choice mode; a click there overwrites it
     * with the row's position.
     */
    private int uId;
    private String uName;
    /**
     * Copied into ListPopupWindow's itemId on a single-choice click and then reported on confirm.
     */
    private int itemId;
    //多选时是否选中
    private boolean isChecked = false;
    private String headImg;
    private int pId;
    //String类型的Id
    private String strId;

    /**
     * 接收调用者传入的对象参数
     * @param IndexId  编号
     * @param ItemId  自定义项编号
     * @param uName  名称
    * */
    public PopupBean(int IndexId, int ItemId, String uName) {
        // IndexId becomes uId and ItemId becomes itemId; isChecked starts false.
        this.uId = IndexId;
        this.uName = uName;
        this.itemId = ItemId;
    }

    /**
     * 接收调用者传入的对象参数
     * @param IndexId  编号
     * @param ItemId  自定义项编号
     * @param uName  名称
     * @param strId  String类型的Id
     * */
    public PopupBean(int IndexId, int ItemId, String strId, String uName) {
        this.uId = IndexId;
        this.strId = strId;
        this.uName = uName;
        this.itemId = ItemId;
    }

    /**
     * 接收调用者传入的对象参数
     * @param uName  名称
     * @param IndexId  编号
     * @param ItemId  自定义项编号
     * @param isChecked  多选时是否选中
     * */
    public PopupBean(int IndexId,int ItemId,String uName,boolean isChecked) {
        // Only this constructor can preset isChecked, which the multi-choice list shows as a tick
        // on first draw.
        this.uId = IndexId;
        this.itemId = ItemId;
        this.uName = uName;
        this.isChecked = isChecked;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getItemId() {
        return itemId;
    }

    public String getStrId() {
        return strId;
    }

    public int getpId() {
        return pId;
    }

    public int getuId() {
        return uId;
    }

    public String getuName() {
        return uName;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setStrId(String strId) {
        this.strId = strId;
    }

    public void setpId(int pId) {
        this.pId = pId;
    }

    public void setuId(int uId) {
        this.uId = uId;
    }

    public void setuName(String uName) {
        this.uName = uName;
    }

}
