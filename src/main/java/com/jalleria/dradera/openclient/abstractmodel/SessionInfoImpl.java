/*
 * Holds session attributes as strings in a map keyed by EAttributeName, and tracks kernel, client
 * and negotiated protocol numbers per kernel version. Setters store a value, or remove the key
 * when given null, and boolean attributes are stored as "true" or "false" text. accept compares
 * each attribute with a snapshot, calls the visitor for each difference and then refreshes the
 * snapshot. setKernelProtocolForVersion records a kernel protocol, stores the smaller of kernel
 * and client protocol as the negotiated one, and can raise the kernelVersion attribute.
 */
package com.jalleria.dradera.openclient.abstractmodel;

import com.jalleria.dradera.xml.EAttributeName;

import java.util.HashMap;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SessionInfoImpl extends HashMap<EAttributeName, String> implements
        ISessionInfo {
    /**
     * Starting kernelVersion attribute, and the text used before the switch in
     * setKernelProtocolForVersion picks a value.
     */
    private static final String DEFAULT_KERNEL_VERSION = "6";
    /**
     * Snapshot of the values last reported through accept; isUpdated creates it lazily and
     * clearReference drops it.
     */
    private SessionInfoImpl reference;
    /**
     * Highest version passed to setKernelProtocolForVersion; it starts at 0, so the constructor's
     * call raises it to 6.
     */
    private int kernelVersion;
    /**
     * Indexed by version minus 6; gaps left by setSize hold null, which the getters read back as
     * 0.
     */
    private Vector<Integer> kernelProtocolForVersions = new Vector<Integer>();
    private Vector<Integer> negotiatedProtocolForVersions = new Vector<Integer>();

    /**
     * A fresh reference is built by this constructor too, so these defaults do not count as
     * changes until they are altered.
     */
    public SessionInfoImpl() {
        put(EAttributeName.autoResizeDebug, Boolean.toString(false));
        put(EAttributeName.kernelVersion, DEFAULT_KERNEL_VERSION);
        setKernelProtocolForVersion(6, 76);
    }

    public void setApplicationIcon(String s) {
        if (s != null) {
            put(EAttributeName.applicationIcon, s);
        } else {
            remove(EAttributeName.applicationIcon);
        }
    }

    public void setApplicationTitle(String s) {
        if (s != null) {
            put(EAttributeName.applicationTitle, s);
        } else {
            remove(EAttributeName.applicationTitle);
        }
    }

    public void setAboutBoxText(String s) {
        if (s != null) {
            put(EAttributeName.aboutBoxText, s);

            Pattern versionNo = Pattern.compile("\\d+\\.\\d+\\.\\d+\\.\\d+");
            Matcher matcher = versionNo.matcher(s);

            if (matcher.find()) {
                this.put(EAttributeName.kernelVersion, matcher.group());
            }
        } else {
            remove(EAttributeName.aboutBoxText);
        }
    }

    public void setAutoResizeDebug(boolean debug) {
        put(EAttributeName.autoResizeDebug, Boolean.toString(debug));
    }

    public void setRightClickMenus(boolean debug) {
        put(EAttributeName.rightClickMenus, Boolean.toString(debug));
    }

    public void setKernelVersion(String s) {
        if (s != null) {
            put(EAttributeName.kernelVersion, s);

        } else {
            remove(EAttributeName.kernelVersion);
        }
    }

    public String getAboutBoxText() {
        return get(EAttributeName.aboutBoxText);
    }

    public String getApplicationIcon() {
        return get(EAttributeName.applicationIcon);
    }

    public String getApplicationTitle() {
        return get(EAttributeName.applicationTitle);
    }

    public boolean getAutoResizeDebug() {
        return Boolean.parseBoolean(get(EAttributeName.autoResizeDebug));
    }

    public boolean getRightClickMenus() {
        return Boolean.parseBoolean(get(EAttributeName.rightClickMenus));
    }

    public String getKernelVersion() {
        return get(EAttributeName.kernelVersion);
    }

    /**
     * With no snapshot yet, a new default instance stands in, so the first check compares against
     * constructor defaults rather than an empty map.
     */
    public boolean isUpdated() {
        boolean result = false;
        if (reference == null) {
            reference = new SessionInfoImpl();
        }

        result = isChanged(EAttributeName.aboutBoxText)
                || isChanged(EAttributeName.autoResizeDebug)
                || isChanged(EAttributeName.rightClickMenus)
                || isChanged(EAttributeName.applicationIcon)
                || isChanged(EAttributeName.kernelVersion)
                || isChanged(EAttributeName.applicationTitle);
        return result;
    }

    /**
     * Changed when exactly one side is null, or both are present and unequal; two nulls count as
     * unchanged.
     */
    private boolean isChanged(EAttributeName name) {
        String cval = get(name);
        String pval = reference.get(name);
        boolean nullC = cval == null;
        boolean nullP = pval == null;
        boolean changed = nullP && !nullC;
        if (!changed) {
            changed = !nullP && nullC;
            if (!changed && !nullP && !nullC) {
                changed = !pval.equals(cval);
            }
        }
        return changed;
    }

    @Override
    public void accept(ISessionInfoVisitor visitor) {
        boolean updated = isUpdated();

        if (updated) {
            if (isChanged(EAttributeName.aboutBoxText))
                visitor.aboutBoxText();
            if (isChanged(EAttributeName.applicationIcon))
                visitor.applicationIcon();
            if (isChanged(EAttributeName.applicationTitle))
                visitor.applicationTitle();
            if (isChanged(EAttributeName.autoResizeDebug))
                visitor.autoResizeDebug();
            if (isChanged(EAttributeName.rightClickMenus))
                visitor.rightClickMenus();
            if (isChanged(EAttributeName.kernelVersion))
                visitor.kernelVersion();

            reference.putAll(this);
        }
    }

    /**
     * After this, the next isUpdated or accept compares against fresh defaults again.
     */
    public void clearReference() {
        reference = null;
    }

    /**
     * Maps a version to a list index, e.g. 8 gives 2; versions below 6 throw.
     */
    private int getVersionIndex(int version) {
        int index = version - 6;

        if (index < 0) {
            throw new RuntimeException("Unsupported version '" + version + "'");
        }

        return index;
    }

    /**
     * Returns 0 for a version never set or past the end of the list.
     */
    public int getKernelProtocolForVersion(int version) {
        int protocol = 0;
        int index = getVersionIndex(version);

        if (index < kernelProtocolForVersions.size()) {
            Integer intProtocol = kernelProtocolForVersions.get(index);
            protocol = (intProtocol != null ? intProtocol.intValue() : 0);
        }

        return protocol;
    }

    /**
     * Reads the CLIENT_PROTOCOLS_FOR_VERSIONS table with the same index, giving 0 past its end.
     */
    public int getClientProtocolForVersion(int version) {
        int protocol = 0;
        int index = getVersionIndex(version);

        if (index < CLIENT_PROTOCOLS_FOR_VERSIONS.length) {
            protocol = CLIENT_PROTOCOLS_FOR_VERSIONS[index];
        }

        return protocol;
    }

    public int getNegotiatedProtocolForVersion(int version) {
        int protocol = 0;
        int index = getVersionIndex(version);

        if (index < negotiatedProtocolForVersions.size()) {
            Integer intProtocol = negotiatedProtocolForVersions.get(index);
            protocol = (intProtocol != null ? intProtocol.intValue() : 0);
        }

        return protocol;
    }

    public void setKernelProtocolForVersion(int version, int kernelProtocol) {
        // A version 6 kernel protocol below MIN_V6_PROTOCOL is rejected before anything is stored.
        if (version == VERSION_6 && kernelProtocol < MIN_V6_PROTOCOL) {
            throw new RuntimeException("Unsupported protocol " + kernelProtocol
                    + " for version " + version);
        }

        // The kernelVersion attribute only moves upward here, overwriting any value taken from the
        // about box text; versions above 9 store "UNKNOWN".
        if (version > kernelVersion) {
            kernelVersion = version;
            String kernelVersionStr = DEFAULT_KERNEL_VERSION;
            switch (kernelVersion) {
                case 6:
                    kernelVersionStr = "6";
                    break;
                case 7:
                    kernelVersionStr = "7";
                    break;
                case 8:
                    kernelVersionStr = "8";
                    break;
                case 9:
                    kernelVersionStr = "9";
                    break;
                default:
                    kernelVersionStr = "UNKNOWN";
            }
            setKernelVersion(kernelVersionStr);
        }

        int index = getVersionIndex(version);

        // Growing with setSize lets set work at any index; skipped versions stay null.
        if (kernelProtocolForVersions.size() <= index) {
            kernelProtocolForVersions.setSize(index + 1);
        }

        kernelProtocolForVersions.set(index, kernelProtocol);

        // set negotiated protocol, which will be min of kernel and client
        // protocols
        int negotiatedProtocol = getClientProtocolForVersion(version);
        // Example: the client table gives 80 and the kernel sends 76, so 76 is stored as
        // negotiated.
        if (kernelProtocol < negotiatedProtocol) {
            negotiatedProtocol = kernelProtocol;
        }

        if (negotiatedProtocolForVersions.size() <= index) {
            negotiatedProtocolForVersions.setSize(index + 1);
        }

        negotiatedProtocolForVersions.set(index, negotiatedProtocol);
    }

    /**
     * True when protocol is at most the negotiated value; for a version never set that value is 0,
     * so only protocol 0 or below passes.
     */
    public boolean isProtocolSupportedAtVersion(int version, int protocol) {
        int supportedProtocol = getNegotiatedProtocolForVersion(version);
        return protocol <= supportedProtocol;
    }
}
