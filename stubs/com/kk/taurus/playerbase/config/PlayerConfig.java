/*
 * Stand-in for PlayerBase's com.kk.taurus.playerbase.config.PlayerConfig (the PlayerBase library is
 * served by no registry): the table of decoder plans, keyed by id, and the default plan id. The
 * library's own network event producer and play record are not part of this stand-in; their
 * switches are only kept.
 */
package com.kk.taurus.playerbase.config;

import android.util.SparseArray;

import com.kk.taurus.playerbase.entity.DecoderPlan;

public class PlayerConfig {

    private static final SparseArray<DecoderPlan> plans = new SparseArray<>();
    private static int defaultPlanId;
    private static boolean useDefaultNetworkEventProducer = true;
    private static boolean playRecord;

    public static void addDecoderPlan(DecoderPlan plan) {
        plans.put(plan.getIdNumber(), plan);
    }

    public static DecoderPlan getPlan(int planId) {
        return plans.get(planId);
    }

    public static void setDefaultPlanId(int planId) {
        defaultPlanId = planId;
    }

    public static int getDefaultPlanId() {
        return defaultPlanId;
    }

    public static void setUseDefaultNetworkEventProducer(boolean use) {
        useDefaultNetworkEventProducer = use;
    }

    public static void playRecord(boolean open) {
        playRecord = open;
    }
}
