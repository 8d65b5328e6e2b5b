package com.jalleria.dradera.openclient.processors.telnet;

/**
 * Telnet option negotiation.
 */
public class TelnetOption {
    /**
     * Creates the option with the specific state.
     *
     * @param wantUs   whether we want to enable this option
     * @param wantThem whether we want the other side to enable this option
     * @param us       whether this option is enabled for us
     * @param them     whether this option is enabled for them
     */
    public TelnetOption(
        final ETelnetOptionState wantUs,
        final ETelnetOptionState wantThem,
        final ETelnetOptionState us,
        final ETelnetOptionState them) {
        // The states are stored as given, with no check on how they combine; a null state compares
        // unequal to every constant in the option handlers.
        this.wantUs = wantUs;
        this.wantThem = wantThem;
        this.us = us;
        this.them = them;
    }

    /**
     * Creates the option with the "no" state preset.
     */
    public TelnetOption() {
        // Every flag starts at NO: nothing is wanted and nothing is enabled until it is configured
        // or negotiated.
        this(
            ETelnetOptionState.NO,
            ETelnetOptionState.NO,
            ETelnetOptionState.NO,
            ETelnetOptionState.NO);
    }

    /**
     * Returns whether this option is enabled for them.
     *
     * @return whether this option is enabled for them
     */
    public ETelnetOptionState getThem() {
        return this.them;
    }

    /**
     * Sets whether this option is enabled for them.
     *
     * @param them whether this option is enabled for them
     */
    public void setThem(ETelnetOptionState them) {
        this.them = them;
    }

    /**
     * Returns whether this option is enabled for us.
     *
     * @return whether this option is enabled for us
     */
    public ETelnetOptionState getUs() {
        return this.us;
    }

    /**
     * Sets whether this option is enabled for us.
     *
     * @param us whether this option is enabled for us
     */
    public void setUs(final ETelnetOptionState us) {
        this.us = us;
    }

    /**
     * Returns whether we want the other side to enable this option.
     *
     * @return whether we want the other side to enable this option
     */
    public ETelnetOptionState getWantThem() {
        return this.wantThem;
    }

    /**
     * Sets whether we want the other side to enable this option.
     *
     * @param wantThem whether we want the other side to enable this options
     */
    public void setWantThem(ETelnetOptionState wantThem) {
        this.wantThem = wantThem;
    }

    /**
     * Returns whether we want to enable this option.
     *
     * @return whether we want to enable this option
     */
    public ETelnetOptionState getWantUs() {
        return this.wantUs;
    }

    /**
     * Sets whether we want to enable this option.
     *
     * @param wantUs whether we want to enable this option
     */
    public void setWantUs(final ETelnetOptionState wantUs) {
        this.wantUs = wantUs;
    }

    /**
     * The four fields hold ETelnetOptionState values, not booleans, so an option can sit in an
     * intermediate state such as WANT_NO between sending a refusal and seeing the outcome.
     */
    private ETelnetOptionState wantUs;

    private ETelnetOptionState wantThem;

    private ETelnetOptionState us;

    private ETelnetOptionState them;
}
