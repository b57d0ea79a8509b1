// Stand-in for Minecraft's MobEffects.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public final class MobEffects {
    public static final Holder<MobEffect> BLINDNESS = of(0x1F1F23);
    public static final Holder<MobEffect> DARKNESS = of(0x292721);
    public static final Holder<MobEffect> CONFUSION = of(0x551D4A);

    private static Holder<MobEffect> of(int color) {
        MobEffect effect = new MobEffect(MobEffectCategory.HARMFUL, color);
        return () -> effect;
    }
}
