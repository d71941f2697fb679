package com.welrovan.cabletv.home.model;

import java.io.Serializable;

/**
 * Watch history of the child role (asset child_history).
 */
public class DyHistoryBean implements Serializable {
}
