package entity;

/**
 * One ad load as written to the load_stat table.
 */
public class AdConfig
{
    public int adNum;
    public String time;
    public int adSourceId;
    public String unitId;
    public int fb;
    public int hb;
    public int timeout;
    public int networkType;
    public int loadMode;
}
