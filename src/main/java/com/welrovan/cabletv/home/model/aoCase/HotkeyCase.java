package com.welrovan.cabletv.home.model.aoCase;

import java.io.Serializable;

/**
 * Option case of a hot-key cell (JSON in Option.hotkeyCase).
 */
public class HotkeyCase implements Serializable {
}
