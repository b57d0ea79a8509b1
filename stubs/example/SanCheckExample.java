// Plays the game's part: builds the mod as NeoForge's loader does and sends it the game's events.
package example;

import dev.pelletec.sancheck.*;
import dev.pelletec.sancheck.client.*;
import dev.pelletec.sancheck.neoforge.*;

import net.minecraft.client.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.nbt.*;
import net.minecraft.server.level.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.entity.player.*;
import net.neoforged.bus.api.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.event.entity.living.*;
import net.neoforged.neoforge.event.entity.player.*;
import net.neoforged.neoforge.event.tick.*;
import net.neoforged.neoforge.network.event.*;
import net.neoforged.neoforge.registries.*;

import static net.neoforged.neoforge.common.NeoForge.EVENT_BUS;

public final class SanCheckExample {
    public static void main(String[] args) {
        var modBus = BusBuilder.builder().build();
        new SanCheckNeoForge(modBus);
        modBus.post(new RegisterEvent());
        modBus.post(new RegisterPayloadHandlersEvent());

        var level = new ServerLevel(0);
        var player = player(level, 0, args);
        var near = player(level, 10, args);
        var far = player(level, 100, args);
        EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        print("login", player);
        var monster = new Monster(level);
        var enderMan = new EnderMan(level);
        for (int i = 0; i < 3; i++) {
            EVENT_BUS.post(new LivingIncomingDamageEvent(player, new DamageSource(DamageTypes.MOB_ATTACK, monster)));
            print("dark attack", player);
        }
        for (int i = 0; i < 3; i++) {
            EVENT_BUS.post(new LivingChangeTargetEvent(enderMan, player));
            print("enderman", player);
        }
        near.kill();
        EVENT_BUS.post(new LivingDeathEvent(near));
        print("death nearby", player);
        print("far player", far);

        var minecraft = Minecraft.getInstance();
        minecraft.level = new ClientLevel();
        minecraft.player = new Player(minecraft.level);
        var other = new Player(minecraft.level);
        other.setPos(5, 0, 0);
        minecraft.level.players().add(minecraft.player);
        minecraft.level.players().add(other);
        for (int tick = 1; tick <= 40; tick++) {
            player.tickCount = tick;
            minecraft.player.tickCount = tick;
            EVENT_BUS.post(new PlayerTickEvent.Post(player));
            EVENT_BUS.post(new ClientTickEvent.Post());
        }
        System.out.printf("client: hallucination %d%%, other player glows: %b%n", SanCheckClientState.hallucinationChance(), other.hasGlowingTag());

        player.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 200, 0, false, true, true));
        System.out.println("a 200-tick blindness lasts " + player.getEffect(MobEffects.BLINDNESS).getDuration() + " ticks");
        var respawned = player(level, 0, args);
        EVENT_BUS.post(new PlayerEvent.Clone(respawned));
        print("respawn", respawned);
    }

    private static ServerPlayer player(ServerLevel level, double x, String[] args) {
        var player = new ServerPlayer(level);
        player.setPos(x, 64, 0);
        if (args.length > 0) {
            var attributes = new CompoundTag();
            attributes.putInt(SanCheck.POW.toString(), Integer.parseInt(args[0]));
            player.getPersistentData().put("SixAttributes", attributes);
        }
        return player;
    }

    private static void print(String step, ServerPlayer player) {
        var data = SanCheckData.get(player);
        System.out.printf("%-12s San %3d, hallucination: %4d ticks, %3d%%%n", step, data.san(), data.tempHallucinationTicks(), SanCheckData.hallucinationChancePercent(player));
    }
}
