/*
 * Declares no fields or methods, so it serves only as a named type.
 */
package com.welrovan.cabletv.home.model;

public class ObjectIntent {
}
