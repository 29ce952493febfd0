/*
 * Holds a posId with its ordered positions; the constructor stores the given list itself rather
 * than a copy.
 */
package com.elvatix.adunion.core.model;

import java.util.List;

/**
 * The config of one posId: its positions, tried in order.
 */
public class AdPositionMeta {
    public String posId;
    public List<AdPosition> positions;

    public AdPositionMeta(String posId, List<AdPosition> positions) {
        this.posId = posId;
        this.positions = positions;
    }
}
