/*
 * Groups the state objects that belong to particular screens, so each one is created once and
 * shared. GlobalInfo.byDisplay holds the app-wide instance.
 */
package com.weltanix.recoveryonair.app.global.byDisplay;

import com.weltanix.recoveryonair.app.byDisplay.anyDisplay.AnyDisplay;
import com.weltanix.recoveryonair.app.byDisplay.driverDailyChecks.alreadyFilledForm.DailyChecks_AlreadyFilledForm_State;
import com.weltanix.recoveryonair.app.byDisplay.shiftInfo.shiftInfo.ShiftInfo_State;
import com.weltanix.recoveryonair.app.job.takePhoto.PhotosSingleton;

/** The state that is saved here is referenced to one particular display */
public class AppStateByDisplay {
    /**
     * Each field is created with its owner, so readers never get null unless code replaces the
     * field.
     */
    public AnyDisplay anyDisplay = new AnyDisplay();
    public ShiftInfo_State shiftInfo_State = new ShiftInfo_State();
    public DailyChecks_AlreadyFilledForm_State driverDailyChecks_AlreadyFilledForm_State = new DailyChecks_AlreadyFilledForm_State();
    public PhotosSingleton photosSingleton = new PhotosSingleton();


}
