/*
 * Holds one shared string constant, value, which is fixed as null.
 */
package com.nd.social.crush.a;

public class CrushConstants {
    public static final String value = null;
}
