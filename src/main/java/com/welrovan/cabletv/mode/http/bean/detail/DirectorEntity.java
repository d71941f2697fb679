/*
 * Presenter record for a director: the constructor sets type 1 once PresenterEntity's constructor
 * has run, so the value stays 1 unless something later overwrites it.
 */
package com.welrovan.cabletv.mode.http.bean.detail;

import java.io.Serializable;

public class DirectorEntity extends PresenterEntity implements Serializable {

    public DirectorEntity(){
        super();
        setType(1);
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
