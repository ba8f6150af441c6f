/*
 * Declares an empty public class with no fields or methods.
 */
package com.weltanix.recoveryonair.framework.codeFlow.promise.my.retP.sampleUseCase;

public class Samp2ServiceUser {

}
