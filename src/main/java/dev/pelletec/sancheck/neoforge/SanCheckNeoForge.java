/*
 * Wires the san_check mod into NeoForge. The constructor runs shared setup, registers content and
 * the sync payload on the mod bus, and subscribes game-event listeners on the NeoForge bus. Each
 * listener forwards its event unchanged to SanCheckLogic, except login, which pushes current state
 * to the client. Synced state travels from server to client in SanCheckSyncPacket and is applied
 * through SanCheckClientState.
 */
package dev.pelletec.sancheck.neoforge;

import dev.pelletec.sancheck.SanCheck;
import dev.pelletec.sancheck.SanCheckLogic;
import dev.pelletec.sancheck.SanCheckNetworking;
import dev.pelletec.sancheck.SanCheckRegistries;
import dev.pelletec.sancheck.SanCheckSyncPacket;
import dev.pelletec.sancheck.client.SanCheckClient;
import dev.pelletec.sancheck.client.SanCheckClientState;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingChangeTargetEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.living.MobEffectEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

@Mod("san_check")
public class SanCheckNeoForge {
   public SanCheckNeoForge(IEventBus modBus) {
      SanCheck.init();
      SanCheckRegistries.register(modBus);
      modBus.addListener(this::registerPayloads);

      NeoForge.EVENT_BUS.addListener(this::onPlayerLogin);
      NeoForge.EVENT_BUS.addListener(this::onPlayerClone);
      NeoForge.EVENT_BUS.addListener(this::onIncomingDamage);
      NeoForge.EVENT_BUS.addListener(this::onTargetChange);
      NeoForge.EVENT_BUS.addListener(this::onDeath);
      NeoForge.EVENT_BUS.addListener(this::onPlayerTick);
      NeoForge.EVENT_BUS.addListener(this::onMobEffectAdded);
      // Client registration runs only on the client distribution, which keeps it off dedicated
      // servers.
      if (FMLEnvironment.dist == Dist.CLIENT) {
         SanCheckClient.register();
      }
   }

   private void registerPayloads(RegisterPayloadHandlersEvent event) {
      // Protocol version "1"; optional() means the channel is not required on both sides, so peers
      // without it can still connect.
      var registrar = event.registrar("1").optional();
      // The handler defers apply to the main thread through enqueueWork, and exceptionally turns
      // any failure of that work into null so it is not rethrown.
      registrar.playToClient(
         SanCheckSyncPacket.TYPE,
         SanCheckSyncPacket.CODEC,
         (packet, context) -> context.enqueueWork(() -> SanCheckClientState.apply(packet)).exceptionally(ignored -> null)
      );
   }

   private void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
      // The instanceof check limits syncing to server-side player objects.
      if (event.getEntity() instanceof ServerPlayer player) {
         SanCheckNetworking.sync(player);
      }
   }

   private void onPlayerClone(PlayerEvent.Clone event) {
      if (event.getEntity() instanceof ServerPlayer player) {
         // Runs on every Clone event for a server player, so state is reset on the new player
         // entity.
         SanCheckLogic.resetOnRespawn(player);
      }
   }

   private void onIncomingDamage(LivingIncomingDamageEvent event) {
      SanCheckLogic.onIncomingDamage(event);
   }

   private void onTargetChange(LivingChangeTargetEvent event) {
      SanCheckLogic.onTargetChange(event);
   }

   private void onDeath(LivingDeathEvent event) {
      SanCheckLogic.onDeath(event);
   }

   private void onPlayerTick(PlayerTickEvent.Post event) {
      // Post phase, so this runs after the player's own tick.
      SanCheckLogic.onPlayerTick(event);
   }

   private void onMobEffectAdded(MobEffectEvent.Added event) {
      SanCheckLogic.onMobEffectAdded(event);
   }
}
