package mezz.jei.common.input;

import mezz.jei.api.runtime.IJeiKeyMapping;

/** Stand-in for JEI's key mappings, the four the mod reads. */
public interface IInternalKeyMappings {

    IJeiKeyMapping getPreviousSearch();

    IJeiKeyMapping getNextSearch();

    IJeiKeyMapping getEnterKey();

    IJeiKeyMapping getEscapeKey();
}
