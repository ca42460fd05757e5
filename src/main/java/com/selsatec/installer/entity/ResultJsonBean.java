/*
 * Serializable holder of public result fields: result, desc, modStr, addr, userData, attrId,
 * applyId and devId.
 */
package com.selsatec.installer.entity;

import java.io.Serializable;

public class ResultJsonBean implements Serializable{
	
	public int result;
	public String desc;
	public String modStr;
	public int addr;
	public int userData;
	public int attrId;
	public String applyId;
	public String devId;

}
