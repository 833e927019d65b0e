package com.nd.smartcan.appfactory.businessInterface;

import java.util.ArrayList;

/**
 * A generated configuration class that builds a list (Components, Service).
 */
public interface IJsonListCreator {
    ArrayList<Object> createList();
}
