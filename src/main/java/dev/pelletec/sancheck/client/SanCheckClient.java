/*
 * Each second on the client, uses the synced hallucination chance to make nearby living players
 * glow at random, and turns off the glow on players no longer picked. A set of entity ids carries
 * over from one run to the next so that only players this client made glow are reset.
 */
package dev.pelletec.sancheck.client;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

public final class SanCheckClient {
    /**
     * Ids of players this client set glowing on the last run.
     */
    private static final Set<Integer> HALLUCINATING_PLAYERS = new HashSet<>();

    private SanCheckClient() {
    }

    public static void register() {
        NeoForge.EVENT_BUS.addListener(SanCheckClient::onClientTick);
    }

    private static void onClientTick(ClientTickEvent.Post event) {
        Minecraft minecraft = Minecraft.getInstance();
        // With no level or player loaded, the ids are only forgotten, since there are no entities
        // left to reset.
        if (minecraft.level == null || minecraft.player == null) {
            HALLUCINATING_PLAYERS.clear();
            return;
        }
        // Runs once every 20 of the local player's ticks.
        if (minecraft.player.tickCount % 20 != 0) {
            return;
        }
        Set<Integer> next = new HashSet<>();
        int chance = SanCheckClientState.hallucinationChance();
        if (chance > 0) {
            for (Player player : minecraft.level.players()) {
                // Skips the local player, dead players, and anyone farther than 48 blocks.
                if (player == minecraft.player || !player.isAlive() || player.distanceToSqr(minecraft.player) > 48D * 48D) {
                    continue;
                }
                // Each eligible player is rolled separately, so at a chance of 40 roughly 40% of
                // them glow on each run.
                if (minecraft.player.getRandom().nextInt(100) < chance) {
                    player.setGlowingTag(true);
                    next.add(player.getId());
                }
            }
        }
        // Players picked again keep glowing; only those dropped from the new set are switched off.
        for (Integer id : HALLUCINATING_PLAYERS) {
            if (!next.contains(id)) {
                Entity entity = minecraft.level.getEntity(id);
                if (entity != null) {
                    entity.setGlowingTag(false);
                }
            }
        }
        HALLUCINATING_PLAYERS.clear();
        HALLUCINATING_PLAYERS.addAll(next);
    }
}
