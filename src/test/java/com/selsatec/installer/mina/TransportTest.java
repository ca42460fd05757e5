/*
 * Sends commands through ConnectionService to a local BackendServer and blocks until each reply
 * arrives. Each test first connects with command 4001, because the later requests go over that
 * connection. @After disconnects through ConnectManager before stopping the server, so no
 * connection outlives the server into the next test. Credentials live in the UserSession
 * singleton, so each test sets its own before calling.
 */
package com.selsatec.installer.mina;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.selsatec.installer.entity.LoginBean;
import com.selsatec.installer.manager.UserSession;
import com.selsatec.installer.service.callback.ConnectionService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import mivania.libdialog.dialog.util.MD5Util;
import standin.BackendServer;

/** Requests go through the app's real transport (MINA, the Lncc codec, Connection) to the stand-in backend and back. */
@RunWith(RobolectricTestRunner.class)
public class TransportTest {
    private BackendServer server;
    private final Context context = RuntimeEnvironment.getApplication();
    private final ConnectionService service = new ConnectionService();

    @Before
    public void startServer() {
        server = BackendServer.start(0, 0);
    }

    @After
    public void stopServer() {
        com.selsatec.installer.connection.ConnectManager.getInstance().disconnectAll();
        server.stop();
    }

    /**
     * Observable.create runs the service call with the emitter, and blockingFirst returns the
     * first value emitted. The timeout turns a reply that never comes into an error after ten
     * seconds instead of a hung test.
     */
    private <T> T call(io.reactivex.ObservableOnSubscribe<T> source) {
        return Observable.create(source).timeout(10, TimeUnit.SECONDS).blockingFirst();
    }

    private UserSession session(String user, String password) {
        UserSession session = UserSession.getInstance();
        session.setUserName(user);
        // The session keeps the MD5 digest of the password, and loginJson sends that digest rather
        // than the plain text.
        session.setPassword(MD5Util.getMessageDigest(password.getBytes()));
        return session;
    }

    private String loginJson(UserSession s) {
        return "{\"userId\":\"" + s.getUserName() + "\",\"md5\":\"" + s.getPassword() + "\",\"type\":12,\"auth\":0}";
    }

    @Test
    public void jsonLoginAndBinaryAccountCheckGoThroughTheTransport() {
        UserSession s = session("installer", "123456");
        int connected = call(e -> service.submitRecord(context, e, 4001, "127.0.0.1", String.valueOf(server.tcpPort()), 1, s, true));
        assertEquals(0, connected);
        // JSON command 1200: the reply is parsed into the app's LoginBean.
        LoginBean login = call(e -> service.reportItem(context, e, 1200, 1, s, loginJson(s)));
        assertNotNull(login);
        assertEquals(0, login.result);
        // Binary command 1008 (account check, S body): the stand-in knows the account.
        int known = call(e -> service.reportError(context, e, 1008, "installer"));
        assertEquals(0, known);
    }

    @Test
    public void wrongPasswordIsRefused() {
        UserSession s = session("installer", "654321");
        call(e -> service.submitRecord(context, e, 4001, "127.0.0.1", String.valueOf(server.tcpPort()), 1, s, true));
        LoginBean login = call(e -> service.reportItem(context, e, 1200, 1, s, loginJson(s)));
        // A refused login still arrives as a LoginBean, with result -1, not as an error from call.
        // Here the 4001 connect result is left unchecked.
        assertEquals(-1, login.result);
    }
}
