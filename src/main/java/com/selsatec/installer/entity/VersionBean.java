/*
 * Plain Serializable holder of public fields for a version record, with result, desc and userData
 * as in UserBean; it has no logic.
 */
package com.selsatec.installer.entity;

import java.io.Serializable;

public class VersionBean implements Serializable{
     public int result;
     public String desc;
     public int userData;
     public int type;
     public int version;
     public String path;
     public String directory;
     public String comment;
     public int mode;
}
