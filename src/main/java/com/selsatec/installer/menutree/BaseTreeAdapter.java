/*
 * Abstract ListView adapter that turns a list of data objects into tree nodes through
 * MenuTreeBuilder when it is built, then shows those nodes as rows in depth-first order. For each
 * row, getView asks the subclass for the view through createView, indents it with setItemPadding
 * by node level, and attaches a NodeClickListener. That listener forwards taps to whatever
 * ItemClickListener is set at the time of the tap. The node list is fixed at construction, and
 * visibleNodes refers to the same list as allNodes.
 */
package com.selsatec.installer.menutree;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selsatec.installer.entity.treenode.menu.MenuBeanTreeSuper;
import com.selsatec.installer.util.Logger;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * BaseTreeAdapter 类
 * @Description 为ListView设置基础适配器，抽象类
 */
public abstract class BaseTreeAdapter<T> extends BaseAdapter {

    protected Context context;
    protected LayoutInflater inflater;
    protected List<MenuBeanTreeSuper> visibleNodes;
    protected List<MenuBeanTreeSuper> allNodes;
    /**
     * -1 means no indent was given; getView then uses 30 per level.
     */
    private int indent = -1;

    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS"); //时间格式:yyyy-MM-dd HH:mm:ss SSS (毫秒)

    /**
     * Package-visible so NodeClickListener can read it when a row is tapped; while null, row taps
     * do nothing.
     */
    ItemClickListener listener = null;

    /**
     *
     * @param context 上下文
     * @param datas 数据对象列表
     * @param defaultExpandLevel 默认展开级别
     * @param indent 控制缩进值 0 不缩进 30 等
     * @throws IllegalAccessException 抛异常
     */
    public BaseTreeAdapter(Context context, List<T> datas, int defaultExpandLevel, int indent) throws IllegalAccessException {
        this.context = context;
        this.indent = indent;
        // buildTree returns null when datas is null, and getCount then reports zero rows.
        allNodes = MenuTreeBuilder.buildTree(datas, defaultExpandLevel);
        this.visibleNodes = MenuTreeBuilder.wrap(allNodes);
        int count = (visibleNodes == null) ? 0 : visibleNodes.size();
        Logger.logInfo(Logger.getCallerTag(), "---print--test--过滤出可见的数据数量-->count=" + count);
        inflater = LayoutInflater.from(context);
    }

    public interface ItemClickListener {
        void onItemClick(View v, MenuBeanTreeSuper node, int position);
    }

    @Override
    public int getCount() {
        return visibleNodes == null ? 0 : visibleNodes.size();
    }

    @Override
    public Object getItem(int position) {
        return visibleNodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MenuBeanTreeSuper node = visibleNodes.get(position);
        convertView = createView(node, position, convertView, parent);

        // The left padding grows with depth. For example, a level-2 node with indent -1 gets 2 *
        // 30 = 60, and with indent 0 it gets no indent.
        int padding = node.getLevel() * (indent == -1 ? 30 : indent);
        setItemPadding(convertView, padding, 0, 0, 0);

        // A new listener is set on every bind, so a recycled view always reports its current node
        // and position, not those of an earlier row.
        convertView.setOnClickListener(new NodeClickListener(this, convertView, node, position));
        return convertView;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 创建视图
     */
    public abstract View createView(MenuBeanTreeSuper node, int position,
                                    View convertView, ViewGroup parent);

    public abstract void setItemPadding(View convertView, int paddingLeft, int paddingTop,
                                        int paddingRight, int paddingBottom);

}
