// Stand-in for Minecraft's DamageSource.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final ResourceLocation type;
    private final Entity attacker;

    public DamageSource(ResourceLocation type, Entity attacker) {
        this.type = type;
        this.attacker = attacker;
    }

    public Entity getEntity() {
        return this.attacker;
    }

    public boolean is(ResourceLocation type) {
        return this.type.equals(type);
    }
}
