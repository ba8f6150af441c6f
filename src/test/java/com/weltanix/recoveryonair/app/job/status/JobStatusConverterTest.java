/*
 * Checks both status converters: numeric server codes become status names, and sent status
 * identifiers become spaced titles.
 */
package com.weltanix.recoveryonair.app.job.status;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class JobStatusConverterTest {

    @Test
    public void serverCodesShowAsStatusNames() {
        assertEquals("New Job", JobStatusConverter.convertRubixStatusToDisplayable("0"));
        assertEquals("On Route", JobStatusConverter.convertRubixStatusToDisplayable("6"));
        assertEquals("On Scene", JobStatusConverter.convertRubixStatusToDisplayable("105"));
        assertEquals("Clear", JobStatusConverter.convertRubixStatusToDisplayable("106"));
        assertEquals("ClearDown", JobStatusConverter.convertRubixStatusToDisplayable("9"));
        // A code with no mapping comes back unchanged, as its own digits.
        assertEquals("42", JobStatusConverter.convertRubixStatusToDisplayable("42"));
    }

    @Test
    public void sentStatusesShowAsTitles() {
        assertEquals("Accepted", JobStatusConverter.convertOnairStatusToDisplayable("JobAccepted"));
        assertEquals("To Destination", JobStatusConverter.convertOnairStatusToDisplayable("ToDestination"));
        assertEquals("At Scene", JobStatusConverter.convertOnairStatusToDisplayable("AtScene"));
        // Identifiers that are already a single word map to themselves.
        assertEquals("Clear", JobStatusConverter.convertOnairStatusToDisplayable("Clear"));
        assertEquals("Towing", JobStatusConverter.convertOnairStatusToDisplayable("Towing"));
    }
}
