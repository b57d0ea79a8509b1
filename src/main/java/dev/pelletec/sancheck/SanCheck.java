/*
 * Defines the mod's namespace and its POW attribute key. At startup it registers POW with the
 * six-attribute registry, but only if no entry exists for that key yet.
 */
package dev.pelletec.sancheck;

import dev.pelletec.dndsixattributes.api.SixAttribute;
import dev.pelletec.dndsixattributes.api.SixAttributeRegistry;

import net.minecraft.resources.ResourceLocation;

public final class SanCheck {
    public static final String MOD_ID = "san_check";
    public static final ResourceLocation POW = id("pow");

    private SanCheck() {
    }

    public static void init() {
        // Checking first means a repeated init call does not register the attribute twice.
        if (SixAttributeRegistry.get(POW) == null) {
            SixAttributeRegistry.register(new SixAttribute(POW, 10, 0, 20, 60));
        }
    }

    public static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(MOD_ID, path);
    }
}
