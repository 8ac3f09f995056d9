package mezz.jei.common;

import mezz.jei.common.input.IInternalKeyMappings;

/** Stand-in for JEI's holder of its runtime parts: the key mappings. */
public final class Internal {

    private static IInternalKeyMappings keyMappings;

    public static IInternalKeyMappings getKeyMappings() { return keyMappings; }

    public static void setKeyMappings(IInternalKeyMappings mappings) { keyMappings = mappings; }
}
