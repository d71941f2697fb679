/*
 * Keeps a list of headlines whose names are shortened when the list is replaced, and hands the
 * names out one at a time in a repeating cycle. updateData rewrites the names of the given objects
 * and copies them into the held list. next moves a shared index forward and wraps it to the start,
 * so successive calls walk the list again and again.
 */
package com.welrovan.cabletv.home.view.cell;

import android.text.TextUtils;

import com.ixroria.log.LogUtils;
import com.welrovan.cabletv.home.model.headline.Headline;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class HeadlineDataAdapter {
    private static final String TAG = "HeadlineDataAdapter";
    private static final int SLIDE_COUNT = 40;
    private Headline nextHeadline;
    private int mIndex = -1;
    private List<Headline> mHeadlines = new ArrayList<>(1);

    private int MAX_TEXT_LENGTH = 45;




    public void updateData(List<Headline> headlines) {
        // A null list leaves the held headlines unchanged.
        if(headlines == null){
            return;
        }
        mHeadlines.clear();
        for(Headline headline:headlines){
            // Names are rewritten on the caller's own Headline objects before they are added, so
            // the caller sees the shortened names too.
            headline.setName(handleHeadLineText(headline.getName()));
        }
        mHeadlines.addAll(headlines);

    }

    private String handleHeadLineText(String name) {
        if(TextUtils.isEmpty(name)){
            LogUtils.e(TAG,"handle headline is null");
            return "";
        }
        // Names over 45 characters keep their first 45 and get "...", 48 characters in all; an
        // empty or null name becomes "".
        if(name.length() > MAX_TEXT_LENGTH){
            return name.substring(0,MAX_TEXT_LENGTH)+"...";
        }
        return name;
    }

    private Collection<Headline> handleDatas(List<Headline> headlines) {
        List<Headline> newHeadLines = new ArrayList<>();
        LogUtils.i(TAG, "original headlines : " + headlines.size());
        for (Headline headline : headlines) {
            while (headline.getName().length() > SLIDE_COUNT) {
                int end = SLIDE_COUNT;
                String nextName = headline.getName();
                LogUtils.i(TAG, "handle name : " + nextName);
                Headline newHeadline = new Headline();
                newHeadline.setName(nextName.substring(0, end));
                LogUtils.i(TAG, "handle name : " + newHeadline.getName());
                newHeadLines.add(newHeadline);
                headline.setName(nextName.substring(newHeadline.getName().length()));
            }
            newHeadLines.add(headline);
        }
        LogUtils.i(TAG, "after headlines : " + newHeadLines.size());
        return newHeadLines;
    }

    public int getSize(){
        return mHeadlines.size();
    }

    public String next() {
        // The index starts at -1, so the first call returns element 0; with three entries the
        // calls return 0, 1, 2, 0. Callers must check getSize() is above zero, since an empty list
        // fails at get(0).
        mIndex++;
        if (mIndex >= mHeadlines.size()) {
            mIndex = 0;
        }
        nextHeadline = mHeadlines.get(mIndex);
        // A null entry yields "" instead of a name.
        if(nextHeadline == null){
            return "";
        }
        return nextHeadline.getName();
    }



}
