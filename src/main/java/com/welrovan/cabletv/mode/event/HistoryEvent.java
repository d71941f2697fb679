package com.welrovan.cabletv.mode.event;

import java.io.Serializable;

/**
 * 观看记录操作
 */

public class HistoryEvent implements Serializable {
}
