/*
 * A status effect with only a category and colour, and no behaviour of its own.
 */
package dev.pelletec.sancheck;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class SimpleCocMobEffect extends MobEffect {
    public SimpleCocMobEffect(MobEffectCategory category, int color) {
        super(category, color);
    }
}
