package com.weltanix.recoveryonair.app.tech;

/**
 * Both keys start null and stay null until assigned.
 */
public class AWSCredentials {
    public String aws_access_key = null;
    public String aws_secret_key = null;
}
