/*
 * Public interface declaring no methods, constants or nested types.
 */
package com.selsatec.installer.ui.fragment;

public interface UserListActions {
}
