/*
 * Reads a run of note records from a shared IoBuffer into this singleton's two lists. parse first
 * empties both lists, then parseNoteBeans reads typeSize records one after another from the
 * buffer's current position. The record kind (byteNum) decides two things: which fields are read
 * for each record, and which list receives the built note. Each call replaces the notes kept by
 * the previous call.
 */
package com.selsatec.installer.e.base;

import android.content.Context;

import com.selsatec.installer.entity.NoteBean;
import com.selsatec.installer.util.DateUtils;
import com.selsatec.installer.util.Logger;
import com.selsatec.installer.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.mina.core.buffer.IoBuffer;

/**
 * <div>
 * 便签解析类
 * </div>
 */
public class NoteParser extends BaseParser {

    /**
     * Holds notes of kind 1 and kind 7 together; kind 3 notes go to typeThreeNotes instead.
     */
    private List<NoteBean> notes = new ArrayList<>();
    private List<NoteBean> typeThreeNotes = new ArrayList<>();
    private static NoteParser instance = null;

    /**
     * 获取实例（单例）
     *
     * @return instance 实例
     */
    public static NoteParser getInstance() {
        if (instance == null) {
            synchronized (NoteParser.class) {
                if (instance == null) {
                    instance = new NoteParser();
                }
            }
        }

        return instance;
    }

    /**
     * 清除list数据
     */
    private void clearLists() {
        if (notes != null && notes.size() > 0) {
            notes.clear();
        }

        if (typeThreeNotes != null && typeThreeNotes.size() > 0) {
            typeThreeNotes.clear();
        }
    }

    public void parse(Context context, int responseCode, IoBuffer ioBuffer, int byteNum,
                      int typeSize) {
        // Clearing first makes each call replace the earlier results rather than append to them.
        clearLists();
        parseNoteBeans(context, ioBuffer, byteNum, typeSize);
    }

    /**
     * 解析byteNum类型，typeSize个数量的便签
     *
     * @param ioBuffer ioBuffer
     * @param context  context
     * @param byteNum  byteNum
     * @param typeSize typeSize
     */
    private void parseNoteBeans(Context context, IoBuffer ioBuffer, int byteNum, int typeSize) {
        // Each pass consumes one whole record, so the caller must leave the buffer at the first
        // record; a read skipped here would shift every later field and record.
        for (int j = 0; j < typeSize; j++) {
            //设备编号
            String deviceSN = ResourceUtils.getInstance(context).readString(ioBuffer);
            // 发布用户、回执用户（仅类型 1 和 7 带有）
            String publishUser = "";
            String responseUser = "";
            // Kinds 1 and 7 carry two extra strings between the serial and the title; every other
            // kind keeps both user names as empty strings.
            if (byteNum == 1 || byteNum == 7) {
                publishUser = ResourceUtils.getInstance(context).readString(ioBuffer);
                responseUser = ResourceUtils.getInstance(context).readString(ioBuffer);
            }

            //通知标题
            String noticeTitle = ResourceUtils.getInstance(context).readString(ioBuffer);
            //通知内容
            String noticeContent = ResourceUtils.getInstance(context).readString(ioBuffer);
            // 获取系统当前日期文本
            String noticeTime = DateUtils.compactNowMillis();
            // The note's time is the device clock at parse time, not a value carried in the
            // record.
            NoteBean noteBean = new NoteBean(byteNum, deviceSN, publishUser, responseUser,
                    noticeTitle, noticeContent, noticeTime);
            Logger.logDebug(Logger.getCallerTag(), noteBean.toString());
            // Notes of any kind other than 1, 3 or 7 are still read, built and logged, but are
            // kept in neither list.
            if (byteNum == 1) {
                notes.add(noteBean);
            } else if (byteNum == 3) {
                typeThreeNotes.add(noteBean);
            } else if (byteNum == 7) {
                notes.add(noteBean);
            }
        }
    }
}
