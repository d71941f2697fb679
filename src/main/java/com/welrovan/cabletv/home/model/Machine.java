/*
 * Pairs an intent string with a list of strings named machine, each with a plain getter and
 * setter. The list is stored and returned as the same reference.
 */
package com.welrovan.cabletv.home.model;

import java.io.Serializable;
import java.util.List;

public class Machine implements Serializable {

    private String intent;
    private List<String> machine;

    public List<String> getMachine() {
        return machine;
    }

    public String getIntent() {
        return intent;
    }

    public void setMachine(List<String> machine) {
        this.machine = machine;
    }

    public void setIntent(String intent) {
        this.intent = intent;
    }
}
