/*
 * Model base whose save delegates to LitePal.
 */
package org.litepal.crud;

import org.litepal.LitePal;

/**
 * Stand-in for LitePal's model base (LitePal is not served): save inserts the model, or updates
 * its row where its id already names one.
 */
public class LitePalSupport {

    public boolean save() {
        return LitePal.save(this);
    }
}
