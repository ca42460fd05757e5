/*
 * Turns a pushed server message into a PushMessageBean and decides, from the command code and the
 * current sessions, whether anything hears about it. parse hands the raw bytes to parseMessage,
 * which reads a common header of one int and two strings, plus three more fields for command 1037
 * only. parse then checks the bean against the station in StationSession or the user name in
 * UserSession. For a match it clears the image loader caches (1027, 1009), fires the registered
 * StationCallbacks (1037, 1009) and sends a broadcast (1009). A null result means the message was
 * dropped, unknown or failed to decode.
 */
package com.selsatec.installer.e.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.selsatec.installer.entity.PushMessageBean;
import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.manager.StationSession;
import com.selsatec.installer.manager.UserSession;
import com.selsatec.installer.push.StationCallbacks;
import com.selsatec.installer.service.event.broadcast.BroadcastSender;
import com.selsatec.installer.util.Logger;
import com.selsatec.installer.util.ResourceUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Arrays;

import org.apache.mina.core.buffer.IoBuffer;

public class PushMessageHelper extends BaseParser {
    private static PushMessageHelper mInstance;

    /**
     * Lazily creates the shared instance on the first call; later calls return the same object.
     */
    public static PushMessageHelper getInstance() {
        if (mInstance == null) {
            synchronized (PushMessageHelper.class) {
                if (mInstance == null) {
                    mInstance = new PushMessageHelper();
                }
            }
        }
        return mInstance;
    }

    @Override
    public Object parse(Context context, int command, byte[] datas, String extra) {
        try {
            // parseMessage only builds a bean for 1027, 1009 and 1037, so for any other command
            // bean is null here and parse ends up returning null.
            PushMessageBean bean = (PushMessageBean) parseMessage(context, command, datas);

            Logger.logError(Logger.getCallerTag(), "-----打印调式------->line number行号=返回命令-->cmd=" + command + "bean=" + (bean == null ? "" : bean.toString()));

            // Read once and used by both station checks below; a null current station makes 1027
            // and 1037 return null.
            StationBean stationBean = StationSession.getInstance().getStation();

            switch (command) {
                case 1027: {
                    // The message is dropped unless the bean's station name equals the current
                    // station ID; on a match the image caches are cleared before the bean is
                    // returned.
                    if (bean != null && stationBean != null && !TextUtils.isEmpty(stationBean.getStationID())) {
                        String stationId = bean.getStationName();
                        if (!TextUtils.isEmpty(stationId) && stationId.equals(stationBean.getStationID())) {
                            clearImageCache();
                            return bean;
                        }
                    }
                    return null;
                }
                case 1037: {
                    // All of these must hold or null is returned: both beans present, both IDs
                    // non-empty and equal.
                    if (bean != null && stationBean != null && !TextUtils.isEmpty(bean.getStationId()) && !TextUtils.isEmpty(stationBean.getStationID()) && bean.getStationId().equals(stationBean.getStationID())) {
                        // The record, config and warn callbacks are tried in that order, each only
                        // if registered, and each gets the same arguments: the message type, the
                        // command twice, the bean, -1 and the station ID.
                        StationCallbacks.RecordCallback mRecordCallback = StationCallbacks.getInstance().getRecordCallback();
                        if (mRecordCallback != null) {
                            mRecordCallback.onResult(bean.getMegType(), command, command, bean, -1, bean.getStationId());
                        }

                        StationCallbacks.ConfigCallback mConfigCallback = StationCallbacks.getInstance().getConfigCallback();
                        if (mConfigCallback != null) {
                            mConfigCallback.onResult(bean.getMegType(), command, command, bean, -1, bean.getStationId());
                        }

                        StationCallbacks.WarnCallback mWarnCallback = StationCallbacks.getInstance().getWarnCallback();
                        if (mWarnCallback != null) {
                            mWarnCallback.onResult(bean.getMegType(), command, command, bean, -1, bean.getStationId());
                        }
                    } else {
                        return null;
                    }
                }
                // After the callbacks the bean reaches the final return.
                break;
                case 1009: {
                    if (bean != null) {
                        String userId = bean.getStationName();
                        // Here the bean's station name is compared with the logged-in user name,
                        // not with a station; a mismatch returns null and nothing is fired.
                        if (!TextUtils.isEmpty(userId) && userId.equals(UserSession.getInstance().getUserName())) {
                            clearImageCache();

                            StationCallbacks.StatusCallback mStatusCallback = StationCallbacks.getInstance().getStatusCallback();
                            if (mStatusCallback != null) {
                                mStatusCallback.onResult(bean.getMegType(), command, command, bean, -1, bean.getStationId());
                            }

                            // Receivers of the user header broadcast get the change flag, the
                            // command, the note ID as ImagePath and the station name as UserId.
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isChange", true);
                            bundle.putInt("Command", command);
                            bundle.putString("ImagePath", bean.getNoteId());
                            bundle.putString("UserId", bean.getStationName());
                            BroadcastSender.getInstance().sendBroadcast("ontech.smart.cloud.system.push.user.header", bundle);
                        } else {
                            return null;
                        }
                    } else {
                        return null;
                    }
                }
                break;
                default: {
                    break;
                }
            }

            return bean;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private synchronized Object parseMessage(Context context, int command, byte[] data) {

        if (context == null || data == null)
            return null;
        Logger.logDebug("--push--PushMessageBeanHelper =", Arrays.toString(data));
        // Copies the payload into a heap buffer of exactly its length; flip resets the position to
        // 0 so the reads below start at the first byte.
        IoBuffer buffer = IoBuffer.allocate(data.length, false);
        buffer.put(data);
        buffer.flip();
        // All three known commands share this header: an int message type followed by two strings
        // read through ResourceUtils.
        int msgType = buffer.getInt();
        String stationName = ResourceUtils.getInstance(context).readString(buffer);
        String noteId = ResourceUtils.getInstance(context).readString(buffer);

        Logger.logError(Logger.getCallerTag(), "-----打印调式------->line number行号=返回命令-->cmd=" + command + ",msgType=" + msgType + ",stationName=" + stationName + ",noteId=" + noteId);

        switch (command) {
            case 1027: {

                return new PushMessageBean(msgType, stationName, noteId);
            }
            case 1009: {

                return new PushMessageBean(msgType, stationName, noteId);
            }

            case 1037: {
                // Only 1037 reads a second int and two more strings after the header.
                int megType = buffer.getInt();
                String stationId = ResourceUtils.getInstance(context).readString(buffer);
                String type = ResourceUtils.getInstance(context).readString(buffer);

                // The bean takes (megStatus, comment, stationId) in that order.
                PushMessageBean bean = new PushMessageBean(msgType, stationName, noteId, megType, type, stationId);
                return bean;
            }
            default:
                return null;
        }
    }

    /**
     * 清除图片缓存
     */
    public void clearImageCache() {
        try {
            ImageLoader mImageManager = ImageLoader.getInstance();
            // Does nothing unless the image loader has been initialized; the disk cache is cleared
            // before the memory cache, and any exception is printed and ignored.
            if (mImageManager != null && mImageManager.isInited()) {
                if (mImageManager.getDiskCache() != null) {
                    mImageManager.clearDiskCache();
                }
                if (mImageManager.getMemoryCache() != null) {
                    mImageManager.clearMemoryCache();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
