package net.qualafen.jeihistory.history;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

/** The entries shown in the panel, the highlighted one and the first visible row. */
public final class HistorySelection {

    private final List<String> entries = new ArrayList<>();
    private int offset;
    private int selected = -1;
    private int visibleRows;

    /** Starts a session on a copy of the entries, with no highlight, scrolled to the top. */
    public void open(List<String> entries) {
        this.entries.clear();
        this.entries.addAll(entries);
        selected = -1;
        offset = 0;
    }

    public List<String> entries() {
        return Collections.unmodifiableList(entries);
    }

    public int offset() {
        return offset;
    }

    /** The highlighted index, or -1 for none. */
    public int selected() {
        return selected;
    }

    public Optional<String> selectedEntry() {
        return selected < 0 ? Optional.empty() : Optional.of(entries.get(selected));
    }

    public void clearSelection() {
        selected = -1;
    }

    /** From no highlight, down picks the first entry and up the last; otherwise stops at the ends. */
    public void move(int delta) {
        if (entries.isEmpty()) {
            return;
        }
        if (selected < 0) {
            selected = delta > 0 ? 0 : entries.size() - 1;
        } else {
            selected = Math.max(0, Math.min(entries.size() - 1, selected + delta));
        }
        // Scroll just enough to keep the highlighted row visible.
        offset = clamp(Math.max(Math.min(offset, selected), selected - visibleRows + 1));
    }

    public void scroll(int rows) {
        offset = clamp(offset + rows);
    }

    public void setVisibleRows(int rows) {
        visibleRows = rows;
        offset = clamp(offset);
    }

    /** Drops the entry; the highlight stays on the same entry, or is cleared if it was this one. */
    public void remove(String text) {
        int index = entries.indexOf(text);
        if (index < 0) {
            return;
        }
        entries.remove(index);
        if (index == selected) {
            selected = -1;
        } else if (index < selected) {
            selected--;
        }
        offset = clamp(offset);
    }

    private int clamp(int value) {
        return Math.max(0, Math.min(value, entries.size() - visibleRows));
    }
}
