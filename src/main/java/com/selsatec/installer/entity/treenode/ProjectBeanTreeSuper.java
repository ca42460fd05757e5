/*
 * Makes a node for an in-memory tree whose payload is a ProjectBeanTree. Children are kept in a
 * mutable list, and the parent link is set separately. Depth and the parent's expanded state are
 * read through that parent link. Collapsing a node collapses its whole subtree.
 */
package com.selsatec.installer.entity.treenode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProjectBeanTreeSuper implements Serializable {
    private int icon;
    private int level;
    private boolean isExpand = false;
    private ProjectBeanTreeSuper parent;
    /**
     * Starts empty, so a new node is a leaf until children are added through getChildren() or
     * setChildren.
     */
    private List<ProjectBeanTreeSuper> children = new ArrayList<>();
    private String pid;
    private String id;
    private ProjectBeanTree projectBeanTree;

    public ProjectBeanTreeSuper(String pid, String id, ProjectBeanTree projectBeanTree) {
        this.pid = pid;
        this.id = id;
        this.projectBeanTree = projectBeanTree;
    }

    public List<ProjectBeanTreeSuper> getChildren() {
        return children;
    }

    public int getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public int getLevel() {
        // Counts up the parent chain: a root gives 0, its child 1, a grandchild 2. A cycle of
        // parent links would recurse until StackOverflowError.
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    public ProjectBeanTreeSuper getParent() {
        return parent;
    }

    public String getPid() {
        return pid;
    }

    public ProjectBeanTree getProjectBeanTree() {
        return projectBeanTree;
    }

    public boolean isExpand() {
        return isExpand;
    }

    /**
     * Compares the size of the current list, so it also follows any additions made through the
     * list returned by getChildren.
     */
    public boolean isLeaf() {
        return children.size() == 0;
    }

    public boolean isParentExpand() {
        // A root has no parent, so it reports false even though it is always visible.
        if (parent == null)
            return false;
        return parent.isExpand();
    }

    public boolean isRoot() {
        return parent == null;
    }

    public void setChildren(List<ProjectBeanTreeSuper> children) {
        // Only the list is replaced; the new children's parent links are not set, so their
        // getLevel and isParentExpand reflect whatever setParent last gave them.
        this.children = children;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
        // Collapsing recurses through all descendants, so reopening a node shows its children
        // collapsed; expanding does not cascade.
        if (!expand)
            for (ProjectBeanTreeSuper pbts : children) {
                pbts.setExpand(expand);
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

    public void setParent(ProjectBeanTreeSuper parent) {
        this.parent = parent;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setProjectBeanTree(ProjectBeanTree obj) {
        this.projectBeanTree = obj;
    }
}
