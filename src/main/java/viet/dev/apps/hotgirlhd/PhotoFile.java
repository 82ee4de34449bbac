package viet.dev.apps.hotgirlhd;

/**
 * One mirror of an album's data file for one version: the path is appended to the host that
 * hostIndex names (-1: the path is used as it is), source names the mirror in logs, and a
 * non-empty checksum is the MD5 the download must match.
 */
public class PhotoFile {
    public String source;
    public String path;
    public int hostIndex = -1;
    /**
     * Null or empty: the download is not checked.
     */
    public String checksum;
    /**
     * False until set, so a mirror stays off unless it is enabled.
     */
    public boolean enabled;
}
