/*
 * Non-instantiable holder of constants: a log tag and the two row view types that
 * DelegateGroupAdapter returns and dispatches on.
 */
package com.selsatec.installer.recycler.delegate.group;

/**
 * Constants shared by the group adapters: the log tag and the view types of group and child
 * rows.
 */
public final class GroupAdapterBase {
    public static final String TAG = "GroupAdapter";
    public static final int TYPE_GROUP = 1;
    public static final int TYPE_CHILD = 2;

    private GroupAdapterBase() {
    }
}
