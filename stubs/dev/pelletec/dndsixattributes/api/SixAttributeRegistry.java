// Stand-in for the six-attributes mod's SixAttributeRegistry.
package dev.pelletec.dndsixattributes.api;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public final class SixAttributeRegistry {
    private static final Map<ResourceLocation, SixAttribute> ATTRIBUTES = new HashMap<>();

    public static void register(SixAttribute attribute) {
        ATTRIBUTES.put(attribute.id(), attribute);
    }

    public static SixAttribute get(ResourceLocation id) {
        return ATTRIBUTES.get(id);
    }
}
