package net.qualafen.jeihistory.client;

/**
 * Search field access that also reports whether the EMI search field is enabled.
 */
public interface EmiSearchAccess extends SearchFieldAccess {
    /**
     * When this is false, tick ends the history session for the field.
     */
    boolean jeihistory$isEnabled();
}
