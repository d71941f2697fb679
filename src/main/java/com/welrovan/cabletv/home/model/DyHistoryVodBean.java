package com.welrovan.cabletv.home.model;

import java.io.Serializable;

/**
 * One programme of the elder collection list.
 */
public class DyHistoryVodBean implements Serializable {
}
