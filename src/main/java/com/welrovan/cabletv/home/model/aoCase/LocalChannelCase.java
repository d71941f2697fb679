package com.welrovan.cabletv.home.model.aoCase;

import java.io.Serializable;

/**
 * Option case of a local channel cell (JSON in Option.localChannelCase).
 */
public class LocalChannelCase implements Serializable {
}
