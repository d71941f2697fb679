package com.welrovan.cabletv.home.model.event;

/**
 * Carries no fields; subscribers react to the event type alone.
 */
public class ReceiveComEvent {
}
