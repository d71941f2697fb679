/*
 * Declares an event type with no fields, so an instance carries only its type.
 */
package com.welrovan.cabletv.home.model.event;

public class ADSEvent {
}
