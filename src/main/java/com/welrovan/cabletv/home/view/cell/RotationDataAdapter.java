/*
 * Keeps a list copy of the carousel's child cells and answers lookups by index or by neighbour,
 * wrapping at both ends for neighbours.
 */
package com.welrovan.cabletv.home.view.cell;

import com.welrovan.cabletv.home.model.Cell;

import java.util.ArrayList;
import java.util.List;

public class RotationDataAdapter {

    private List<Cell> mChildrenCell ;
    private int mSize = 0 ;

    public RotationDataAdapter(){

        mChildrenCell = new ArrayList<>(2);

    }

    /**
     * Falls back to the list size while mSize is 0; the two are equal after any updateData that
     * stores cells.
     */
    public int getSize() {
        return mSize == 0 ? mChildrenCell.size() : mSize ;
    }

    public Cell getCell(int index) {
        // Returns null for any out-of-range index, and for every index before data arrives.
        if(index < 0 || mSize < 1 || index >= mSize){
            return null ;
        }

        return mChildrenCell.get(index);
    }

    /**
     * A null or empty list keeps the previous cells.
     */
    public void updateData(List<Cell> cells){
        if(null == cells || cells.isEmpty()){
            return ;
        }

        mChildrenCell.clear();
        mChildrenCell.addAll(cells);

        mSize = mChildrenCell.size() ;
    }

    /**
     * Finds the given cell by indexOf (equals) and returns the one after it; the last wraps to the
     * first, so index 2 of 3 gives 0. An unknown cell gives null.
     */
    public Cell nextData(Cell cell) {

        if(mSize == 0){
            return null ;
        }

        if(cell == null){
            return null ;
        }

        int index = mChildrenCell.indexOf(cell);
        if(index < 0 ){
            return null ;
        }

        if(mSize < 2){
            return mChildrenCell.get(0);
        }

        if(index == (mSize - 1)){
            index = 0 ;
        }else{
            index ++ ;
        }

        return mChildrenCell.get(index);
    }

    /**
     * Returns the cell at the given index without wrapping; an index at or past the size gives
     * null.
     */
    public Cell findNext(int index) {

        if(mSize == 0){
            return null ;
        }

        if(index >= mSize){
            return null ;
        }

        return mChildrenCell.get(index);
    }

    /**
     * Works like nextData in the other direction: index 0 wraps to the last, so 0 of 3 gives 2.
     */
    public Cell preData(Cell cell) {

        if(mSize == 0){
            return null ;
        }

        if(cell == null){
            return null ;
        }

        int index = mChildrenCell.indexOf(cell);
        if(index < 0 ){
            return null ;
        }

        if(mSize < 2){
            return mChildrenCell.get(0);
        }

        if(index == 0){
            index = mSize - 1 ;
        }else{
            index --;
        }

        return mChildrenCell.get(index);
    }

}
