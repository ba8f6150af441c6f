/*
 * Converts a daily-check answer between its stored byte code and the pair of radio-button states.
 * 0 means neither option is chosen, 1 means OK and 2 means problem. fromIntToCheckbox and
 * fromCheckboxesToInt convert in opposite directions over these three codes.
 */
package com.weltanix.recoveryonair.app.byDisplay.driverDailyChecks.fields;

/*
- Converts values from/to internal representation
 */
public class Dailychecks_Value_Converter {

    /**
     * Any code other than 0, 1 or 2 throws RuntimeException. The result's constructor takes isOk
     * first, so code 2 becomes isOk false, isProblem true.
     */
    public static TwoRadiosVal fromIntToCheckbox(byte val) {
        TwoRadiosVal result = null;

        if (val == 0) {
            result = new TwoRadiosVal(false, false);
        } else if (val == 1) {
            result = new TwoRadiosVal(true, false);
        } else if (val == 2) {
            result = new TwoRadiosVal(false, true);
        } else {
            throw new RuntimeException("Unreachable place in code");
        }

        return result;
    }


    /**
     * The parameter order is (isProblem, isOk), the reverse of TwoRadiosVal's constructor. isOk
     * wins when both are true, so (true, true) gives 1. (false, false) gives 0.
     */
    public static byte fromCheckboxesToInt(boolean isProblem, boolean isOk) {
        byte result = 0;

        if (isOk) {
            result = 1;
        } else if (isProblem) {
            result = 2;
        }

        return result;
    }

    public static class TwoRadiosVal {
        public boolean isOk = false;
        public boolean isProblem = false;

        public TwoRadiosVal() {
        }

        public TwoRadiosVal(boolean isOk, boolean isProblem) {
            this.isOk = isOk;
            this.isProblem = isProblem;
        }
    }
}
