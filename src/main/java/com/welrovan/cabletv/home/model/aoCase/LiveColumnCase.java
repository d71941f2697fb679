package com.welrovan.cabletv.home.model.aoCase;

import java.io.Serializable;

/**
 * Option case of a live column cell (JSON in Option.columnCase).
 */
public class LiveColumnCase implements Serializable {
}
