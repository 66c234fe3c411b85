/*
 * Mutable static settings that screens read and write directly. They live only as long as the
 * process, and the defaults below apply again on each start.
 */
package com.nordetor.dmxgnyyqsb;

/**
 * Settings shared between the reading catalogue and the paged reader.
 */
public class AppConfig {
    /** Position in the page list that the reader opens at. */
    public static int currentPageIndex;
    /** Position of the last page of the group that was opened. */
    public static int lastPageIndex;
    /** The catalogue's whole page list as JSON. */
    public static String pagesJson;
    /** Pages readable without paying, and pages shown past them as a preview. */
    public static int freePageLimit = 10;
    public static int previewPageCount = 2;
    /** The swipe tip is shown once. */
    public static boolean showSwipeTip = true;
    public static int ifIter = 1;
}
