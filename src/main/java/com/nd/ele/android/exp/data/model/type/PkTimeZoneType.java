package com.nd.ele.android.exp.data.model.type;

/**
 * The time window of a PK or exam: open to join, not begun yet, or over.
 */
public enum PkTimeZoneType {
    JOIN, WAITING, FINISH
}
