package com.selsatec.installer.entity.treenode.menu;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 注解(标签)
 * 想要根据类里面的字段展示树形结构时，
 * 用于标记表示该类中ID，PID，以及用于显示的BEAN类的变量。
 */

public class MenuTreeAnnotation {

    /**
     * id 注解 表示 id 的变量
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface Id {
        /**
         * id的类型
         */
        @SuppressWarnings("rawtypes")
        Class type();
    }

    /**
     * pid 注解 表示 pid 的变量
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface Pid {
        /**
         * pid的类型
         */
        @SuppressWarnings("rawtypes")
        Class type();
    }

    /**
     * 注解 表示 javabean 的变量
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface MenuBeanTree {

    }
}
