/*
 * Presenter record for an actor: the constructor sets type 0 after PresenterEntity's constructor,
 * and toString prints the inherited type, id, name and avatar.
 */
package com.welrovan.cabletv.mode.http.bean.detail;

import java.io.Serializable;

public class ActorEntity extends PresenterEntity implements Serializable {
    public ActorEntity() {
        super();
        setType(0);
    }

    @Override
    public String toString() {
        return "ActorEntity{" +
                "type=" + type +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", avatar='" + avatar + '\'' +
                '}';
    }
}
