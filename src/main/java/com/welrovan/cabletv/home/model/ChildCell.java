package com.welrovan.cabletv.home.model;

import java.io.Serializable;
import java.util.List;

/**
 * The child area of a container cell (Cell.childCell): its place and size (cellX/cellY/spanX/spanY,
 * inherited from Cell), the child cells, the dynamic nodes and, per label, the label data of each
 * child.
 */
public class ChildCell extends Cell implements Serializable {
    private List<Cell> data;
    private List<DyNode> dyNode;
    private List<List<Label.DataEntity>> labelData;

    public List<Cell> getData() {
        return data;
    }

    public List<DyNode> getDyNode() {
        return dyNode;
    }

    public List<List<Label.DataEntity>> getLabelData() {
        return labelData;
    }
}
