package com.welrovan.cabletv.mode.http.bean.detail.base;

import java.io.Serializable;

/**
 * 描述 基础类
 */

public class BaseEntity implements Serializable {
}
