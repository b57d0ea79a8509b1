// Stand-in for NeoForge's DeferredRegister.
package net.neoforged.neoforge.registries;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
    private final Map<String, Supplier<? extends T>> factories = new HashMap<>();
    private final Map<String, T> values = new HashMap<>();

    public static <T> DeferredRegister<T> create(Registry<T> registry, String namespace) {
        // Ignores registry and namespace, which NeoForge uses to bind and name entries.
        return new DeferredRegister<>();
    }

    public Holder<T> register(String name, Supplier<? extends T> factory) {
        this.factories.put(name, factory);
        return () -> Objects.requireNonNull(this.values.get(name), name + " is not registered yet");
    }

    public void register(IEventBus bus) {
        bus.addListener(RegisterEvent.class, event -> this.factories.forEach((name, factory) -> this.values.put(name, factory.get())));
    }
}
