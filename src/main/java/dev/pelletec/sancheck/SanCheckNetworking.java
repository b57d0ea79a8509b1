/*
 * Sends a player their current hallucination chance and remaining timer ticks, both read from the
 * stored sanity data.
 */
package dev.pelletec.sancheck;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;

public final class SanCheckNetworking {
    private SanCheckNetworking() {
    }

    public static void sync(ServerPlayer player) {
        SanCheckData data = SanCheckData.get(player);
        // The chance is computed on the server, so the client only receives the finished 0–100
        // value.
        PacketDistributor.sendToPlayer(player, new SanCheckSyncPacket(SanCheckData.hallucinationChancePercent(player), data.tempHallucinationTicks()));
    }
}
