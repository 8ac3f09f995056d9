package net.qualafen.jeihistory.history;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.google.gson.Gson;

/** Search history, newest first, kept in a JSON array of strings. */
public final class HistoryStore {

    private static final Logger LOGGER = LoggerFactory.getLogger(HistoryStore.class);
    private static final Gson GSON = new Gson();

    private final Path file;
    private final List<String> entries = new ArrayList<>();
    private boolean changed;

    /** A missing or unreadable file loads as an empty history. */
    public HistoryStore(Path file) {
        this.file = file;
        try (Reader reader = Files.newBufferedReader(file)) {
            entries.addAll(List.of(GSON.fromJson(reader, String[].class)));
        } catch (IOException | RuntimeException e) {
            // Nothing is loaded; the first flush replaces the file.
        }
    }

    public List<String> entries() {
        return Collections.unmodifiableList(entries);
    }

    /** Puts the text first; blank text and AUTOMATIC commits change nothing. */
    public void record(String text, CommitIntent intent) {
        if (text.isBlank() || intent == CommitIntent.AUTOMATIC || entries.indexOf(text) == 0) {
            return;
        }
        entries.remove(text);
        entries.add(0, text);
        changed = true;
    }

    public boolean delete(String text) {
        boolean removed = entries.remove(text);
        changed |= removed;
        return removed;
    }

    /** Writes the file when the history changed; a failed write is tried again on the next flush. */
    public void flush() {
        if (!changed) {
            return;
        }
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, GSON.toJson(entries));
            changed = false;
        } catch (IOException e) {
            LOGGER.warn("Could not write search history to {}", file, e);
        }
    }
}
