/*
 * Caches the logged-in user's name, password, signature and authority in the getServerKey()
 * preferences file, and encodes the name with a length prefix. Name and password are loaded from
 * preferences once and then served from the field. Signature and authority are re-read on every
 * get. One lazily created instance, guarded by a class lock, is shared.
 */
package com.selsatec.installer.manager;

import android.text.TextUtils;

import com.selsatec.installer.EApplication;
import com.selsatec.installer.util.PrefsUtils;

import java.nio.ByteOrder;

import org.apache.mina.core.buffer.IoBuffer;

/**
 * Session管理 用来缓存用户信息
 */
public class UserSession {
    private String userName;
    private String userPassword;
    private long userSignature;
    private int userAuthority;
    private static UserSession instance;

    public static UserSession getInstance() {
        if (instance == null) {
            synchronized (UserSession.class) {
                if (instance == null) {
                    instance = new UserSession();
                }
            }
        }
        return instance;
    }

    /**
     * 获得当前用户的userName
     */
    public String getUserName() {
        if (userName == null) {
            userName = (String) PrefsUtils.getPreference(EApplication.getInstance(), "userName", "", SettingKeys.getServerKey());
        }
        return userName;
    }

    /**
     * 更新用户userName
     */
    public void setUserName(String userName) {
        // A null name is not persisted but still clears the field, so the next getUserName reloads
        // whatever was stored last.
        if (userName != null) {
            PrefsUtils.putPreference(EApplication.getInstance(), "userName", userName, SettingKeys.getServerKey());
        }
        this.userName = userName;
    }

    /**
     * 获得当前用户的password
     */
    public String getPassword() {
        if (userPassword == null) {
            userPassword = (String) PrefsUtils.getPreference(EApplication.getInstance(), "userPassword", "", SettingKeys.getServerKey());
        }
        return userPassword;
    }

    /**
     * 更新用户password
     */
    public void setPassword(String password) {
        if (password != null) {
            PrefsUtils.putPreference(EApplication.getInstance(), "userPassword", password, SettingKeys.getServerKey());
        }
        this.userPassword = password;
    }

    /**
     * 获得当前用户的Signature
     */
    public long getUserSignature() {
        Object obj = PrefsUtils.getPreference(EApplication.getInstance(), SettingKeys.getUserSignatureKey(), 0L, SettingKeys.getServerKey());
        // The field changes only when a Long comes back; otherwise the previous in-memory value is
        // returned.
        if (obj != null && obj instanceof  Long) {
            userSignature = (long) obj;
        }
        return userSignature;
    }

    /**
     * 更新用户Signature
     */
    public void setUserSignature(long userSignature) {
        // Zero is never written, so setting 0 only clears the field until the next
        // getUserSignature restores the stored value.
        if (userSignature != 0) {
            PrefsUtils.putPreference(EApplication.getInstance(), SettingKeys.getUserSignatureKey(), userSignature, SettingKeys.getServerKey());
        }
        this.userSignature = userSignature;
    }

    /**
     * 获得当前用户的权限
     */
    public int getAuthority() {
        // With no stored value, the supplied default is returned and cached.
        Object obj = PrefsUtils.getPreference(EApplication.getInstance(), SettingKeys.getUserAuthorityKey(), 6, SettingKeys.getServerKey());
        if (obj != null && obj instanceof  Integer) {
            userAuthority = (int) obj;
        }
        return userAuthority;
    }

    public void setAuthority(int authority) {
        // Persistence depends on the cached signature field, not on authority: it is skipped until
        // a non-zero signature has been set or loaded.
        if (userSignature != 0) {
            PrefsUtils.putPreference(EApplication.getInstance(), SettingKeys.getUserAuthorityKey(), authority, SettingKeys.getServerKey());
        }
        this.userAuthority = authority;
    }

    /**
     * 用户名编码为: 2字节长度(大端) + 用户名字节
     */
    public byte[] encodeUserName() {
        if (TextUtils.isEmpty(userName)) {
            userName = getUserName();
        }
        if (TextUtils.isEmpty(userName)) {
            return new byte[]{};
        }

        // getBytes uses the platform default charset, and the prefix counts bytes, not characters.
        // The char cast keeps only the low 16 bits, so lengths over 65535 wrap. For "abc" the
        // result is 5 bytes: 00 03 61 62 63.
        byte[] nameBytes = userName.getBytes();
        int length = 2 + nameBytes.length;
        byte[] buf = new byte[length];
        IoBuffer ioBuffer = IoBuffer.allocate(length, false);
        ioBuffer.order(ByteOrder.BIG_ENDIAN);
        ioBuffer.putChar((char) nameBytes.length);
        ioBuffer.put(nameBytes);
        // flip sets the limit to the bytes written and rewinds, so get copies exactly the prefix
        // and the name into buf.
        ioBuffer.flip();
        ioBuffer.get(buf);

        return buf;
    }
}
