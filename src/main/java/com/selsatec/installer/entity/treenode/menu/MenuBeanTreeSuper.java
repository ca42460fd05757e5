/*
 * Wraps a MenuBeanTree payload in a mutable tree node with parent and child links plus display
 * state: expanded, clicked and icon. Depth is derived by walking parent links rather than read
 * from a stored field, and collapsing a node cascades to all its descendants. Code that wires a
 * tree must set both the child's parent and the parent's child list, because neither setter
 * updates the other. The Pid, Id and MenuBeanTree annotations mark which fields hold the parent
 * id, the id and the payload for annotation-driven tree building.
 */
package com.selsatec.installer.entity.treenode.menu;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MenuBeanTreeSuper implements Serializable {

    /**
     * serialVersionUID : 4312347480524523844
     */

    private static final long serialVersionUID = 4312347480524523844L;

    @MenuTreeAnnotation.Pid(type = String.class)
    private String pid;

    @MenuTreeAnnotation.Id(type = String.class)
    private String id;

    @MenuTreeAnnotation.MenuBeanTree
    private MenuBeanTree mMenuBeanTree;

    /**
     * Written by setLevel and printed by toString, but getLevel ignores it and recomputes the
     * depth from parent links.
     */
    private int level;
    private int icon;
    private boolean isExpand = false;
    private boolean isClick = false;

    /**
     * Null marks a root; getLevel, isRoot and isParentExpand all depend on this reference.
     */
    private MenuBeanTreeSuper parent;
    //子节点的信息列表
    private List<MenuBeanTreeSuper> children = new ArrayList<>();

    public MenuBeanTreeSuper(String pid, String id, MenuBeanTree menuBeanTree) {
        this.pid = pid;
        this.id = id;
        this.mMenuBeanTree = menuBeanTree;
    }

    /**
     * Returns the live list, so adding to it changes isLeaf and the set of nodes that
     * setExpand(false) collapses.
     */
    public List<MenuBeanTreeSuper> getChildren() {
        return children;
    }

    public int getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    /**
     * Recursive: a root is 0, its child 1 and a grandchild 2, with one call per ancestor.
     */
    public int getLevel() {
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    public MenuBeanTreeSuper getParent() {
        return parent;
    }

    public String getPid() {
        return pid;
    }

    public MenuBeanTree getmMenuBeanTree() {
        return mMenuBeanTree;
    }

    public boolean isClick() {
        return isClick;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public boolean isLeaf() {
        return children.size() == 0;
    }

    /**
     * A root reports false because it has no parent that could be expanded.
     */
    public boolean isParentExpand() {
        if (parent == null) return false;
        return parent.isExpand();
    }

    public boolean isRoot() {
        return parent == null;
    }

    /**
     * Replaces the list reference; passing null makes isLeaf and setExpand(false) throw
     * NullPointerException.
     */
    public void setChildren(List<MenuBeanTreeSuper> children) {
        this.children = children;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    /**
     * Expanding affects only this node, while collapsing recurses through every descendant, so
     * re-expanding a node later shows its children collapsed.
     */
    public void setExpand(boolean expand) {
        isExpand = expand;
        if (!isExpand) {
            for (MenuBeanTreeSuper menuBeanTreeSuper : children) {
                menuBeanTreeSuper.setExpand(isExpand);
            }
        }
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setParent(MenuBeanTreeSuper parent) {
        this.parent = parent;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setmMenuBeanTree(MenuBeanTree mMenuBeanTree) {
        this.mMenuBeanTree = mMenuBeanTree;
    }

    @Override
    public String toString() {
        // Prints the whole parent chain by recursing into the parent's toString, but omits
        // children, so the output grows with depth and never walks child links.
        return "MenuBeanTreeSuper{" +
                "pid='" + pid + '\'' +
                ", id='" + id + '\'' +
                ", mMenuBeanTree=" + mMenuBeanTree +
                ", level=" + level +
                ", icon=" + icon +
                ", isExpand=" + isExpand +
                ", isClick=" + isClick +
                ", parent=" + parent +
                '}';
    }
}
