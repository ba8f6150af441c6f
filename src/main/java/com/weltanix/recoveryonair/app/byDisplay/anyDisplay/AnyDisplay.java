/*
 * Groups the display helpers that any screen can use. It creates one toast helper and passes that
 * same instance to the exception-toast handler, so both show toasts through one object.
 */
package com.weltanix.recoveryonair.app.byDisplay.anyDisplay;

import com.weltanix.recoveryonair.framework.sys.debug.exception.handler.needBetterHandlingException.toast.NeedBetterHandlingException_Toast;
import com.weltanix.recoveryonair.framework.ui.display.ShowToastOnAnyActivityFromAnyThread;

public class AnyDisplay {

    public ShowToastOnAnyActivityFromAnyThread showToastOnAnyActivityFromAnyThread;
    public NeedBetterHandlingException_Toast needBetterHandlingException_Toast;

    public AnyDisplay() {
        this.showToastOnAnyActivityFromAnyThread = new ShowToastOnAnyActivityFromAnyThread();
        // The toast helper is assigned on the line above, so the handler gets a non-null instance.
        this.needBetterHandlingException_Toast = new NeedBetterHandlingException_Toast
                (this.showToastOnAnyActivityFromAnyThread);
    }
}
