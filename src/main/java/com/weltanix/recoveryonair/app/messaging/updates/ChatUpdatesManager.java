package com.weltanix.recoveryonair.app.messaging.updates;

/**
 * Lazily creates a single shared instance on first call to inst().
 */
public class ChatUpdatesManager {
    private static ChatUpdatesManager self;

    public static ChatUpdatesManager inst() {
        if (self == null) {
            self = new ChatUpdatesManager();
        }
        return self;
    }

    private boolean isThereAreUnreadMessages = false;

    public void setIsThereAreUnreadMessages(boolean isThereAreUnreadMessages) {
        this.isThereAreUnreadMessages = isThereAreUnreadMessages;
    }

    /**
     * Returns only the flag set through setIsThereAreUnreadMessages; it starts false, so nothing
     * counts as an update until set.
     */
    public boolean isUpdateExists(){
        return isThereAreUnreadMessages;
    }


}
