/*
 * Holds a login response's result, sign, auth, key and desc in public fields, which are also
 * reachable through plain getters and setters.
 */
package com.selsatec.installer.entity;

import java.io.Serializable;

public class LoginBean implements Serializable {
    public int result;
    public long sign;

    public int auth;
    public String key;
    public String desc;

    public int getAuth() {
        return auth;
    }

    public String getDesc() {
        return desc;
    }

    public String getKey() {
        return key;
    }

    public int getResult() {
        return result;
    }

    public long getSign() {
        return sign;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setSign(long sign) {
        this.sign = sign;
    }

    @Override
    public String toString() {
        // Lists all five fields in declaration order and quotes key and desc; string concatenation
        // prints a null key as key='null'.
        return "LoginBean{" +
                "result=" + result +
                ", sign=" + sign +
                ", auth=" + auth +
                ", key='" + key + '\'' +
                ", desc='" + desc + '\'' +
                '}';
    }
}
