/*
 * Holds one ItemEventListener per named slot in static fields, forming a registry that any class
 * can write and read without an instance. Each slot has a static setter that replaces the stored
 * handler and a getter that returns it, or null if nothing has been set. Because the fields are
 * static, a stored handler stays reachable for the life of the loaded class unless it is replaced
 * or set to null.
 */
package com.selsatec.installer.push;

import com.selsatec.installer.adapter.ItemEventListener;

public class StationHandlers {
    /**
     * All slots start as null. Code that invokes a handler obtained from a getter must handle the
     * null case, since nothing here registers a default.
     */
    private static ItemEventListener comHandler;
    private static ItemEventListener recordHandler;
    private static ItemEventListener eventHandler;
    private static ItemEventListener warnHandler;
    private static ItemEventListener listHandler;
    private static ItemEventListener progressHandler;
    private static ItemEventListener configHandler;
    private static ItemEventListener thresholdHandler;
    private static ItemEventListener alertHandler;
    private static ItemEventListener statusHandler;
    private static ItemEventListener noteHandler;
    private static ItemEventListener cabinetHandler;
    private static ItemEventListener moduleHandler;
    private static ItemEventListener stationHandler;
    private static ItemEventListener heatHandler;
    private static ItemEventListener capacityHandler;
    private static ItemEventListener dataHandler;
    private static ItemEventListener userHandler;
    private static ItemEventListener settingsHandler;

    /**
     * Replaces the user slot; passing null clears it.
     */
    public static void setUserHandler(ItemEventListener handler) {
        userHandler = handler;
    }

    public static ItemEventListener getUserHandler() {
        return userHandler;
    }

    public static void setSettingsHandler(ItemEventListener handler) {
        settingsHandler = handler;
    }

    public static ItemEventListener getSettingsHandler() {
        return settingsHandler;
    }

    /**
     * Edited-value slots read by DataModificationActivity: config items of a cabinet (531-536),
     * device parameters of the device manager (404-409) and project fields (2001-2004).
     */
    private static ItemEventListener configItemHandler;
    /**
     * Another single-listener slot, written by setAddressHandler and read by getAddressHandler.
     */
    private static ItemEventListener addressHandler;

    /**
     * Replaces the config-item slot. Only one listener is held at a time, so registering a new one
     * drops the previous one.
     */
    public static void setConfigItemHandler(ItemEventListener handler) {
        configItemHandler = handler;
    }

    public static ItemEventListener getConfigItemHandler() {
        return configItemHandler;
    }

    public static void setAddressHandler(ItemEventListener handler) {
        addressHandler = handler;
    }

    public static ItemEventListener getAddressHandler() {
        return addressHandler;
    }

    /**
     * These setters name their parameter handler, so the plain field assignment needs no class
     * qualifier.
     */
    public static void setDataHandler(ItemEventListener handler) {
        dataHandler = handler;
    }

    public static void setHeatHandler(ItemEventListener handler) {
        heatHandler = handler;
    }

    public static void setStationHandler(ItemEventListener handler) {
        stationHandler = handler;
    }

    public static void setStatusHandler(ItemEventListener handler) {
        statusHandler = handler;
    }

    public static void setThresholdHandler(ItemEventListener handler) {
        thresholdHandler = handler;
    }

    public static void setCapacityHandler(ItemEventListener handler) {
        capacityHandler = handler;
    }

    public static void setWarnHandler(ItemEventListener handler) {
        warnHandler = handler;
    }

    /**
     * The parameter has the same name as the field, so the assignment is qualified with the class.
     * An unqualified assignment would set the parameter to itself and leave the slot unchanged.
     */
    public static void setAlertHandler(ItemEventListener alertHandler) {
        StationHandlers.alertHandler = alertHandler;
    }

    /**
     * Uses the same class-qualified assignment as setAlertHandler, for the same shadowing reason.
     * The note, cabinet, config, module, com, progress, list and record setters follow the same
     * rule.
     */
    public static void setEventHandler(ItemEventListener eventHandler) {
        StationHandlers.eventHandler = eventHandler;
    }

    public static void setNoteHandler(ItemEventListener noteHandler) {
        StationHandlers.noteHandler = noteHandler;
    }

    public static void setCabinetHandler(ItemEventListener cabinetHandler) {
        StationHandlers.cabinetHandler = cabinetHandler;
    }

    public static void setConfigHandler(ItemEventListener configHandler) {
        StationHandlers.configHandler = configHandler;
    }

    public static void setModuleHandler(ItemEventListener moduleHandler) {
        StationHandlers.moduleHandler = moduleHandler;
    }

    public static void setComHandler(ItemEventListener comHandler) {
        StationHandlers.comHandler = comHandler;
    }

    public static void setProgressHandler(ItemEventListener progressHandler) {
        StationHandlers.progressHandler = progressHandler;
    }

    public static void setListHandler(ItemEventListener listHandler) {
        StationHandlers.listHandler = listHandler;
    }

    public static void setRecordHandler(ItemEventListener recordHandler) {
        StationHandlers.recordHandler = recordHandler;
    }

    /**
     * Getters only read the slot; they never create or wrap a handler.
     */
    public static ItemEventListener getDataHandler() {
        return dataHandler;
    }

    public static ItemEventListener getHeatHandler() {
        return heatHandler;
    }

    public static ItemEventListener getStationHandler() {
        return stationHandler;
    }

    public static ItemEventListener getStatusHandler() {
        return statusHandler;
    }

    public static ItemEventListener getThresholdHandler() {
        return thresholdHandler;
    }

    public static ItemEventListener getCapacityHandler() {
        return capacityHandler;
    }

    public static ItemEventListener getWarnHandler() {
        return warnHandler;
    }

    public static ItemEventListener getAlertHandler() {
        return alertHandler;
    }

    public static ItemEventListener getEventHandler() {
        return eventHandler;
    }

    public static ItemEventListener getNoteHandler() {
        return noteHandler;
    }

    public static ItemEventListener getCabinetHandler() {
        return cabinetHandler;
    }

    public static ItemEventListener getConfigHandler() {
        return configHandler;
    }

    public static ItemEventListener getModuleHandler() {
        return moduleHandler;
    }

    public static ItemEventListener getComHandler() {
        return comHandler;
    }

    public static ItemEventListener getProgressHandler() {
        return progressHandler;
    }

    public static ItemEventListener getListHandler() {
        return listHandler;
    }

    public static ItemEventListener getRecordHandler() {
        return recordHandler;
    }
}
