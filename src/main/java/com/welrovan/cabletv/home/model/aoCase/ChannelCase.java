/*
 * A serializable EpgCase that adds only a toString printing the inherited provider, index and
 * imageType.
 */
package com.welrovan.cabletv.home.model.aoCase;

import java.io.Serializable;

public class ChannelCase extends EpgCase implements Serializable {

    @Override
    public String toString() {
        return "ChannelCase{" +
                "provider='" + provider + '\'' +
                ", index=" + index +
                ", imageType=" + imageType +
                '}';
    }
}
