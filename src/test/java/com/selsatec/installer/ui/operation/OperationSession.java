/*
 * Builds the logged-in state that tests need, and methods chain so a test can log in and then
 * choose a station. standard() uses "installer" with station P010101. close() must run after each
 * test, because ConnectManager and StationSession are process-wide singletons.
 */
package com.selsatec.installer.ui.operation;

import com.selsatec.installer.AppDriver;
import com.selsatec.installer.connection.ConnectManager;
import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.manager.StationSession;

import standin.BackendServer;

/**
 * Puts a session in place the way the login path leaves it: the stand-in backend started and the
 * app's server settings pointed at it, UserSession holding the user name and MD5 password, the
 * transport connected (cmd 4001) and logged in (cmd 1200) through the app's ConnectionService,
 * and StationSession holding the chosen station.
 */
public final class OperationSession {
    /**
     * Started when the object is built, so every session owns its own server and backend state.
     */
    public final BackendServer server = BackendServer.start(0, 0);

    public OperationSession logIn(String user, String password) {
        int result = AppDriver.loginSession(server, user, password);
        // Any non-zero result from loginSession counts as a refusal and stops the test, with the
        // code shown in the message.
        if (result != 0) {
            throw new IllegalStateException("login refused: " + result);
        }
        return this;
    }

    /** The station the user picked on the home screen (seed station P010101, "Substation A"). */
    public OperationSession station(String id, String name, String projectId) {
        StationBean station = new StationBean();
        station.setStationID(id);
        station.setStationName(name);
        station.setProjectID(projectId);
        StationSession.getInstance().saveStation(station);
        return this;
    }

    public static OperationSession standard() {
        return new OperationSession().logIn("installer", "123456").station("P010101", "Substation A", "P0101");
    }

    /**
     * Drops all of the app's connections before stopping the server.
     */
    public void close() {
        ConnectManager.getInstance().disconnectAll();
        server.stop();
    }
}
