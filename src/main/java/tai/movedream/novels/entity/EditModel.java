/*
 * LitePal row holding the work id in zpid; id is the row key that LitePal assigns.
 */
package tai.movedream.novels.entity;

import org.litepal.crud.LitePalSupport;

/**
 * The work being edited, by its ZpModel id; -1 for none.
 */
public class EditModel extends LitePalSupport {
    public long zpid;

    public long id;
}
