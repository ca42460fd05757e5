/*
 * Turns server replies about users into UserBean and LoginBean objects, chosen by subcommand in
 * parse(). Three handlers decode JSON with Gson, and the others read binary buffers field by field
 * through IoBuffer and ResourceUtils.readString. The login handler stores the returned sign in
 * UserSession. The save handler copies the user's name, password hash and authority into
 * UserSession and replaces the stored users through UserManager. The binary handlers keep their
 * results on the singleton: the list handlers clear and refill mUserList, while parseUser replaces
 * mCurrentUser, and the getters return these fields themselves.
 */
package com.selsatec.installer.e.base;

import android.content.Context;
import android.text.TextUtils;

import com.selsatec.installer.R;
import com.selsatec.installer.dao.UserManager;
import com.selsatec.installer.entity.LoginBean;
import com.selsatec.installer.entity.UserBean;
import com.selsatec.installer.manager.UserSession;
import com.selsatec.installer.util.DateUtils;
import com.selsatec.installer.util.Logger;
import com.selsatec.installer.util.ResourceUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.mina.core.buffer.IoBuffer;

/**
 * 用户解析
 *
 */
public class UserParser extends BaseParser {
    /**
     * Created on the first getInstance call, so the current user and the user list are shared by
     * all callers.
     */
    private static UserParser mUserParser;
    /**
     * Set only by parseUser; it stays null until a single-user reply with result 0 has been read.
     */
    private UserBean mCurrentUser;
    /**
     * Refilled by both the list reply and the delete-subuser reply; whichever one ran last decides
     * what it holds.
     */
    private List<UserBean> mUserList = new ArrayList<UserBean>();

    /**
     * The inner null check under the class lock keeps two threads that both saw null from creating
     * two instances.
     */
    public static UserParser getInstance() {
        if (mUserParser == null) {
            synchronized (UserParser.class) {
                if (mUserParser == null) {
                    mUserParser = new UserParser();
                }
            }
        }
        return mUserParser;
    }

    /**
     * 清空用户列表
     */
    private void clearUserList() {
        // The field is never reassigned, so the guard only skips clearing a list that is already
        // empty.
        if (mUserList != null && mUserList.size() > 0) {
            mUserList.clear();
        }
    }

    /**
     * 获取用户Bean
     *
     * @return
     */
    public UserBean getUserSignature() {

        // Returns the user from the last successful parseUser, not the sign stored by parseLogin.
        return mCurrentUser;
    }

    /**
     * 获取所有的用户list
     *
     * @return
     */
    public List<UserBean> getAuthority() {

        // Returns the live list, which the next 7004 or 7024 reply clears and refills.
        return mUserList;
    }

    /**
     * Subcommands 2028, 2027 and 1200 read jsonStr; 7004, 7024 and every other value read mData.
     */
    @Override
    public Object parse(Context context, int subcmd, byte[] mData, String jsonStr) {

        Object parseResult = null;
        try {
            switch (subcmd) {

                case 2028:
                    // json 类型数据
                    parseResult = parseUserJson(context, subcmd, jsonStr);
                    break;
                case 2027:
                    // 解析保存用户信息
                    parseResult = parseAndSaveUser(context, subcmd, jsonStr);
                    break;
                case 1200:
                    // 登陆
                    parseResult = parseLogin(context, jsonStr);
                    break;
                case 7004:
                    // 列表
                    parseResult = parseUserList(context, mData);
                    break;
                case 7024:
                    //删除子用户
                    parseResult = parseUserResult(context, mData);
                    break;
                // Any subcommand not listed above, for example 7005, is decoded as a single-user
                // binary record.
                default:
                    parseResult = parseUser(context, mData);
                    break;
            }
        } catch (Exception e) {
            // Exceptions from a handler end up here and make parse return null.
            e.printStackTrace();
        }

        return parseResult;
    }

    /**
     * 解析登录接口
     *
     * @param context
     * @param jsonStr
     */
    private Object parseLogin(Context context, String jsonStr) {

        try {

            Gson gson = new Gson();
            LoginBean loginBean = null;
            try {
                // Bad JSON is caught here, so loginBean stays null instead of the exception
                // aborting the call.
                loginBean = gson.fromJson(jsonStr, LoginBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The sign is stored in UserSession only when the reply parsed and reports result 0; a
            // failed login leaves any earlier sign in place.
            if (loginBean != null && loginBean.result == 0) {
                UserSession.getInstance().setUserSignature(loginBean == null ? 0 : loginBean.getSign());
            }

            Logger.logInfo(Logger.getCallerTag(),
                    "--登录返回解析打印-->bean="
                            + (loginBean == null ? null : loginBean.toString()));

            Logger.logInfo(Logger.getCallerTag(),
                    "--打印登录返回的------>sign=" + (loginBean == null ? "" : loginBean.sign));
            // Returned even when result is nonzero, so callers must check result themselves; a
            // parse failure returns null.
            return loginBean;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 获取UserBeanHelper 并保存
     *
     * @param context
     * @param subcmd
     * @param jsonStr
     * @return
     */
    private Object parseAndSaveUser(Context context, int subcmd, String jsonStr) {

        // Empty JSON yields a placeholder bean with result -1112 and the JSON-error text instead
        // of a null.
        if (TextUtils.isEmpty(jsonStr) || context == null) {

            UserBean bean = new UserBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.tip_json_error);
            return bean;
        }

        Gson gson = new Gson();
        UserBean userBean = null;
        try {
            // Malformed JSON is caught, and the null that follows is turned into the same -1112
            // bean below.
            userBean = gson.fromJson(jsonStr, UserBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Session user name, password hash, authority and the stored users change only when the
        // JSON parsed.
        long clearResult = -1;
        long  saveResult = -1;
        if (userBean == null) {
            userBean = new UserBean();
            userBean.result = -1112;
            userBean.desc = context.getString(R.string.tip_json_error);
        } else {
            // The session takes its values from this one reply: the user name from userID, the
            // password from the MD5 hash, and the authority from the administration field.
            UserSession.getInstance().setUserName(userBean.getUserID());
            UserSession.getInstance().setPassword(userBean.getPasswordMD5());
            UserSession.getInstance().setAuthority(userBean.getAdministrationAuthority());

            //数据库的增删改操作
            clearResult = UserManager.getInstance(context).clearUsers();
            // This runs right after clearUsers, so the store ends up holding only the bean
            // returned here.
            saveResult = UserManager.getInstance(context).saveUser(userBean);
        }

        // A logged value of -1 for both results means the JSON did not parse and neither storage
        // call ran.
        Logger.logInfo(Logger.getCallerTag(),
                "---------保存用户信息返回的结果-----lon="+ saveResult+"--删除结果l="+ clearResult);

        return userBean;
    }

    /**
     * 解析删除子用户的结果
     *
     * @param context
     * @param mData
     * @return
     */
    private List<UserBean> parseUserResult(Context context, byte[] mData) {
        // A null context gives null; a null payload returns the current list unchanged.
        if (context == null) {
            return null;
        }
        if (mData == null) {
            return mUserList;
        }

        Logger.logDebug("UserResultmData =", Arrays.toString(mData));
        // The header is the result followed by a signature int, 8 bytes, and there is no count:
        // the reply holds exactly one user record.
        IoBuffer byteBuffer = IoBuffer.allocate(mData.length, false);
        byteBuffer.put(mData);
        byteBuffer.flip();
        // 获取返回结果
        int result = byteBuffer.getInt();
        //数字签名
        byteBuffer.getInt();

        // A nonzero result returns mUserList as it was, without clearing it.
        Logger.logDebug("UserResult", "result=" + result);
        if (result == 0) {

            // 清空
            clearUserList();

            /** 用户ID */
            String userId = ResourceUtils.getInstance(context).readString(byteBuffer);

            /** 用户密码（MD5） */
            String mPasswordMD5 = ResourceUtils.getInstance(context).readString(byteBuffer);

            /** 用户昵称 */
            String mPetName = ResourceUtils.getInstance(context).readString(byteBuffer);

            /** 用户性别 */
            int mSex = byteBuffer.getInt();

            /** 用户生日 */
            String mBornData = ResourceUtils.getInstance(context).readString(byteBuffer);

            /** 用户邮箱 */
            String mEmail = ResourceUtils.getInstance(context).readString(byteBuffer);

            /** 用户电话 */
            String mTelephone = ResourceUtils.getInstance(context).readString(byteBuffer);

            /** 用户当前地址 */
            String mCurrentAddress = ResourceUtils.getInstance(context).readString(byteBuffer);

            /** 申请时间 */
            String applyTime = ResourceUtils.getInstance(context).readString(byteBuffer);

            /** 备注 */
            String comment = ResourceUtils.getInstance(context).readString(byteBuffer);

            /** 状态 */
            int status = byteBuffer.getInt();

            /** 用户类型 */
            int userType = byteBuffer.getInt();

            /** 是否锁定 */
            int mIsLock = byteBuffer.getInt();

            /** 用户路径 */
            String userPath = ResourceUtils.getInstance(context).readString(byteBuffer);

            /** 上级用户ID */
            String userParentId = ResourceUtils.getInstance(context).readString(byteBuffer);

            // The final authority int is read only while this log message is built, and its value
            // is not stored, so removing or moving this call changes how far the buffer is read.
            Logger.logInfo("用户信息：", "userID =" + userId + ",passwordMD5 =******"
                    + ",petName =" + mPetName + ",sex =" + mSex + ",bornData =" + mBornData
                    + ",Email =" + mEmail + ",telephone =" + mTelephone + ",currentAddress ="
                    + mCurrentAddress + ",applyTime =" + applyTime + ",comment =" + comment
                    + ",status =" + status + ",userType =" + userType + ",isLock =" + mIsLock
                    + ",lastTime =" + -1
                    + ",userPath=" + userPath
                    + ",userParentId=" + userParentId
                    + ",authority=" + byteBuffer.getInt());

            // userType is passed for two consecutive constructor parameters, followed by the
            // literals 1 and "-1".
            UserBean mUserBean = new UserBean(
                    userId,
                    mPasswordMD5,
                    mPetName,
                    mSex,
                    mBornData,
                    mEmail,
                    mTelephone,
                    mCurrentAddress,
                    applyTime,
                    comment,
                    status,
                    userType,
                    userType,
                    1,
                    mIsLock,
                    "-1",
                    userPath, userParentId);
            // The list now holds only this one user.
            mUserList.add(mUserBean);

        }
        return mUserList;

    }

    /**
     * 解析用户列表
     */
    private List<UserBean> parseUserList(Context context, byte[] mData) {
        // A null context gives null; no payload returns the current list untouched.
        if (context == null) {
            return null;
        }
        if (mData == null) {
            return mUserList;
        }

        Logger.logInfo(Logger.getCallerTag(), Arrays.toString(mData));
        IoBuffer byteBuffer = IoBuffer.allocate(mData.length, false);
        byteBuffer.put(mData);
        byteBuffer.flip();
        // 获取返回结果
        int result = byteBuffer.getInt();

        Logger.logDebug("UserResult", "result=" + result);
        // A nonzero result keeps the previous list; on success, result, one skipped int and the
        // count make 12 header bytes.
        if (result == 0) {

            // 清空
            clearUserList();

            // This int is read and discarded.
            byteBuffer.getInt();
            UserBean mUserBean = null;

            // 数量
            int count = byteBuffer.getInt();
            // A count of 0 or less leaves the list empty. Each record is eight strings plus five
            // ints (sex, type, lock, authority, authority count), 20 bytes of fixed fields.
            for (int i = 0; i < count; i++) {

                /** 用户ID */
                String userId = ResourceUtils.getInstance(context).readString(byteBuffer);

                /** 用户密码（MD5） */
                String mPasswordMD5 = ResourceUtils.getInstance(context).readString(byteBuffer);

                /** 用户昵称 */
                String mPetName = ResourceUtils.getInstance(context).readString(byteBuffer);

                /** 用户性别 */
                int mSex = byteBuffer.getInt();

                /** 用户生日 */
                String mBornData = ResourceUtils.getInstance(context).readString(byteBuffer);

                /** 用户邮箱 */
                String mEmail = ResourceUtils.getInstance(context).readString(byteBuffer);

                /** 用户电话 */
                String mTelephone = ResourceUtils.getInstance(context).readString(byteBuffer);

                /** 用户当前地址 */
                String mCurrentAddress = ResourceUtils.getInstance(context).readString(byteBuffer);

                /** 用户类型 */
                int mUserType = byteBuffer.getInt();

                /** 是否锁定 */
                int mIsLock = byteBuffer.getInt();

                /** 上一次登陆时间 */
                String lastTime = ResourceUtils.getInstance(context).readString(byteBuffer);

                /** 用户权限 */
                int mAdministrationAuthority = byteBuffer.getInt();

                // Read straight after the authority int and stored in the bean as a plain number;
                // it is not used as a loop count here.
                int authorityCount = byteBuffer.getInt();

                /** 用户操作时间 */
                String userManageTime = DateUtils.compactNowMillis();

                mUserBean = new UserBean(userId, mPasswordMD5, mPetName,
                        mSex, mBornData, mEmail, mTelephone, mCurrentAddress,
                        mUserType, mIsLock, lastTime, mAdministrationAuthority,
                        authorityCount, userManageTime);
                // Users are appended in wire order.
                mUserList.add(mUserBean);
            }
        }

        return mUserList;
    }

    /**
     * 用户解析
     *
     * @param mData
     */
    private UserBean parseUser(Context context, byte[] mData) {
        // A null context gives null; no payload returns the last decoded user, which may be null.
        if (context == null) {
            return null;
        }
        if (mData == null) {
            return mCurrentUser;
        }

        Logger.logDebug("UserResultmData =", Arrays.toString(mData));
        IoBuffer byteBuffer = IoBuffer.allocate(mData.length, false);
        byteBuffer.put(mData);
        byteBuffer.flip();
        // 获取返回结果
        int result = byteBuffer.getInt();

        Logger.logDebug("UserResult", "result=" + result);
        // There is no signature int after the result here. A nonzero result leaves mCurrentUser as
        // it was and returns it.
        if (result == 0) {

            /** 用户ID */
            String userId = ResourceUtils.getInstance(context).readString(byteBuffer);

            /** 用户密码（MD5） */
            String mPasswordMD5 = ResourceUtils.getInstance(context).readString(byteBuffer);

            /** 用户昵称 */
            String mPetName = ResourceUtils.getInstance(context).readString(byteBuffer);

            /** 用户性别 */
            int mSex = byteBuffer.getInt();

            /** 用户生日 */
            String mBornData = ResourceUtils.getInstance(context).readString(byteBuffer);

            /** 用户邮箱 */
            String mEmail = ResourceUtils.getInstance(context).readString(byteBuffer);

            /** 用户电话 */
            String mTelephone = ResourceUtils.getInstance(context).readString(byteBuffer);

            /** 用户当前地址 */
            String mCurrentAddress = ResourceUtils.getInstance(context).readString(byteBuffer);

            /** 申请时间 */
            String applyTime = ResourceUtils.getInstance(context).readString(byteBuffer);

            /** 备注 */
            String comment = ResourceUtils.getInstance(context).readString(byteBuffer);

            /** 状态 */
            int status = byteBuffer.getInt();

            /** 用户类型 */
            int userType = byteBuffer.getInt();

            /** 是否锁定 */
            int mIsLock = byteBuffer.getInt();

            /** 上一次登陆时间 */
            String lastTime = ResourceUtils.getInstance(context).readString(byteBuffer);

            /** 用户路径 */
            String userPath = ResourceUtils.getInstance(context).readString(byteBuffer);

            /** 上级用户ID */
            String userParentId = ResourceUtils.getInstance(context).readString(byteBuffer);

            Logger.logDebug("用户信息：",
                    "userID =" + userId + ",passwordMD5 =******"
                            + ",petName =" + mPetName + ",sex =" + mSex
                            + ",bornData =" + mBornData + ",Email =" + mEmail
                            + ",telephone =" + mTelephone + ",currentAddress ="
                            + mCurrentAddress + ",applyTime =" + applyTime
                            + ",comment =" + comment + ",status =" + status
                            + ",userType =" + userType + ",isLock ="
                            + mIsLock
                            + ",lastTime =" + lastTime
                            + ",userPath=" + userPath
                            + ",userParentId=" + userParentId);

            // Replaces the shared current user; mUserList is not touched by this path.
            mCurrentUser = new UserBean(
                    userId,
                    mPasswordMD5,
                    mPetName,
                    mSex,
                    mBornData,
                    mEmail,
                    mTelephone,
                    mCurrentAddress,
                    applyTime,
                    comment,
                    status,
                    userType,
                    mIsLock,
                    lastTime, userPath, userParentId);

        }

        // Returns the new user on success, otherwise the previous one.
        return mCurrentUser;
    }

    /**
     * 接口json数据命令字
     *
     * @param context
     * @param jsonStr
     * @return
     */
    private Object parseUserJson(Context context, int subcmd, String jsonStr) {

        // Empty JSON yields the same -1112 placeholder bean as the save path.
        if (TextUtils.isEmpty(jsonStr) || context == null) {

            UserBean bean = new UserBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.tip_json_error);
            return bean;
        }

        Gson gson = new Gson();
        UserBean userBean = null;
        try {
            userBean = gson.fromJson(jsonStr, UserBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Unlike the 2027 path, this one only decodes: UserSession and the stored users are left
        // unchanged.
        if (userBean == null) {
            userBean = new UserBean();
            userBean.result = -1112;
            userBean.desc = context.getString(R.string.tip_json_error);
        }

        Logger.logInfo(Logger.getCallerTag(), "---------保存用户信息返回的结果-----mBean=" + userBean);

        // Never null: the caller gets either the decoded bean or the -1112 placeholder.
        return userBean;
    }

}
