package net.qualafen.jeihistory.history;

/** Why a search text is handed to the store when its field loses focus. */
public enum CommitIntent {
    /** Accepted with Enter or a click on a row. */
    EXPLICIT,
    /** Typed during this session. */
    EDITED,
    /** Focus was lost with the text unchanged; nothing is recorded. */
    AUTOMATIC
}
