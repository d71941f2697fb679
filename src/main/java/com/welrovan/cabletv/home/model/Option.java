/*
 * Collects option settings as data only. They are a set of named case strings (epg, custom,
 * column, book, recommend, channel, local channel, seven-new, history, hotkey, headline), an
 * intent and a type, plus a list of Machine jump entries, a list of Prior entries with a
 * priorType, a Regtxt object, and rating and forecast strings. Each value is returned exactly as
 * stored, and nothing is derived or checked.
 */
package com.welrovan.cabletv.home.model;

import java.io.Serializable;
import java.util.List;

public class Option implements Serializable {

    /**
     * Reached through getMachines and setMachines rather than accessors named after the field, so
     * search for those names when tracing its use.
     */
    private List<Machine> machineJump;
    /**
     * Each case field is a free-form string; the class gives none of them a meaning or a default
     * other than null.
     */
    private String epgCase;
    private String customCase;
    private String columnCase;
    private String bookCase;
    private String recommendCase;
    private String channelCase;
    private String localChannelCase;
    private String sevenNewCase;
    private String historyCase;
    private String hotkeyCase;
    private String intent;
    private String headlineCase;
    /**
     * operationLive, tvRating and reviewRating have getters but no setters, so within this class
     * they are filled only by serialization or reflection.
     */
    private String operationLive;
    private String type;
    /**
     * prior and priorType are independent fields; nothing here ties the contents of the list to
     * the type string.
     */
    private List<Prior> prior;
    /**
     * A single Regtxt object, null until setRegtxt is called or the field is filled another way.
     */
    private Regtxt regtxt;
    private String priorType;
    private String tvRating;
    private String reviewRating;
    private String weatherForecast;

    public String getWeatherForecast() {
        return weatherForecast;
    }

    public void setWeatherForecast(String weatherForecast) {
        this.weatherForecast = weatherForecast;
    }

    /**
     * priorType is stored as text, so no numeric range is enforced here.
     */
    public String getPriorType() {
        return priorType;
    }

    public void setPriorType(String priorType) {
        this.priorType = priorType;
    }

    public List<Prior> getPrior() {
        return prior;
    }

    public void setPrior(List<Prior> prior) {
        this.prior = prior;
    }

    public Regtxt getRegtxt() {
        return regtxt;
    }

    public void setRegtxt(Regtxt regtxt) {
        this.regtxt = regtxt;
    }

    /**
     * Returns the stored machineJump list itself, so changes made through it are visible to every
     * holder of this Option.
     */
    public List<Machine> getMachines() {
        return machineJump;
    }

    public void setMachines(List<Machine> machines) {
        machineJump = machines;
    }

    public String getEpgCase() {
        return epgCase;
    }

    public void setEpgCase(String epgCase) {
        this.epgCase = epgCase;
    }

    public String getCustomCase() {
        return customCase;
    }

    public void setCustomCase(String customCase) {
        this.customCase = customCase;
    }

    public String getColumnCase() {
        return columnCase;
    }

    public void setColumnCase(String columnCase) {
        this.columnCase = columnCase;
    }

    public String getBookCase() {
        return bookCase;
    }

    public void setBookCase(String bookCase) {
        this.bookCase = bookCase;
    }

    public String getRecommendCase() {
        return recommendCase;
    }

    public void setRecommendCase(String recommendCase) {
        this.recommendCase = recommendCase;
    }

    public String getChannelCase() {
        return channelCase;
    }

    public void setChannelCase(String channelCase) {
        this.channelCase = channelCase;
    }

    public String getLocalChannelCase() {
        return localChannelCase;
    }

    public void setLocalChannelCase(String localChannelCase) {
        this.localChannelCase = localChannelCase;
    }

    public String getHotkeyCase() {
        return hotkeyCase;
    }

    public void setHotkeyCase(String hotkeyCase) {
        this.hotkeyCase = hotkeyCase;
    }

    public String getSevenNewCase() {
        return sevenNewCase;
    }

    public void setSevenNewCase(String sevenNewCase) {
        this.sevenNewCase = sevenNewCase;
    }

    public String getHistoryCase() {
        return historyCase;
    }

    public void setHistoryCase(String historyCase) {
        this.historyCase = historyCase;
    }

    public String getIntent() {
        return intent;
    }

    public void setIntent(String intent) {
        this.intent = intent;
    }

    public String getHeadlineCase() {
        return headlineCase;
    }

    public void setHeadlineCase(String headlineCase) {
        this.headlineCase = headlineCase;
    }

    public String getOperationLive() {
        return operationLive;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getReviewRating() {
        return reviewRating;
    }

    public String getTvRating() {
        return tvRating;
    }

    /**
     * Appends only non-null fields, each after a leading comma except priorType, which comes
     * first. With only priorType "1" and historyCase "h" set, it prints
     * Option{priorType='1',historyCase='h'}. The prior list is rendered by List.toString, which
     * calls each Prior's toString. Prior declares none, so each entry prints as its class name and
     * hash code.
     */
    @Override
    public String toString() {
        return "Option{" +
                (priorType == null ? "" : "priorType='" + priorType + '\'') +
                (prior == null ? "" : ",prior='" + prior + '\'') +
                (machineJump == null ? "" : ",machineJump='" + machineJump + '\'') +
                (regtxt == null ? "" : ",regtxt='" + regtxt + '\'') +
                (historyCase == null ? "" : ",historyCase='" + historyCase + '\'') +
                (epgCase == null ? "" : ",epgCase='" + epgCase + '\'') +
                (customCase == null ? "" : ",customCase='" + customCase + '\'') +
                (columnCase == null ? "" : ",columnCase='" + columnCase + '\'') +
                (bookCase == null ? "" : ",bookCase='" + bookCase + '\'') +
                (recommendCase == null ? "" : ",recommendCase='" + recommendCase + '\'') +
                (localChannelCase == null ? "" : ",localChannelCase='" + localChannelCase + '\'') +
                (channelCase == null ? "" : ",channelCase='" + channelCase + '\'') +
                (sevenNewCase == null ? "" : ",sevenNewCase='" + sevenNewCase + '\'') +
                (hotkeyCase == null ? "" : ",hotkeyCase='" + hotkeyCase + '\'') +
                (intent == null ? "" : ",intent='" + intent + '\'') +
                (headlineCase == null ? "" : ",headlineCase='" + headlineCase + '\'') +
                (operationLive == null ? "" : ",operationLive='" + operationLive + '\'') +
                (reviewRating == null ? "" : ",reviewRating='" + reviewRating + '\'') +
                (type == null ? "" : ",type='" + type + '\'') +
                '}';
    }
}
