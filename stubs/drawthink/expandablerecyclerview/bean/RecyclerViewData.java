package drawthink.expandablerecyclerview.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ExpandableRecyclerView's RecyclerViewData (com.drawthink:expandable-recyclerview): one
 * group of a two-level list: the group's data, its children and whether it is open.
 */
public class RecyclerViewData<T, S> {

    private T groupData;
    private List<S> childs;
    private boolean expand;

    public RecyclerViewData() {
        this(null, new ArrayList<S>(), false);
    }

    public RecyclerViewData(T groupData, List<S> childs) {
        this(groupData, childs, false);
    }

    public RecyclerViewData(T groupData, List<S> childs, boolean isExpand) {
        this.groupData = groupData;
        this.childs = childs == null ? new ArrayList<S>() : childs;
        this.expand = isExpand;
    }

    public T getGroupData() {
        return groupData;
    }

    public void setGroupData(T groupData) {
        this.groupData = groupData;
    }

    public List<S> getChilds() {
        return childs;
    }

    public void setChilds(List<S> childs) {
        this.childs = childs == null ? new ArrayList<S>() : childs;
    }

    /** The child at index, or null when there is none there. */
    public S getChild(int index) {
        return index >= 0 && index < childs.size() ? childs.get(index) : null;
    }

    public int getChildCount() {
        return childs.size();
    }

    public boolean hasChilds() {
        return !childs.isEmpty();
    }

    public void addChild(S child) {
        childs.add(child);
    }

    public void removeChild(int index) {
        if (index >= 0 && index < childs.size()) {
            childs.remove(index);
        }
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
