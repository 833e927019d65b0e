package com.nd.smartcan.appfactory.component;

/**
 * One generated configuration class handed to the container at start: its kind (one of the
 * constants below) and the name of the class that creates it.
 */
public class ComponentEntry {
    public static final String COMPONENTS = "components";
    public static final String CONFIG = "config";
    public static final String SERVICE = "service";
    public static final String PAGES = "pages";

    private final String mKind;
    private final String mCreatorClass;

    public ComponentEntry(String kind, String creatorClass) {
        mKind = kind;
        mCreatorClass = creatorClass;
    }

    public String getKind() {
        return mKind;
    }

    public String getCreatorClass() {
        return mCreatorClass;
    }
}
