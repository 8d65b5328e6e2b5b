package com.jalleria.dradera.openclient.abstractmodel;

/** The ISessionInfo interface: defined the methods that any implementation
 * of the session information object must implment */
public interface ISessionInfo {

    /**
     * Kernel version strings, with UNKNOWN used when the version is not known.
     */
    public static final String KERNEL_VERSION_6 = "6";
    public static final String KERNEL_VERSION_7 = "7";
    public static final String KERNEL_VERSION_8 = "8";
    public static final String KERNEL_VERSION_9 = "9";
    public static final String KERNEL_VERSION_UNKNOWN = "UNKNOWN";

    // Constants for kernelVersion

    public static final int VERSION_6 = 6;
    public static final int VERSION_7 = 7;
    public static final int VERSION_8 = 8;
    public static final int VERSION_9 = 9;

    /* Lowest v6 protocol number. */
    public static final int MIN_V6_PROTOCOL = 71;

    /* v6 protocol number for the generic protocol. */
    public static final int V6_PROTOCOL_FOR_GENERIC_PROTOCOL = 76;

    /* Constants for negotiated V7 protocol. These can be used to determine
     * what features a product can use.
     *
     * #PROT_V7_GUI_GRID - Grid document-info data - 1
     * #PROT_V7_GUI_DROP - Drag and Drop - 2
     * #PROT_V7_GUI_COL_SORT - Column Sort - 3
     */
    public static final int V7_PROTOCOL_FOR_OC_GRID = 1;
    /**
     * V7 feature numbers rise in order, so a negotiated value of n supports every feature numbered
     * up to n.
     */
    public static final int V7_PROTOCOL_FOR_DRAG_AND_DROP = 2;
    public static final int V7_PROTOCOL_FOR_COLUMN_SORT = 3;
    public static final int V7_PROTOCOL_FOR_PAGING_INFO = 4;
    public static final int V7_PROTOCOL_FOR_LISTBOX_CLICKTYPE = 5;
    public static final int V7_PROTOCOL_FOR_OPEN_AJAX_PUBLISH = 6;
    public static final int V7_PROTOCOL_FOR_OPEN_AJAX_SUBSCRIBE = 7;

    public static final int V7_PROTOCOL_FOR_LISTBOX_SEND_HIDDEN_COLUMN = 8;

    public static final int V7_PROTOCOL_FOR_G_HINT_ENCODING = 9;

    /*
     * Constants for V8 protocol. These can be used to determine what features a product
     * can use.
     *
     * #PROT_V8_UI_CHARTS_SPINNERS_SLIDERS - UI V8 non-JS new widgets - 1
     * #PROT_V8_UI_PRESTART_LICENSING - UI V8 now uses prestart UI mechanism - 2
     * #PROT_V8_UI_EXPANDER - UI V8 now supports displaying an Expander - 3
     * #PROT_V8_UI_TRANSACTION_PASSING - UI now supports UI passing on CSM transactions - 4
     * #PROT_V8_EXTENDED_SHUTDOWN - UI now supports application neutral shutdown - 5
     */

    public static final int V8_PROTOCOL_FOR_V8UI_CHARTS_SPINNERS_SLIDERS = 1;
    /**
     * V8 feature numbers 1 to 5 are listed in the comment above.
     */
    public static final int V8_PROTOCOL_FOR_PRESTART_LICENSING = 2;
    public static final int V8_PROTOCOL_FOR_Expander = 3;
    public static final int V8_PROTOCOL_FOR_TRANSACTION_PASSING = 4;
    public static final int V8_PROTOCOL_EXTENDED_SHUTDOWN = 5;

    // Constants for V9 protocol.
    public static final int V9_PROTOCOL_DEFAULT = 1;
    /**
     * V9 header groups need a negotiated protocol of 2.
     */
    public static final int V9_PROTOCOL_FOR_HEADER_GROUPS = 2;

    // Client protocol numbers
    public static final int CLIENT_V6_PROTOCOL = 76;
    public static final int CLIENT_V7_PROTOCOL = 9;
    public static final int CLIENT_V8_PROTOCOL = 5;
    public static final int CLIENT_V9_PROTOCOL = 2;

    /** The protocol numbers supported by this client, one entry per kernel
     * version from v6 onwards.
     */
    public static final int[] CLIENT_PROTOCOLS_FOR_VERSIONS = new int[] {
        CLIENT_V6_PROTOCOL,
        CLIENT_V7_PROTOCOL,
        CLIENT_V8_PROTOCOL,
        CLIENT_V9_PROTOCOL };

    public int getKernelProtocolForVersion(int version);

    public int getClientProtocolForVersion(int version);

    /**
     * Negotiated protocol is the level used between client and kernel for a version.
     */
    public int getNegotiatedProtocolForVersion(int version);

    public void setKernelProtocolForVersion(int version, int protocol);

    /**
     * Reports whether the given feature number is available at the given kernel version.
     */
    public boolean isProtocolSupportedAtVersion(final int protocol, final int version);

    public void setAboutBoxText(String aboutBoxText);

    public void setApplicationTitle(String applicationTitle);

    public void setApplicationIcon(String applicationIcon);

    public String getAboutBoxText();

    public String getApplicationIcon();

    public String getApplicationTitle();

    /**
     * Shows whether session information has been updated.
     */
    public boolean isUpdated();

    public void setAutoResizeDebug(boolean autoResizeDebug);

    public boolean getAutoResizeDebug();

    public void setRightClickMenus(boolean rightClickMenus);

    public boolean getRightClickMenus();

    //  Kernel version
    public void setKernelVersion(String kernelVersion);

    public String getKernelVersion();

    public void accept(final ISessionInfoVisitor sessionInfoVisitor);

    /**
     * Clears a reference held by the session info.
     */
    public void clearReference();
}
