/*
 * A mutable holder of five integer scores. AbilityMapView reads them only through getAllAbility,
 * so the order of that array decides which axis each score is drawn on.
 */
package mivania.libdialog.widget;

/**
 * The five power quality scores drawn by {@link AbilityMapView}, in the order of its axes:
 * voltage, power factor, current distortion, voltage distortion and current.
 */
public class AbilityBean {

    private int voltage;
    private int powerFactor;
    private int currentDistortion;
    private int voltageDistortion;
    private int current;

    /**
     * The parameters follow the same axis order as getAllAbility.
     */
    public AbilityBean(int voltage, int powerFactor, int currentDistortion, int voltageDistortion, int current) {
        this.voltage = voltage;
        this.powerFactor = powerFactor;
        this.currentDistortion = currentDistortion;
        this.voltageDistortion = voltageDistortion;
        this.current = current;
    }

    public int getVoltage() {
        return voltage;
    }

    public void setVoltage(int voltage) {
        this.voltage = voltage;
    }

    public int getPowerFactor() {
        return powerFactor;
    }

    public void setPowerFactor(int powerFactor) {
        this.powerFactor = powerFactor;
    }

    public int getCurrentDistortion() {
        return currentDistortion;
    }

    public void setCurrentDistortion(int currentDistortion) {
        this.currentDistortion = currentDistortion;
    }

    public int getVoltageDistortion() {
        return voltageDistortion;
    }

    public void setVoltageDistortion(int voltageDistortion) {
        this.voltageDistortion = voltageDistortion;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    /**
     * The five scores in axis order.
     */
    public int[] getAllAbility() {
        // Builds a new array on every call. A setter called later does not change what the view
        // holds, so the view shows new values only after setData is called again.
        return new int[]{voltage, powerFactor, currentDistortion, voltageDistortion, current};
    }

    @Override
    public String toString() {
        // Lists the five fields in axis order.
        return "AbilityBean{voltage=" + voltage + ", powerFactor=" + powerFactor
                + ", currentDistortion=" + currentDistortion + ", voltageDistortion=" + voltageDistortion
                + ", current=" + current + "}";
    }
}
