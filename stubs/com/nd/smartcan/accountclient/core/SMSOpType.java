package com.nd.smartcan.accountclient.core;

/**
 * Stand-in for the sign-in SDK's kinds of SMS code.
 */
public enum SMSOpType {
    UPDATEMOBILE
}
