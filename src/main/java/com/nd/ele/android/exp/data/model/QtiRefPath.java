package com.nd.ele.android.exp.data.model;

/**
 * The body of a PK service call that no page of this program makes; its content is not read.
 */
public class QtiRefPath {
}
