/*
 * Holds only an empty nested Marker interface with no methods and no behavior.
 */
package com.selsatec.installer.service;

public interface ServiceContract {
    interface Marker {}
}
