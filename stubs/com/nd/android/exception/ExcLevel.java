package com.nd.android.exception;

/**
 * Replacement of the vendor's exception-report level.
 */
public enum ExcLevel {
    WARN
}
