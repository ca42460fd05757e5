/*
 * Keeps one registered listener per kind of station reply in a process-wide instance, so the code
 * that decodes replies can look up the current listener and deliver results to it. Each slot holds
 * a single listener: registering another replaces the previous one, and a slot nobody has set
 * returns null. The nested interfaces come in two shapes. One passes the module, detail and
 * base-type numbers plus the response; the other also adds an error number and a comment.
 */
package com.selsatec.installer.push;

public final class StationCallbacks {
    /**
     * Lazily created singleton. Listeners stored here stay reachable for as long as they remain
     * set, so a listener that should go away has to be replaced or set to null.
     */
    private static StationCallbacks instance;
    /**
     * Every slot starts as null, so code that fetches a listener must check it before calling
     * onResult.
     */
    private ConfigCallback configCallback;
    private StatusCallback statusCallback;
    private RecordCallback recordCallback;
    private ComCallback comCallback;
    private AlertCallback alertCallback;
    private ModuleCallback moduleCallback;
    private WarnCallback warnCallback;
    private CabinetCallback cabinetCallback;
    private ListCallback listCallback;
    private ProgressCallback progressCallback;
    private HeatCallback heatCallback;
    private CapacityCallback capacityCallback;
    private DataCallback dataCallback;

    /**
     * Double-checked creation under the class lock, so concurrent first calls still share one
     * instance.
     */
    public static StationCallbacks getInstance() {
        if (instance == null) {
            synchronized (StationCallbacks.class) {
                if (instance == null) {
                    instance = new StationCallbacks();
                }
            }
        }

        return instance;
    }

    /**
     * Assigns the single record slot, replacing any earlier record listener rather than adding
     * another one; it is the only setter for that slot.
     */
    public void addListener(RecordCallback recordCallback) {
        this.recordCallback = recordCallback;
    }

    public AlertCallback getAlertCallback() {
        return alertCallback;
    }

    public CabinetCallback getCabinetCallback() {
        return cabinetCallback;
    }

    public CapacityCallback getCapacityCallback() {
        return capacityCallback;
    }

    public HeatCallback getHeatCallback() {
        return heatCallback;
    }

    public ListCallback getListCallback() {
        return listCallback;
    }

    public WarnCallback getWarnCallback() {
        return warnCallback;
    }

    public ProgressCallback getProgressCallback() {
        return progressCallback;
    }

    public ConfigCallback getConfigCallback() {
        return configCallback;
    }

    public ComCallback getComCallback() {
        return comCallback;
    }

    public RecordCallback getRecordCallback() {
        return recordCallback;
    }

    public ModuleCallback getModuleCallback() {
        return moduleCallback;
    }

    public StatusCallback getStatusCallback() {
        return statusCallback;
    }

    public void setConfigCallback(ConfigCallback configCallback) {
        this.configCallback = configCallback;
    }

    public void setComCallback(ComCallback comCallback) {
        this.comCallback = comCallback;
    }

    public void setStatusCallback(StatusCallback statusCallback) {
        this.statusCallback = statusCallback;
    }

    public void setAlertCallback(AlertCallback alertCallback) {this.alertCallback = alertCallback;}

    public void setModuleCallback(ModuleCallback moduleCallback) {
        this.moduleCallback = moduleCallback;
    }

    public void setCabinetCallback(CabinetCallback cabinetCallback) {
        this.cabinetCallback = cabinetCallback;
    }

    public void setHeatCallback(HeatCallback heatCallback) {
        this.heatCallback = heatCallback;
    }

    public void setCapacityCallback(CapacityCallback capacityCallback) {
        this.capacityCallback = capacityCallback;
    }

    public DataCallback getDataCallback() {
        return dataCallback;
    }

    public void setDataCallback(DataCallback dataCallback) {
        this.dataCallback = dataCallback;
    }

    /**
     * onResult is a generic method, so the caller picks T on each call. An implementation
     * therefore receives the response without a fixed type and must check or cast it itself.
     */
    public interface DataCallback {
        <T> void onResult(int module_id, int detail_id, int nBaseType, T response);
    }

    /**
     * The Config, Com, Record, Status and Warn callbacks add errno and comment after the response,
     * so their implementers also receive the reply's error number and text.
     */
    public interface ConfigCallback {
        <T> void onResult(int module_id, int detail_id, int nBaseType, T response, int errno, String comment);
    }

    public interface ComCallback {
        <T> void onResult(int module_id, int detail_id, int nBaseType, T response, int errno, String comment);
    }

    public interface RecordCallback {
        <T> void onResult(int module_id, int detail_id, int nBaseType, T response, int errno, String comment);
    }

    /**
     * The Alert, Module, Cabinet, List, Progress, Heat and Capacity callbacks share the
     * four-argument shape of DataCallback and carry no error number.
     */
    public interface AlertCallback {
        <T> void onResult(int module_id, int detail_id, int nBaseType, T response);
    }

    public interface ModuleCallback {
        <T> void onResult(int module_id, int detail_id, int nBaseType, T response);
    }

    public interface StatusCallback {
        <T> void onResult(int module_id, int detail_id, int nBaseType, T response, int errno, String comment);
    }

    public interface WarnCallback {
        <T> void onResult(int module_id, int detail_id, int nBaseType, T response, int errno, String comment);
    }

    public interface CabinetCallback {
        <T> void onResult(int module_id, int detail_id, int nBaseType, T response);
    }

    public interface ListCallback {
        <T> void onResult(int module_id, int detail_id, int nBaseType, T response);
    }

    public interface ProgressCallback {
        <T> void onResult(int module_id, int detail_id, int nBaseType, T response);
    }

    public interface HeatCallback {
        <T> void onResult(int module_id, int detail_id, int nBaseType, T response);
    }

    public interface CapacityCallback {
        <T> void onResult(int module_id, int detail_id, int nBaseType, T response);
    }
}
