/*
 * Network payload carrying the hallucination chance and the remaining temporary timer ticks from
 * server to client.
 */
package dev.pelletec.sancheck;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record SanCheckSyncPacket(int hallucinationChance, int tempTicks) implements CustomPacketPayload {
    public static final Type<SanCheckSyncPacket> TYPE = new Type<>(SanCheck.id("sync"));
    /**
     * The fields are written as var-ints in declaration order, chance first and ticks second, and
     * read back into the constructor in the same order.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SanCheckSyncPacket> CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, SanCheckSyncPacket::hallucinationChance,
            ByteBufCodecs.VAR_INT, SanCheckSyncPacket::tempTicks,
            SanCheckSyncPacket::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
