package com.baidu.location;

/**
 * Stand-in for the Baidu Location SDK's LocationClientOption: coordinate system, whether an address (city)
 * is wanted, whether GPS may be used, and the interval between fixes (below 1000 ms: one fix only).
 */
public class LocationClientOption {

    private String coorType = "gcj02";
    private boolean needAddress;
    private boolean openGps;
    private int scanSpan;

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public String getCoorType() {
        return coorType;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public boolean isNeedAddress() {
        return needAddress;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public boolean isOpenGps() {
        return openGps;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public int getScanSpan() {
        return scanSpan;
    }
}
