// Stand-in for the six-attributes mod's SixAttribute.
package dev.pelletec.dndsixattributes.api;

import net.minecraft.resources.ResourceLocation;

public record SixAttribute(ResourceLocation id, int startValue, int min, int max, int order) {
}
