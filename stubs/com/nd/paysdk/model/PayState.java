package com.nd.paysdk.model;

/**
 * Stand-in for the vendor pay SDK's payment states.
 */
public enum PayState {
    SUCCESS, WAITTING, CANCEL, FAILURE
}
