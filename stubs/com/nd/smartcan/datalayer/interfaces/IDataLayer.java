package com.nd.smartcan.datalayer.interfaces;

/**
 * Replacement of the vendor framework's data layer type, which cache DAOs may be bound to.
 */
public interface IDataLayer {
}
