/*
 * Reports an action code with a view, a row position and an item of any type.
 */
package com.selsatec.installer.adapter;

import android.view.View;

public interface ItemActionListener {
    <T> void onItemAction(int action, View itemView, int position, T t);
}
