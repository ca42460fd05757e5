/*
 * Fixes VLayoutDelegateAdapter's element type to GatewayBean for subclasses; it adds no members of
 * its own.
 */
package com.selsatec.installer.adapter.config.vlayout;

import com.selsatec.installer.vlayout.adapter.VLayoutDelegateAdapter;
import com.selsatec.installer.entity.GatewayBean;

public abstract class GatewayListAdapter extends VLayoutDelegateAdapter<GatewayBean> {
}
