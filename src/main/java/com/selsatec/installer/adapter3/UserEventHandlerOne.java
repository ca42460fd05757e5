/*
 * Applies user results arriving through the StationCallbacks alert callback to a UserAdapter built
 * with type 1. For functionType 7003, opt 1 inserts a received UserBean at the top of the owner's
 * users list. Opt 2 and opt 5 copy the same eight fields from the received bean onto selectedUser,
 * and opt 3 removes selectedUser. Insertion needs setData to have run, and update and removal need
 * an edit click to have set selectedUser; otherwise the result changes nothing.
 */
package com.selsatec.installer.adapter3;

import com.selsatec.installer.entity.UserBean;
import com.selsatec.installer.push.StationCallbacks;

class UserEventHandlerOne implements StationCallbacks.AlertCallback {
    final UserAdapter owner;

    UserEventHandlerOne(UserAdapter owner) {
        this.owner = owner;
    }

    @Override
    public <T> void onResult(int functionType, int state, int opt, T t) {
        // Other functionType values, and any opt not listed below, are ignored.
        if (functionType == 7003) {
            switch (opt) {
                case 1: {
                    if (null != t && t instanceof UserBean) {
                        UserBean userBean = (UserBean) t;
                        if (owner.users != null) {
                            // The newest user goes first; giving the same list back to setData
                            // refreshes the rows and keeps users on that list.
                            owner.users.add(0, userBean);
                            owner.setData(owner.users);
                        }
                    }

                    break;
                }
                case 2: {
                    if (null != t && t instanceof UserBean) {
                        UserBean userBean = (UserBean) t;
                        if (owner.selectedUser != null) {
                            // Copying onto the held object, instead of replacing it in the list,
                            // keeps the row in its place; a null or non-UserBean payload changes
                            // nothing.
                            owner.selectedUser.setPetName(userBean.getPetName());
                            owner.selectedUser.setUserID(userBean.getUserID());
                            owner.selectedUser.setPasswordMD5(userBean.getPasswordMD5());
                            owner.selectedUser.setSex(userBean.getSex());
                            owner.selectedUser.setTelephone(userBean.getTelephone());
                            owner.selectedUser.setEmail(userBean.getEmail());
                            owner.selectedUser.setCurrentAddress(userBean.getCurrentAddress());
                            owner.selectedUser.setComment(userBean.getComment());
                            owner.notifyDataSetChanged();
                        }
                    }
                    break;
                }
                case 3: {
                    if (owner.selectedUser != null) {
                        // t is not read here; the row removed is the user stored by the last edit
                        // click.
                        owner.remove(owner.selectedUser);
                        owner.notifyDataSetChanged();
                    }
                    break;
                }
                case 5: {
                    if (null != t && t instanceof UserBean) {
                        // The local named selectedUser is the received bean, not the owner's
                        // field; this branch copies the same fields as opt 2.
                        UserBean selectedUser = (UserBean) t;
                        if (owner.selectedUser != null) {
                            owner.selectedUser.setPetName(selectedUser.getPetName());
                            owner.selectedUser.setUserID(selectedUser.getUserID());
                            owner.selectedUser.setPasswordMD5(selectedUser.getPasswordMD5());
                            owner.selectedUser.setSex(selectedUser.getSex());
                            owner.selectedUser.setTelephone(selectedUser.getTelephone());
                            owner.selectedUser.setEmail(selectedUser.getEmail());
                            owner.selectedUser.setCurrentAddress(selectedUser.getCurrentAddress());
                            owner.selectedUser.setComment(selectedUser.getComment());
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
