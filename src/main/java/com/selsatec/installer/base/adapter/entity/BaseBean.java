/*
 * Tree node base for the vlayout trees. Each node carries its level, key and expanded flag, plus a
 * lazily created child list that BaseDelegateAdapter walks to lay out rows.
 */
package com.selsatec.installer.base.adapter.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Node of the expandable trees shown by the vlayout delegate adapters (cabinet with its electric
 * modules, menu with its children and grandsons). The fields are set by the code that builds the
 * tree: id is the level (0 group, 1 child, 2 grandson), sid the node's own key and isExpand whether
 * its sub items are shown. They are transient: they belong to the screen that builds the tree, so
 * neither Gson (where "id" would clash with the entities' own "id" keys) nor serialization carries
 * them, nor the sub items list, along.
 */
public abstract class BaseBean implements Serializable {
    /**
     * Counter behind uniqueId, starting at 0 so the first bean gets 1 and the next 2.
     */
    private static int nextUniqueId = 0;

    public transient boolean isExpand;
    public transient String sid;
    public transient int id;
    /** Distinct per instance, for logging. */
    public final transient int uniqueId = ++nextUniqueId;

    /**
     * A deserialized bean has no child list and a uniqueId of 0, since a Serializable class's own
     * field initializers do not run then; getSubItems creates the list again.
     */
    private transient List<BaseBean> subItems;

    /** Row type, used as the adapter's view type. */
    public abstract int getType();

    public void addSubItem(BaseBean item) {
        if (subItems == null) {
            subItems = new ArrayList<>();
        }
        subItems.add(item);
    }

    public void clearSubItems() {
        if (subItems != null) {
            subItems.clear();
        }
    }

    /** The sub items in the order added; empty, never null. */
    public List<BaseBean> getSubItems() {
        if (subItems == null) {
            subItems = new ArrayList<>();
        }
        return subItems;
    }
}
