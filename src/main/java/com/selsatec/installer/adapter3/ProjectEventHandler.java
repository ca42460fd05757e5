/*
 * Keeps a ProjectLeafAdapter's project rows in step with project results delivered through the
 * StationCallbacks cabinet callback. When onResult sees functionType 7003, one of three opt values
 * applies a change. The change is an insert of a new ProjectBean at the top of the owner's
 * projects list, a removal of the owner's selectedProject, or a field copy from the received bean
 * onto selectedProject. Each branch reads or writes the owner's package-visible projects and
 * selectedProject fields, and does nothing while the field it needs is still null.
 */
package com.selsatec.installer.adapter3;

import com.selsatec.installer.entity.ProjectBean;
import com.selsatec.installer.push.StationCallbacks;

class ProjectEventHandler implements StationCallbacks.CabinetCallback {
    final ProjectLeafAdapter owner;

    ProjectEventHandler(ProjectLeafAdapter owner) {
        this.owner = owner;
    }

    @Override
    public <T> void onResult(int functionType, int state, int opt, T t) {
        // Results with any other functionType are ignored, and so is any opt other than 6, 7 and
        // 8.
        if (functionType == 7003) {
            switch (opt) {
                case 6: {
                    if (null != t && t instanceof ProjectBean) {
                        ProjectBean projectBean = (ProjectBean) t;
                        if (owner.projects != null) {
                            // Index 0 puts the newest project first, and setData is handed the
                            // same list so the adapter shows it; if projects is still null the
                            // result is dropped.
                            owner.projects.add(0, projectBean);
                            owner.setData(owner.projects);
                        }
                    }
                    break;
                }
                case 8: {
                    if (owner.selectedProject != null) {
                        // The payload t is not read here; the row removed is whichever project was
                        // last stored in selectedProject.
                        owner.remove(owner.selectedProject);
                        owner.notifyDataSetChanged();
                    }
                    break;
                }
                case 7: {
                    if (null != t && t instanceof ProjectBean) {
                        ProjectBean projectBean = (ProjectBean) t;
                        if (owner.selectedProject != null) {
                            // The selected bean is updated in place rather than replaced, so the
                            // object the list already holds shows the new values after
                            // notifyDataSetChanged; a null or non-ProjectBean payload leaves it
                            // untouched.
                            owner.selectedProject.setGroupID(projectBean.getGroupID());
                            owner.selectedProject.setAreaID(projectBean.getAreaID());
                            owner.selectedProject.setProjectID(projectBean.getProjectID());
                            owner.selectedProject.setProjectName(projectBean.getProjectName());
                            owner.selectedProject.setCreateTime(projectBean.getCreateTime());
                            owner.selectedProject.setNode(projectBean.getNode());
                            owner.selectedProject.setAddress(projectBean.getAddress());
                            owner.selectedProject.setComment(projectBean.getComment());
                            owner.notifyDataSetChanged();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }
}
