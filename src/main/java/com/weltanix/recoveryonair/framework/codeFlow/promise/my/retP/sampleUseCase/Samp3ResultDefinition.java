package com.weltanix.recoveryonair.framework.codeFlow.promise.my.retP.sampleUseCase;

public class Samp3ResultDefinition {

    public int number;
    public String message;

    public Samp3ResultDefinition(int number, String message) {
        this.number = number;
        this.message = message;
    }

    @Override
    public String toString() {
        return "Samp3ResultDefinition{number=" + number + ", message='" + message + "'}";
    }
}
