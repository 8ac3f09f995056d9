package mezz.jei.api.runtime;

import com.mojang.blaze3d.platform.InputConstants;

/** Stand-in for JEI's rebindable key. */
public interface IJeiKeyMapping {

    boolean isActiveAndMatches(InputConstants.Key key);
}
