/*
 * Holds one menu entry's data as a serializable value object: a string id and parent id, an int
 * level, a numeric code and parent code, a name, an alias and a long enable flag. Instances hold
 * no links to other entries. MenuBeanTreeSuper wraps one as its payload and does all tree linking,
 * so changing a field here does not move the entry in any tree.
 */
package com.selsatec.installer.entity.treenode.menu;

import java.io.Serializable;

public class MenuBeanTree implements Serializable {

    /**
     * serialVersionUID : -8176587107377405601
     */

    private static final long serialVersionUID = -8176587107377405601L;
    private String pid; //父ID
    private String id; //ID
    private int node;//级别
    private long parent; //代码父类数值
    private long code; //代码数值
    private String name;//名称
    private String nickName; //别名
    private long enable;//是否有效

    /**
     * Stores every argument as given with no validation, so null strings and any numeric values
     * are accepted; note the order is pid before id.
     */
    public MenuBeanTree(String pid, String id, int node, long parent, long code, String name, String nickName, long enable) {
        this.pid = pid;
        this.id = id;
        this.node = node;
        this.parent = parent;
        this.code = code;
        this.name = name;
        this.nickName = nickName;
        this.enable = enable;
    }
    public long getCode() {
        return code;
    }

    public long getEnable() {
        return enable;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public int getNode() {
        return node;
    }

    public long getParent() {
        return parent;
    }

    public String getPid() {
        return pid;
    }

    public void setCode(long code) {
        this.code = code;
    }

    public void setEnable(long enable) {
        this.enable = enable;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setNode(int node) {
        this.node = node;
    }

    public void setParent(long parent) {
        this.parent = parent;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    @Override
    public String toString() {
        // Builds a debug string with string fields wrapped in single quotes; a null field prints
        // as null inside the quotes.
        return "MenuBeanTree{" +
                "pid='" + pid + '\'' +
                ", id='" + id + '\'' +
                ", node=" + node +
                ", parent=" + parent +
                ", code=" + code +
                ", name='" + name + '\'' +
                ", nickName='" + nickName + '\'' +
                ", enable=" + enable +
                '}';
    }
}
