/*
 * Marker type for the cross-module service interfaces that ModuleBridgeManager stores and looks
 * up.
 */
package com.welrovan.cabletv.bridgemanager;

import java.io.Serializable;

public interface IBaseProtocol extends Serializable {}
