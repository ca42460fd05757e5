/*
 * Models a three-level menu tree: MenuBean at the top, its inner class Child below, and Child's
 * inner class Grandson below that. Each level reports its depth through getType as 0, 1 and 2.
 * Public fields are read and written directly, while the private lists and parent links are
 * reached only through the m-prefixed accessors. Because Child and Grandson are non-static inner
 * classes, each instance must be created from an enclosing MenuBean or Child and keeps a hidden
 * reference to it.
 */
package com.selsatec.installer.entity;

import com.selsatec.installer.base.adapter.entity.BaseBean;
import com.selsatec.installer.entity.treenode.menu.MenuBeanTreeSuper;

import java.io.Serializable;
import java.util.List;

public class MenuBean extends BaseBean implements Serializable {
    /**
     * A fixed stream version means serialized MenuBean data is not rejected merely because the
     * default computed identifier would change after an edit to the class.
     */
    private static final long serialVersionUID = -2624234402052178498L;
    public String desc;
    public List<MenuBean> root;
    public long parent;
    public long code;
    public String name;
    public int result;
    public List<Child> second;
    public long enable;
    public String nickName;
    public int userData;

    /**
     * Held apart from the public second list; nothing here copies one into the other, so each must
     * be filled on its own.
     */
    private List<Child> mChildList;
    private List<MenuBeanTreeSuper> mListTreeSuper;

    public List<Child> getmChildList() {
        return mChildList;
    }

    public List<MenuBeanTreeSuper> getmListTreeSuper() {
        return mListTreeSuper;
    }

    public void setmChildList(List<Child> mChildList) {
        this.mChildList = mChildList;
    }

    public void setmListTreeSuper(List<MenuBeanTreeSuper> mListTreeSuper) {
        this.mListTreeSuper = mListTreeSuper;
    }

    /**
     * The three levels return 0, 1 and 2, so any BaseBean from this tree reveals its level through
     * getType alone; changing one value would merge two levels.
     */
    @Override
    public int getType() {
        return 0;
    }

    /**
     * Create it as menuBean.new Child(). The hidden reference to that outer MenuBean is separate
     * from mParentMenuBean, which stays null until setmParentMenuBean is called. Serializing a
     * Child also writes the enclosing MenuBean it holds.
     */
    public class Child extends BaseBean implements Serializable {

        public long code;
        public long enable;
        public String name;
        public String nickName;
        private List<Grandson> mList;
        private MenuBean mParentMenuBean;
        public List<Grandson> third;
        public long parent;

        public List<Grandson> getmList() {
            return mList;
        }

        public MenuBean getmParentMenuBean() {
            return mParentMenuBean;
        }

        public void setmList(List<Grandson> mList) {
            this.mList = mList;
        }

        public void setmParentMenuBean(MenuBean mParentMenuBean) {
            this.mParentMenuBean = mParentMenuBean;
        }

        @Override
        public int getType() {
            return 1;
        }

        /**
         * Needs an enclosing Child, as in child.new Grandson(). The explicit mChild link is
         * independent of that hidden reference and stays null until setmChild is called.
         */
        public class Grandson extends BaseBean implements Serializable {

            public long parent;
            public String name;
            public long code;
            public long enable;
            public String nickName;
            private Child mChild;

            public Child getmChild() {
                return mChild;
            }

            public void setmChild(Child mChild) {
                this.mChild = mChild;
            }

            @Override
            public int getType() {
                return 2;
            }

        }
    }
}
