// Stand-in for the six-attributes mod's SixAttributeData.
package dev.pelletec.dndsixattributes;

import dev.pelletec.dndsixattributes.api.SixAttributeRegistry;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public final class SixAttributeData {
    private final CompoundTag values;

    private SixAttributeData(CompoundTag values) {
        this.values = values;
    }

    public static SixAttributeData get(Player player) {
        return new SixAttributeData(player.getPersistentData().getCompound("SixAttributes"));
    }

    public int value(ResourceLocation id) {
        return this.values.contains(id.toString(), 3) ? this.values.getInt(id.toString()) : SixAttributeRegistry.get(id).startValue();
    }
}
