/*
 * LitePal row whose public fields are its columns; id is the row key, and the counters num and
 * tatol start at 0 for a new row.
 */
package tai.movedream.novels.entity;

import org.litepal.crud.LitePalSupport;

/**
 * A book on the shelf: its text file, its cover image, and the reading counters.
 */
public class SjModel extends LitePalSupport {
    public String name;
    public String path;
    public String imagepath;
    public String type;
    public int num;
    public int tatol;

    public long id;
}
