/*
 * Handles data callbacks from the StationCallbacks singleton for a UserListAdapter. For operation
 * 7003 with one of four arg2 codes, it looks up the incoming UserBean by user ID in the adapter's
 * users list. It copies the administration authority onto each match; a user with no match is
 * appended, and the list is passed back through setData. Data that is not a UserBean, has an empty
 * ID, or arrives while the adapter has no list is ignored, and arg1 is never read.
 */
package com.selsatec.installer.adapter3;

import android.text.TextUtils;

import com.selsatec.installer.entity.UserBean;
import com.selsatec.installer.push.StationCallbacks;
import com.selsatec.installer.util.Logger;

import java.util.ArrayList;

class UserEventListener implements StationCallbacks.DataCallback {
    final UserListAdapter adapter;

    UserEventListener( UserListAdapter parent ) {
        adapter = parent;
    }

    // Updates the authority of a user already in the list, or appends the user otherwise
    @Override public <T> void onResult( int operate, int arg1, int arg2, T data ) {
        switch ( operate ) {
            case 7003:
                switch ( arg2 ) {
                    case 9:
                    // All four codes share the same handling by falling through.
                    case 14:                  
                    case 2014:
                    case 2020:
                        // The do/while(false) block lets each failed check break straight to the
                        // end without nested ifs.
                        do {
                            if ( data == null || !( data instanceof UserBean ) ) {
                                break;
                            }

                            UserBean user = (UserBean) data;
                            String userID = user.getUserID( );

                            // TextUtils.isEmpty treats both null and "" as empty, so such users
                            // are neither matched nor appended.
                            if ( TextUtils.isEmpty( userID ) ) {
                                break;
                            }

                            if ( adapter.users == null ) {
                                break;
                            }

                            int size = adapter.users.size( );
                            boolean isExit = false;

                            // The loop does not stop at the first match, so every entry with the
                            // same ID is updated and the adapter is notified once per match.
                            for ( int i = 0; i < size; ++i ) {
                                UserBean one = adapter.users.get( i );

                                if ( one == null ) {
                                    continue;
                                }

                                String id = one.getUserID( );

                                // Entries with a null or empty ID never match.
                                if ( TextUtils.isEmpty( id ) ) {
                                    continue;
                                }

                                // Only the administration authority is copied; the list entry's
                                // other fields keep their old values.
                                if ( userID.equals( id ) ) {
                                    one.setAdministrationAuthority( user.getAdministrationAuthority( ) );
                                    adapter.notifyDataSetChanged( );

                                    isExit = true;
                                }
                            }

                            Logger.logInfo( Logger.getCallerTag( ), "-->打印调试判断--isExit=" + isExit );

                            if ( isExit ) {
                                break;
                            }

                            if ( adapter.users == null ) {
                                adapter.users = new ArrayList<UserBean>( );
                            }

                            // Example: with users holding IDs "a" and "b", an incoming "c" leaves
                            // three entries, with "c" last.
                            adapter.users.add( user );
                            adapter.setData( adapter.users );

                        } while ( false );
                        break;
                }
                break;
        }

    }
}
