/*
 * Applies user results arriving through the StationCallbacks module callback to a UserAdapter
 * built with type 2. For functionType 7003, opt 2 and opt 5 copy eight fields from the received
 * UserBean onto the owner's selectedUser, and opt 3 removes selectedUser. Unlike
 * UserEventHandlerOne there is no branch that inserts users into the list. Every branch depends on
 * an edit click having set selectedUser first.
 */
package com.selsatec.installer.adapter3;

import com.selsatec.installer.entity.UserBean;
import com.selsatec.installer.push.StationCallbacks;

class UserEventHandlerTwo implements StationCallbacks.ModuleCallback {
    final UserAdapter owner;

    UserEventHandlerTwo(UserAdapter owner) {
        this.owner = owner;
    }

    @Override
    public <T> void onResult(int functionType, int state, int opt, T t) {
        // Every other functionType or opt passes through without a change.
        if (functionType == 7003) {
            switch (opt) {
                case 2: {
                    if (null != t && t instanceof UserBean) {
                        UserBean userBean = (UserBean) t;
                        if (owner.selectedUser != null) {
                            // Updating in place keeps the row's list position; nothing happens if
                            // no edit click has set selectedUser or if the payload is not a
                            // UserBean.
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
                        // The payload is ignored; the removed entry is whichever user the last
                        // edit click stored.
                        owner.remove(owner.selectedUser);
                        owner.notifyDataSetChanged();
                    }
                    break;
                }
                case 5: {
                    if (null != t && t instanceof UserBean) {
                        // Here the local named selectedUser is the received bean; the copy matches
                        // opt 2 field for field.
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
