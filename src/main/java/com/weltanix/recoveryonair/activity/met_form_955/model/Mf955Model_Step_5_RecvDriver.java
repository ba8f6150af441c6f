/*
 * Holds the recovery driver step of the form. It keeps printed and company names, a seen flag, a
 * date and an unloading time as strings, and a signature file path. setFromModel replaces all six
 * fields from another instance. getPersonSignatureUri gives the signature path to code that knows
 * only the signed-part interface.
 */
package com.weltanix.recoveryonair.activity.met_form_955.model;

public class Mf955Model_Step_5_RecvDriver implements ModelPartInterface, ModelPartInterface_WithSig {
    private String printName;
    private String companyName;

    private boolean propertyRecOr955Seen;
    private String pathToSignatureFile;

    private String dateRecoveryDriver;
    private String timeUnloadingCompleted;

    public String getPrintName() {
        return printName;
    }

    public void setPrintName(String printName) {
        this.printName = printName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public boolean isPropertyRecOr955Seen() {
        return propertyRecOr955Seen;
    }

    public void setPropertyRecOr955Seen(boolean propertyRecOr955Seen) {
        this.propertyRecOr955Seen = propertyRecOr955Seen;
    }

    public String getPathToSignatureFile() {
        return pathToSignatureFile;
    }

    public void setPathToSignatureFile(String pathToSignatureFile) {
        this.pathToSignatureFile = pathToSignatureFile;
    }

    public String getDateRecoveryDriver() {
        return dateRecoveryDriver;
    }

    public void setDateRecoveryDriver(String dateRecoveryDriver) {
        this.dateRecoveryDriver = dateRecoveryDriver;
    }

    public String getTimeUnloadingCompleted() {
        return timeUnloadingCompleted;
    }

    public void setTimeUnloadingCompleted(String timeUnloadingCompleted) {
        this.timeUnloadingCompleted = timeUnloadingCompleted;
    }

    @Override
    public void setFromModel(ModelPartInterface mpi) {
        // Throws ClassCastException for any other part type, or NullPointerException at the first
        // getter when mpi is null, in both cases before any field is overwritten. The signature
        // path is copied last, after the form fields.
        Mf955Model_Step_5_RecvDriver model = (Mf955Model_Step_5_RecvDriver) mpi;
        setPrintName(model.getPrintName());
        setCompanyName(model.getCompanyName());
        setPropertyRecOr955Seen(model.isPropertyRecOr955Seen());
        setDateRecoveryDriver(model.getDateRecoveryDriver());
        setTimeUnloadingCompleted(model.getTimeUnloadingCompleted());
        setPathToSignatureFile(model.getPathToSignatureFile());
    }

    @Override
    public String getPersonSignatureUri() {
        // Returns the same value as getPathToSignatureFile, which is null if it was never set.
        return getPathToSignatureFile();
    }
}
