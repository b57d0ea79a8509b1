// Stand-in for NeoForge's PacketDistributor.
package net.neoforged.neoforge.network;

import java.util.Objects;
import java.util.concurrent.CompletableFuture;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    @SuppressWarnings("unchecked")
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        var channel = (PayloadRegistrar.Channel<CustomPacketPayload>) Objects.requireNonNull(PayloadRegistrar.CHANNELS.get(payload.type()), "unregistered payload");
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        channel.codec().encode(buf, payload);
        // Ignores the player and runs the handler here, unlike NeoForge, which sends it to the
        // client.
        channel.handler().handle(channel.codec().decode(buf), work -> CompletableFuture.runAsync(work, Runnable::run));
    }
}
