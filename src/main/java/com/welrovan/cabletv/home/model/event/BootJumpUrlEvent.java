/*
 * Serializable event type with no fields, so an instance conveys nothing beyond its class.
 */
package com.welrovan.cabletv.home.model.event;

import java.io.Serializable;

public class BootJumpUrlEvent implements Serializable {
}
