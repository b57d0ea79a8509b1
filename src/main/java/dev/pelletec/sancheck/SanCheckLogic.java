/*
 * Server-side event handlers decide when a player makes a sanity roll: when hit by a living
 * attacker in darkness, when targeted by an enderman, or when seeing another player die nearby.
 * maybeLoseSan rolls against the POW percentage, stores the loss, applies a status effect and
 * pushes the new state to the client. Each tick counts down the temporary hallucination timer.
 * Every 40 ticks the tick handler reapplies the hallucinating effect while the chance is above
 * zero and resyncs. Blindness, darkness and nausea durations are rescaled by POW when they are
 * added.
 */
package dev.pelletec.sancheck;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Monster;
import net.neoforged.neoforge.event.entity.living.LivingChangeTargetEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.living.MobEffectEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public final class SanCheckLogic {
    private SanCheckLogic() {
    }

    public static void resetOnRespawn(ServerPlayer player) {
        SanCheckData data = SanCheckData.get(player);
        // Respawn restores SAN to the POW percentage and clears the timer, then syncs so the
        // client drops its old chance.
        data.setSan(SanCheckData.resetSanForPow(player));
        data.setTempHallucinationTicks(0);
        SanCheckData.set(player, data);
        SanCheckNetworking.sync(player);
    }

    public static void onIncomingDamage(LivingIncomingDamageEvent event) {
        // Only damage to a server player from a living attacker counts, and hits tagged as player
        // attacks are excluded.
        if (!(event.getEntity() instanceof ServerPlayer player) || !(event.getSource().getEntity() instanceof LivingEntity) || event.getSource().is(DamageTypes.PLAYER_ATTACK)) {
            return;
        }
        // The darkness test takes the player's random source, so the same light level can pass or
        // fail from one hit to the next.
        if (player.level() instanceof ServerLevel level && Monster.isDarkEnoughToSpawn(level, player.blockPosition(), player.getRandom())) {
            maybeLoseSan(player, 0, 1);
        }
    }

    public static void onTargetChange(LivingChangeTargetEvent event) {
        if (event.getEntity() instanceof EnderMan && event.getNewAboutToBeSetTarget() instanceof ServerPlayer player) {
            maybeLoseSan(player, 1, 4);
        }
    }

    public static void onDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer dead) || !(dead.level() instanceof ServerLevel level)) {
            return;
        }
        for (ServerPlayer witness : level.players()) {
            // 1024 is the squared distance, so witnesses within 32 blocks roll; the dead player
            // never rolls.
            if (witness != dead && witness.distanceToSqr(dead) <= 1024D) {
                maybeLoseSan(witness, 0, 10);
            }
        }
    }

    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        SanCheckData data = SanCheckData.get(player);
        // The tag is rewritten only while the timer is running, so idle ticks do not touch the
        // persistent data.
        if (data.tempHallucinationTicks() > 0) {
            data.setTempHallucinationTicks(data.tempHallucinationTicks() - 1);
            SanCheckData.set(player, data);
        }
        // The effect lasts 60 ticks and is renewed every 40, so it stays on without a gap while
        // the chance is positive.
        if (player.tickCount % 40 == 0) {
            if (SanCheckData.hallucinationChancePercent(player) > 0) {
                player.addEffect(new MobEffectInstance(SanCheckRegistries.HALLUCINATING, 60, 0, false, false, true));
            }
            SanCheckNetworking.sync(player);
        }
    }

    public static void onMobEffectAdded(MobEffectEvent.Added event) {
        if (!(event.getEntity() instanceof ServerPlayer player) || event.getEffectInstance() == null) {
            return;
        }
        Holder<MobEffect> effect = event.getEffectInstance().getEffect();
        if (!effect.equals(MobEffects.BLINDNESS) && !effect.equals(MobEffects.DARKNESS) && !effect.equals(MobEffects.CONFUSION)) {
            return;
        }
        int pow = SanCheckData.powPercent(player);
        // POW 75 gives 1 - 25/250 = 0.9, shortening the effect by 10%; POW 25 gives 1.1,
        // lengthening it by 10%.
        double modifier = 1D - ((pow - 50D) / 250D);
        MobEffectInstance current = player.getEffect(effect);
        // The flag keeps the re-added effect from being scaled a second time
        if (current != null && current.getDuration() > 5 && !player.getPersistentData().getBoolean("SanCheckAdjustingEffect")) {
            player.getPersistentData().putBoolean("SanCheckAdjustingEffect", true);
            player.removeEffect(effect);
            player.addEffect(new MobEffectInstance(effect, Math.max(1, (int) (current.getDuration() * modifier)), current.getAmplifier(), current.isAmbient(), current.isVisible(), current.showIcon()));
            player.getPersistentData().remove("SanCheckAdjustingEffect");
        }
    }

    private static void maybeLoseSan(ServerPlayer player, int safeLoss, int dieSides) {
        int pow = SanCheckData.powPercent(player);
        // The pass chance equals the POW percentage; at 100 or more the roll never fails.
        boolean failed = player.getRandom().nextInt(100) < (100 - pow);
        // A failed roll loses 1 to dieSides points, or exactly 1 when dieSides is 1 or less; a
        // passed roll loses safeLoss. For example, a death witness loses 1–10 on a failure and
        // nothing on a pass.
        int loss = failed ? dieSides <= 1 ? 1 : 1 + player.getRandom().nextInt(dieSides) : safeLoss;
        if (loss <= 0) {
            return;
        }
        SanCheckData data = SanCheckData.get(player);
        data.setSan(data.san() - loss);
        // A loss of 5 or more starts a timer of (10 + 0..9 * 10) * 20 ticks, which is 200 to 2000
        // ticks.
        if (loss >= 5) {
            data.setTempHallucinationTicks((10 + player.getRandom().nextInt(10) * 10) * 20);
        }
        SanCheckData.set(player, data);
        // A large loss gives 200 ticks of hallucinating, and a smaller one gives 80 ticks of
        // sanity shaken.
        player.addEffect(new MobEffectInstance(loss >= 5 ? SanCheckRegistries.HALLUCINATING : SanCheckRegistries.SANITY_SHAKEN, loss >= 5 ? 200 : 80, 0, false, false, true));
        SanCheckNetworking.sync(player);
    }
}
