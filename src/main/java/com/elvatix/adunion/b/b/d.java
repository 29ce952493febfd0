/*
 * Keeps a position cursor and a loaded flag for subclasses that try a posId's positions one at a
 * time. The constructor counts the positions once. c() tells whether the cursor still points at a
 * position, and a(int) loads a position by index. d() moves the cursor on and loads the next one.
 * g() and f() set and clear the loaded flag that b() reads.
 */
package com.elvatix.adunion.b.b;

import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.core.model.AdPositionMeta;

/**
 * Base of the loaders that try the positions of one posId in order, until one loads.
 */
public abstract class d {
    /**
     * The posId's config, null when it has none.
     */
    protected AdPositionMeta a_4;
    protected String d_3; // posId
    protected int e; // 广告位数量
    protected int c; // 当前尝试的广告位
    private boolean b_3; // 是否已加载

    public d(AdPositionMeta adPositionMeta) {
        a_4 = adPositionMeta;
        if (adPositionMeta != null) {
            d_3 = adPositionMeta.posId;
            // A null positions list counts as zero positions, so c() is false from the start; with
            // a null config, d_3 stays null and e stays 0.
            e = adPositionMeta.positions == null ? 0 : adPositionMeta.positions.size();
        }
    }

    /**
     * Loads the given position.
     */
    protected abstract void a(AdPosition adPosition);

    /**
     * @return whether position c is there to try
     */
    protected boolean c() {
        return a_4 != null && c < e;
    }

    protected void a(int index) {
        a(a_4.positions.get(index));
    }

    /**
     * Moves on to the next position and tries it.
     */
    protected void d() {
        c++;
        a(c);
    }

    protected void g() {
        b_3 = true;
    }

    public void f() {
        b_3 = false;
    }

    /**
     * @return whether an ad is loaded and not yet closed
     */
    public boolean b() {
        return b_3;
    }
}
