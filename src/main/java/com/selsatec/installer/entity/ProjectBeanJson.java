/*
 * Serializable holder with public status fields (result, desc, total, num, userData) and a list of
 * ProjectBean records in data.
 */
package com.selsatec.installer.entity;

import java.io.Serializable;
import java.util.List;

public class ProjectBeanJson implements Serializable{

	public int result;
	public String desc;
	public int total;
	public int num;
	public int userData;

	public List<ProjectBean> data;

}
