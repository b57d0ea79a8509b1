// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.MobEffectEvent;

public abstract class LivingEntity extends Entity {
    private final Map<Holder<MobEffect>, MobEffectInstance> effects = new HashMap<>();

    protected LivingEntity(Level level) {
        super(level);
    }

    public void addEffect(MobEffectInstance instance) {
        // Replaces any active instance outright; Minecraft merges with an active effect of the
        // same type.
        this.effects.put(instance.getEffect(), instance);
        NeoForge.EVENT_BUS.post(new MobEffectEvent.Added(this, instance));
    }

    public MobEffectInstance getEffect(Holder<MobEffect> effect) {
        return this.effects.get(effect);
    }

    public void removeEffect(Holder<MobEffect> effect) {
        this.effects.remove(effect);
    }
}
