/*
 * Declares no members, so implementing it adds no methods or behaviour.
 */
package com.selsatec.installer.manager;

public interface SettingsMarker {
}
