package com.welrovan.cabletv.home.model;

import java.io.Serializable;

/**
 * Registration text of an option.
 */
public class Regtxt implements Serializable {
}
