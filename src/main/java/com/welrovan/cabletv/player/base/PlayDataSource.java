/*
 * Thin DataSource subclass whose three constructors pass their arguments unchanged to the matching
 * DataSource constructors.
 */
package com.welrovan.cabletv.player.base;

import com.kk.taurus.playerbase.entity.DataSource;

public class PlayDataSource extends DataSource {
    public PlayDataSource() {
    }

    public PlayDataSource(String data) {
        super(data);
    }

    public PlayDataSource(String data, String title) {
        super(data, title);
    }
}
