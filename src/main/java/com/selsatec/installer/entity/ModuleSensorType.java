/*
 * Reads two feature flags from the low two bits of an integer code: N-line from bit 0 and residual
 * current from bit 1.
 */
package com.selsatec.installer.entity;

import java.io.Serializable;

public class ModuleSensorType implements Serializable {
    boolean NLine = false;//N线
    boolean residue = false;//剩余电流

    public ModuleSensorType(int type) {
        // A code of 3 sets both flags and 2 sets only residue. A negative odd code gives -1 from
        // %, which leaves NLine false.
        if (type % 2 == 1) {
            NLine = true;
        } else {
            NLine = false;
        }
        if ((type >> 1) % 2 == 1) {
            residue = true;
        } else {
            residue = false;
        }
    }

    public boolean isNLine() {
        return NLine;
    }

    public boolean isResidue() {
        return residue;
    }

    public ModuleSensorType(int type, int num) {
        // A type of 0 skips decoding, so both flags stay false whatever num holds.
        if (type != 0) {
            if (num % 2 == 1) {
                NLine = true;
            } else {
                NLine = false;
            }
            if ((num >> 1) % 2 == 1) {
                residue = true;
            } else {
                residue = false;
            }
        }
    }
}
