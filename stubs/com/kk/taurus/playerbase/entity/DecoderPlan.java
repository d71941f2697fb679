/*
 * Stand-in for PlayerBase's com.kk.taurus.playerbase.entity.DecoderPlan: a decoder plan names the
 * class of the internal player that serves a plan id.
 */
package com.kk.taurus.playerbase.entity;

public class DecoderPlan {

    private final int idNumber;
    private final String classPath;
    private final String desc;

    public DecoderPlan(int idNumber, String classPath, String desc) {
        this.idNumber = idNumber;
        this.classPath = classPath;
        this.desc = desc;
    }

    public int getIdNumber() {
        return idNumber;
    }

    public String getClassPath() {
        return classPath;
    }

    @Override
    public String toString() {
        return "DecoderPlan{id=" + idNumber + ", classPath=" + classPath + ", desc=" + desc + '}';
    }
}
