package com.selsatec.installer.ui.operation;

import android.content.Context;

import com.selsatec.installer.AppDriver;
import com.selsatec.installer.connection.ConnectManager;
import com.selsatec.installer.entity.LoginBean;
import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.manager.StationSession;
import com.selsatec.installer.manager.UserSession;
import com.selsatec.installer.service.callback.ConnectionService;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import mivania.libdialog.dialog.util.MD5Util;
import standin.BackendServer;

/**
 * Puts a session in place the way the login path leaves it: the stand-in backend started and the
 * app's server settings pointed at it, UserSession holding the user name and MD5 password, the
 * transport connected (cmd 4001) and logged in (cmd 1200) through the app's ConnectionService,
 * and StationSession holding the chosen station.
 */
public final class OperationSession {
    public final BackendServer server = BackendServer.start(0, 0);

    public OperationSession logIn(String user, String password) {
        AppDriver.useBackend(server);
        Context context = RuntimeEnvironment.getApplication();
        ConnectionService service = new ConnectionService();
        UserSession s = UserSession.getInstance();
        s.setUserName(user);
        s.setPassword(MD5Util.getMessageDigest(password.getBytes()));
        int connected = Observable.<Integer>create(e -> service.submitRecord(context, e, 4001, "127.0.0.1",
                String.valueOf(server.tcpPort()), 1, s, true)).timeout(10, TimeUnit.SECONDS).blockingFirst();
        if (connected != 0) {
            throw new IllegalStateException("not connected: " + connected);
        }
        String json = "{\"userId\":\"" + user + "\",\"md5\":\"" + s.getPassword() + "\",\"type\":12,\"auth\":0}";
        LoginBean login = Observable.<LoginBean>create(e -> service.reportItem(context, e, 1200, 1, s, json))
                .timeout(10, TimeUnit.SECONDS).blockingFirst();
        if (login.result != 0) {
            throw new IllegalStateException("login refused: " + login.result);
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

    public void close() {
        ConnectManager.getInstance().disconnectAll();
        server.stop();
    }
}
