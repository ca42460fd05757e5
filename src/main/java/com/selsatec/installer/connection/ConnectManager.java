package com.selsatec.installer.connection;

import com.selsatec.installer.EApplication;
import com.selsatec.installer.R;
import com.selsatec.installer.entity.ResultJsonBean;
import com.selsatec.installer.mina.Connection;
import com.selsatec.installer.util.Logger;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.apache.mina.core.filterchain.IoFilterAdapter;
import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.service.IoService;
import org.apache.mina.core.service.IoServiceListener;
import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.core.session.IoSessionConfig;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketConnector;

/**
 * 客户端网络连接,为单例类
 */
public class ConnectManager extends IoHandlerAdapter {
    private static ConnectManager instance;
    private NioSocketConnector connector;// Create an connector
    private ArrayList<ConnectChannel> channels;

    private ConnectManager() {
        if (channels == null) {
            channels = new ArrayList<>();
        }
        if (connector == null) {
            // Create an connector
            connector = new NioSocketConnector();
        }
        //设置mIoSession数据缓冲区大小
        connector.getSessionConfig().setReadBufferSize(1024 * 8);
        // 添加编解码过滤器
        connector.getFilterChain().addLast("codec", new ProtocolCodecFilter(new LnccEncoder(), new LnccDecoder()));
        //设置客户端与服务端的连接超时参数，单位是毫秒
        connector.setConnectTimeoutCheckInterval(8 * 1000);

        connector.getFilterChain().addFirst("reconnection", reconnectFilter);
        // 注册一个IoServiceListener监听网路连接状态
        connector.addListener(new SessionLogListener(this));
        connector.setHandler(this);
    }

    public static ConnectManager getInstance() {
        if (instance == null) {
            synchronized (ConnectManager.class) {
                if (instance == null) {
                    instance = new ConnectManager();
                }
            }
        }
        return instance;
    }

    private int generateKeyNum() {
        Random rd = new Random();// 创建一个Random类对象实例
        int keyNum = rd.nextInt(65535); // 产生一个0~65534的int型keynum；
        Logger.logInfo(Logger.getCallerTag(), "getkeyNum = " + keyNum);
        return keyNum;
    }

    private IoFilterAdapter reconnectFilter = new ReconnectFilter(this);

    final void scheduleReconnect() {
        Observable.create(new ConnectSubscriber(ConnectManager.this))
                .onErrorReturn(new ErrorToCodeMapper(ConnectManager.this))
                .delay(100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CloseCallback(ConnectManager.this));
    }

    final void notifyClosedSessions() {
        ConcurrentHashMap pendingCallbacks = Connection.getInstance().getPendingCallbacks();
        int size = pendingCallbacks == null ? -1 : pendingCallbacks.size();
        int connectChannelCount = channels == null ? -1 : channels.size();
        if (size > 0) {//断开连接,如果还有命令发送不出去,要告知前台命令已经返回,否则界面会一直等待Result
            Iterator iterator = pendingCallbacks.keySet().iterator();
            while (iterator.hasNext()) {
                Integer command = (Integer) iterator.next();
                if (command > 0) {
                    int result = -1111;
                    String desc = EApplication.getContext().getString(R.string.session_is_close);
                    int keyNum = generateKeyNum();
                    ResultJsonBean responseData = new ResultJsonBean();
                    responseData.result = result;
                    responseData.desc = desc;
                    Gson gson = new Gson();
                    String data = gson.toJson(responseData);
                    LnccResponse msg = new LnccResponse(24, '\u0002', (char) command.intValue(), keyNum, 22, (byte) 0, (byte) 1, (byte) 1, (byte) 2, data, "1");
                    try {
                        dispatchToChannels(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Logger.logError(Logger.getCallerTag(), "--发送消息告知会话session已经断开连接---->command=" + command
                            + "-->ConcurrentHashMap=" + pendingCallbacks.size() + "-->connectChannelCount=" + connectChannelCount);
                }
            }
        }
    }

    public NioSocketConnector getConnector() {
        return connector;
    }

    /**
     * 收到服务端的消息后分发给对应的会话通道
     */
    @Override
    public void messageReceived(IoSession session, Object message) throws Exception {
        super.messageReceived(session, message);
        char command = (((LnccResponse) message).getCommand());
        int result = (((LnccResponse) message).nextSequence());
        Logger.logInfo(Logger.getCallerTag(),
                "--cmd=1004--Test--消息接收源头-mOnMessageReceived.message = " + message
                        + ",cmd=" + (int) command + ",result=" + result);
        for (ConnectChannel channel : channels) {
            Logger.logInfo(Logger.getCallerTag(),
                    "--cmd=1004--Test--消息接收源头-mOnMessageReceived.message = " + message
                            + ",cmd=" + (int) command + ",result=" + result
                            + ",channel.getId()=" + (channel != null ? channel.getSessionId() : -9998)
                            + ",session.getId()=" + (session != null ? session.getId() : -9999)
            );
            if (channel != null && session != null
                    && channel.getSessionId() == session.getId()) {
                channel.dispatchMessage(message);
                Logger.logError(Logger.getCallerTag(), "messageReceived.message=" + message);
            }
        }
    }

    public void disconnect() {
        if (connector != null) {
            connector.dispose();
            connector = null;
            instance = null;
        }
        Logger.logError(Logger.getCallerTag(), "channel is disconnect!" +
                " --------->mConnector=" + connector + "-->sConnectManager=" + instance);
    }

    /**
     * 返回一个client和Server端联系的会话
     */
    public ConnectChannel connect(String host, int port) {
        if (connector == null) {
            return getInstance().connect(host, port);
        }
        InetSocketAddress address = new InetSocketAddress(host, port);
        Logger.logError(Logger.getCallerTag(), "--Test-----是否关闭---- mConnector.isDisposed()=" +
                connector.isDisposed() + "-->mConnector.isDisposing()=" + connector.isDisposing());
        ConnectFuture future = connector.connect(address);
        future.awaitUninterruptibly(5 * 1000, TimeUnit.MILLISECONDS);
        if (future.isConnected()) {
            IoSession session = future.getSession();
            if (session.isConnected()) {
                Logger.logError(Logger.getCallerTag(), "--Test--connect success! " + session);
                IoSessionConfig config = session.getConfig();
                if (config != null) {
                    config.setUseReadOperation(true);
                    config.setIdleTime(IdleStatus.BOTH_IDLE, 8);//设置读写空闲时间为8秒
                }
                ConnectChannel channel = new ConnectChannel(session);
                channels.add(channel);
                return channel;
            } else {
                Logger.logError(Logger.getCallerTag(), "--Test--channel is disconnect! " + session);
                return null;
            }
        } else {
            Logger.logError(Logger.getCallerTag(), "--Test--connect failed ! " +
                    "host = " + host + ":" + port);
            return null;
        }
    }

    public void disconnectAll() {
        // a closing channel removes itself from channels (removeSession): walk a copy
        for (ConnectChannel channel : new ArrayList<>(channels)) {
            channel.awaitClose();
        }
    }

    void removeSession(IoSession ioSession) {
        for (ConnectChannel connectChannel : channels) {
            if (connectChannel.getSessionId() == ioSession.getId()) {
                if (channelCallback != null) {
                    channelCallback.onChannelRemoved(connectChannel);
                }
                channels.remove(connectChannel);
                break;
            }
        }
    }

    /**
     * 把自定义的消息分发给所有会话通道
     */
    private void dispatchToChannels(Object mMessage) {//发送消息到会话通道
        if (channels == null) {
            Logger.logInfo(Logger.getCallerTag(), "--cmd=1004--Test--自定义发送超时消息--mConnectChannelArray = " + channels);
            return;
        }
        for (ConnectChannel connectChannel : channels) {
            char command = (((LnccResponse) mMessage).getCommand());
            int result = (((LnccResponse) mMessage).nextSequence());
            Logger.logInfo(Logger.getCallerTag(),
                    "--cmd=1004--Test--自定义发送超时消息--消息接收源头-mOnMessageReceived.message = " + mMessage
                            + ",cmd=" + (int) command + ",result=" + result
                            + ",channel.getId()=" + (connectChannel != null ? connectChannel.getSessionId() : -9998));
            if (connectChannel != null) {
                connectChannel.dispatchMessage(mMessage);
                Logger.logError(Logger.getCallerTag(), "messageReceived.message=" + mMessage);
            }
        }
    }

    public class NoOpServiceListener implements IoServiceListener {
        @Override
        public void serviceActivated(IoService service) {
        }

        @Override
        public void serviceIdle(IoService service, IdleStatus idleStatus) {
        }

        @Override
        public void serviceDeactivated(IoService service) {
        }

        @Override
        public void sessionCreated(IoSession session) {
        }

        @Override
        public void sessionClosed(IoSession session) {
        }

        @Override
        public void sessionDestroyed(IoSession session) {
        }
    }

    private ChannelCallback channelCallback;

    public interface ChannelCallback {
        void onChannelRemoved(ConnectChannel channel);
    }
}
