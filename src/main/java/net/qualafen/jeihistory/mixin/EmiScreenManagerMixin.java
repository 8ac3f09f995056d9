/*
 * After each EMI visibility toggle, tells ClientEvents.INPUT whether EMI is now shown; @Pseudo
 * lets the mixin be skipped where EMI is absent.
 */
package net.qualafen.jeihistory.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import dev.emi.emi.screen.EmiScreenManager;
import net.qualafen.jeihistory.client.ClientEvents;

/** Ends the session when EMI is hidden. */
@Pseudo
@Mixin(EmiScreenManager.class)
public abstract class EmiScreenManagerMixin {

    @Inject(method = "toggleVisibility", at = @At("TAIL"))
    private static void jeihistory$toggleVisibility(boolean notify, CallbackInfo ci) {
        // At TAIL the flag already holds the new state, so negating isDisabled gives visibility.
        ClientEvents.INPUT.updateVisibility(!EmiScreenManager.isDisabled());
    }
}
