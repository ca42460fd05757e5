/*
 * Builds linked MenuBeanTreeSuper nodes from objects of any type. It reads fields marked with the
 * Pid, Id and MenuBeanTree annotations through reflection, then joins children to parents where a
 * pid equals an id. The result is flattened depth-first from root nodes whose bean node type is 0,
 * and nodes within the default expand level are marked expanded. A static LoadingListener, if
 * assigned, is told when a build starts.
 */
package com.selsatec.installer.menutree;

import com.selsatec.installer.entity.treenode.menu.MenuBeanTree;
import com.selsatec.installer.entity.treenode.menu.MenuBeanTreeSuper;
import com.selsatec.installer.entity.treenode.menu.MenuTreeAnnotation;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import mivania.libdialog.R;

/**
 * 
 * @Description 辅助类，把Id，Pid和MenuBeanTree 注解上，就可以构建每个默认的实现Node
 */
public class MenuTreeBuilder {
	/**
	 * Shared by all builds. It stays null unless assigned; when set, it receives true at the start
	 * of each buildTree on non-null data.
	 */
	private static LoadingListener loadingListener;

	/**
	 * LoadingListener接口
	 */
	public interface LoadingListener {
		void onLoadingChanged(boolean loading);
	}

	/**
	 *
	 * @param datas 数据对象列表
	 * @param defaultExpandLevel 默认展开级别
	 * @return 解析后的树节点列表
	 * @throws IllegalAccessException 抛异常
	 */
	public static <T> List<MenuBeanTreeSuper> buildTree(List<T> datas, int defaultExpandLevel)
			throws IllegalAccessException {
		// Null input returns null before the listener is told anything, so callers must handle
		// null as well as an empty list.
		if(datas == null) return null;

		if(loadingListener != null) {
			loadingListener.onLoadingChanged(true);
		}

		List<MenuBeanTreeSuper> nodeList = linkNodes(datas);
		List<MenuBeanTreeSuper> result = new ArrayList<>();
		List<MenuBeanTreeSuper> rootNodes = filterRoots(nodeList);
		for (MenuBeanTreeSuper node : rootNodes){
			// Roots start at depth 1. With defaultExpandLevel 2, roots and their children are
			// expanded and grandchildren are not, while 0 expands nothing. Every node under a kept
			// root is added whether expanded or not.
			flattenInto(result, node, defaultExpandLevel, 1);
		}

		return result;
	}

	/**
	 * 原样返回节点列表
	 */
	public static List<MenuBeanTreeSuper> wrap(List<MenuBeanTreeSuper> nodes) {
		// Returns the same list object, so a caller that stores both values holds one shared list.
		return nodes;
	}

	/**
	 * 
	 * 遍历所有的结点，将所有的Node放入到列表中，同时给每个节点设置parents和children
	 * 
	 * @throws IllegalAccessException
	 */
	private static synchronized <T> List<MenuBeanTreeSuper> linkNodes(List<T> datas)
            throws IllegalAccessException {
        List<MenuBeanTreeSuper> nodesT = new ArrayList<MenuBeanTreeSuper>();
		if(datas == null) return null;

		for (T t : datas) {
			String id = null;
			String pId = null;
			MenuBeanTree nodeBean = null;

			Class<? extends Object> clazz = t.getClass();
			// Only fields declared on the object's own class are scanned; inherited fields are
			// not. The Pid and Id fields must hold Strings, because their values are cast to
			// String.
			Field[] declaredFields = clazz.getDeclaredFields();
			for (Field field : declaredFields) {
				if (field.getAnnotation(MenuTreeAnnotation.Pid.class) != null) {
					field.setAccessible(true);
					pId = (String) field.get(t);
				}
				if (field.getAnnotation(MenuTreeAnnotation.Id.class) != null) {
					field.setAccessible(true);
					id = (String) field.get(t);
				}
				if (field.getAnnotation(MenuTreeAnnotation.MenuBeanTree.class) != null) {
					field.setAccessible(true);
					nodeBean = (MenuBeanTree) field.get(t);
				}
				// The scan stops once all three values are found. A missing annotation leaves its
				// value null in the node.
				if (id != null && pId != null && nodeBean != null) {
					break;
				}
			}
			nodesT.add(new MenuBeanTreeSuper(pId,id, nodeBean));
		}
		int size = nodesT.size();
		// Each pair is compared once, and links are made in both directions, so a child may come
		// before or after its parent. For example, with [child(pid=A), parent(id=A)], the else
		// branch adds the child to the parent. If an id is duplicated, the child is added to every
		// match, and the last match becomes its parent.
		for(int i=0; i<size; i++) {
			MenuBeanTreeSuper n = nodesT.get(i);
			for(int j=i+1; j<size; j++) {
				MenuBeanTreeSuper m = nodesT.get(j);
				if(m.getPid() != null && m.getPid().equals(n.getId())) {
					n.getChildren().add(m);
					m.setParent(n);
				}else if(m.getId() != null && m.getId().equals(n.getPid())) {
					m.getChildren().add(n);
					n.setParent(m);
				}
			}
		}

		//----------------更新图标 start-----------------------
		for(MenuBeanTreeSuper n : nodesT) {
			updateFolderIcon(n);
		}
		//----------------更新图标 end-----------------------
		return nodesT;
	}

    private static List<MenuBeanTreeSuper> filterRoots(List<MenuBeanTreeSuper> nodeList) {
        List<MenuBeanTreeSuper> rootNodes = new ArrayList<MenuBeanTreeSuper>();
		if(nodeList == null) return null;

        for (MenuBeanTreeSuper item : nodeList) {
			// A node is kept only if it is a root and its bean has node type 0. Roots without a
			// bean or with another type are dropped, together with their whole subtree.
			if (item != null && item.isRoot()){
				MenuBeanTree tree = item.getmMenuBeanTree();
				if(tree != null && tree.getNode()==0){
					rootNodes.add(item);
				}
			}
		}
		return rootNodes;
	}

	private static void flattenInto(List<MenuBeanTreeSuper>nodes, MenuBeanTreeSuper node,
								   int defaultExpandLevel, int nodeState){
		if(nodes==null) return;

		nodes.add(node);
		// nodeState is the node's depth: 1 for roots, one more for each level below.
		if(defaultExpandLevel>= nodeState ){
			node.setExpand(true);
		}
		if(node.isLeaf()) return;//判断是否是叶子，是叶子就return回上一步

		List<MenuBeanTreeSuper> children = node.getChildren();
		if(children == null) return;
		for (MenuBeanTreeSuper item : children){
			flattenInto(nodes, item, defaultExpandLevel, nodeState+1);
		}
	}

	/* 更新箭头 */
	private static void updateFolderIcon(MenuBeanTreeSuper n) {
		if(n == null) return;

		// A parent gets the down arrow when expanded and the other arrow when collapsed. A node
		// without children gets -1.
		if(n.getChildren().size() > 0 && n.isExpand()){
			n.setIcon(R.mipmap.activity_sub_main_list_item_down_color);
		}else if(n.getChildren().size() > 0 && !n.isExpand()){
			n.setIcon(R.mipmap.activity_sub_main_list_item_color);
		}else {
			n.setIcon(-1);
		}
	}

}
