package com.welrovan.cabletv.home.model;

import java.io.Serializable;

/**
 * Parameters of a tab's business link.
 */
public class BizLinkParams implements Serializable {
}
