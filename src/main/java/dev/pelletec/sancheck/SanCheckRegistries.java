/*
 * Registers the sanity shaken and hallucinating status effects under the mod namespace through a
 * deferred register.
 */
package dev.pelletec.sancheck;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class SanCheckRegistries {
    private static final DeferredRegister<MobEffect> MOB_EFFECTS = DeferredRegister.create(BuiltInRegistries.MOB_EFFECT, SanCheck.MOD_ID);

    /**
     * Both effects are harmful; the numbers passed are their RGB display colours.
     */
    public static final Holder<MobEffect> SANITY_SHAKEN = MOB_EFFECTS.register("sanity_shaken",
            () -> new SimpleCocMobEffect(MobEffectCategory.HARMFUL, 0x6A4C93));
    public static final Holder<MobEffect> HALLUCINATING = MOB_EFFECTS.register("hallucinating",
            () -> new SimpleCocMobEffect(MobEffectCategory.HARMFUL, 0xB00020));

    private SanCheckRegistries() {
    }

    /**
     * The holders above point to registered effects only after this has been called with the mod's
     * event bus.
     */
    public static void register(IEventBus bus) {
        MOB_EFFECTS.register(bus);
    }
}
