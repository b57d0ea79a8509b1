/*
 * Runs the sanity-check mod through its events with no game running: load builds the mod on a
 * fresh mod bus and posts its registration events, then each test posts game events on the static
 * NeoForge bus and reads the result from SanCheckData, mob effects or SanCheckClientState. Test
 * players carry a chosen POW in their persistent tag and a random source that returns bound - 1,
 * so each roll has a fixed outcome. The registered listeners and SanCheckClientState are static
 * and shared by all tests, so each client-side check reads values left by the events posted just
 * before it in the same test.
 */
package dev.pelletec.sancheck;

import static net.neoforged.neoforge.common.NeoForge.EVENT_BUS;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import dev.pelletec.dndsixattributes.api.*;
import dev.pelletec.sancheck.client.*;
import dev.pelletec.sancheck.neoforge.*;

import net.minecraft.client.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.util.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.entity.player.*;
import net.neoforged.bus.api.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.event.entity.living.*;
import net.neoforged.neoforge.event.entity.player.*;
import net.neoforged.neoforge.event.tick.*;
import net.neoforged.neoforge.network.event.*;
import net.neoforged.neoforge.registries.*;
import org.junit.jupiter.api.*;

class SanCheckTest {
    /**
     * JUnit makes a new test instance per method, so each test gets its own level, and players
     * made in other tests never join its player list. Light 0 is the one value the Monster stub's
     * darkness check accepts.
     */
    private final ServerLevel dark = new ServerLevel(0);

    /** Loads the mod once, as the loader does: its listeners go on the static game bus. */
    @BeforeAll
    static void load() {
        IEventBus modBus = BusBuilder.builder().build();
        new SanCheckNeoForge(modBus);
        // Constructing before posting matters: a handler attached in the constructor would miss
        // any event posted earlier.
        modBus.post(new RegisterEvent());
        modBus.post(new RegisterPayloadHandlersEvent());
    }

    /** POW 0 fails every roll and POW 20 passes it; a failed roll loses the most it can. */
    private static ServerPlayer player(ServerLevel level, int pow) {
        var player = new ServerPlayer(level) {
            @Override
            public RandomSource getRandom() {
                // Returning the top of the range makes nextInt(20) always 19 and nextInt(4) always
                // 3, which fixes each roll's result whatever bound the mod draws with.
                return bound -> bound - 1;
            }
        };
        var attributes = new CompoundTag();
        // The key equals SanCheck.POW's string form, san_check:pow, as the registry test shows, so
        // the attribute data reads this value instead of the start value 10.
        attributes.putInt("san_check:pow", pow);
        player.getPersistentData().put("SixAttributes", attributes);
        return player;
    }

    private ServerPlayer player(int pow) {
        return player(this.dark, pow);
    }

    /**
     * Reads the data, changes both fields and writes it back with set; the stored San is expected
     * to stay within 0 to 100, so 130 reads back as 100 and -5 as 0.
     */
    private static ServerPlayer withSan(ServerPlayer player, int san, int tempTicks) {
        var data = SanCheckData.get(player);
        data.setSan(san);
        data.setTempHallucinationTicks(tempTicks);
        SanCheckData.set(player, data);
        return player;
    }

    private static int san(ServerPlayer player) {
        return SanCheckData.get(player).san();
    }

    private static void hit(ServerPlayer player, ResourceLocation type, Entity attacker) {
        EVENT_BUS.post(new LivingIncomingDamageEvent(player, new DamageSource(type, attacker)));
    }

    /**
     * Requests a level-0 visible effect and returns the duration actually stored, which the POW
     * test expects a listener on the effect-added event to change.
     */
    private static int lasts(ServerPlayer player, Holder<MobEffect> effect, int duration) {
        player.addEffect(new MobEffectInstance(effect, duration, 0, false, true, true));
        return player.getEffect(effect).getDuration();
    }

    @Test
    void startRegistersPowOnceAndTheEffects() {
        var pow = SixAttributeRegistry.get(ResourceLocation.fromNamespaceAndPath("san_check", "pow"));
        // The record fields are id, start, min, max and order, so POW starts at 10 within 0 to 20.
        assertEquals(new SixAttribute(SanCheck.POW, 10, 0, 20, 60), pow);
        // Calling init again must not replace the registered attribute: the same object must come
        // back.
        SanCheck.init();
        assertSame(pow, SixAttributeRegistry.get(SanCheck.POW));
        assertInstanceOf(SimpleCocMobEffect.class, SanCheckRegistries.SANITY_SHAKEN.value());
        assertInstanceOf(SimpleCocMobEffect.class, SanCheckRegistries.HALLUCINATING.value());
    }

    @Test
    void sanStartsAtPowTimesFiveAndStaysWithinBounds() {
        // No POW tag here, so POW falls back to its start value 10 and San starts at 10 × 5 = 50.
        var player = new ServerPlayer(this.dark);
        assertEquals(50, san(player));
        assertEquals(100, san(withSan(player, 130, 0)));
        assertEquals(0, san(withSan(player, -5, 0)));
    }

    @Test
    void loginSyncsTheClient() {
        // Logging in pushes the chance and the temporary ticks to the client state: San 10 at POW
        // 10 gives 80, and the 300 ticks arrive unchanged.
        EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(withSan(player(10), 10, 300)));
        assertEquals(80, SanCheckClientState.hallucinationChance());
        assertEquals(300, SanCheckClientState.tempTicks());
    }

    @Test
    void darkMobAttackCostsOneOnAFailedRoll() {
        var monster = new Monster(this.dark);
        // POW 0 fails its roll, and San 50 leaves room to see the loss of 1; the shaken effect
        // lasts 80 ticks, a duration the POW scaling leaves alone, as the effect-scaling test
        // shows.
        var failing = withSan(player(0), 50, 0);
        hit(failing, DamageTypes.MOB_ATTACK, monster);
        assertEquals(49, san(failing));
        assertEquals(80, failing.getEffect(SanCheckRegistries.SANITY_SHAKEN).getDuration());
        // Neither a player-attack damage type nor a missing attacker triggers a check, so San
        // stays 49.
        hit(failing, DamageTypes.PLAYER_ATTACK, monster);
        hit(failing, DamageTypes.MOB_ATTACK, null);
        assertEquals(49, san(failing));

        // Light 15 fails the Monster stub's darkness check, so San stays 50 even though POW 0
        // would fail any roll.
        var lit = withSan(player(new ServerLevel(15), 0), 50, 0);
        // POW 20 starts at San 100 (20 × 5) and passes its roll, so it loses nothing.
        var passing = player(20);
        hit(lit, DamageTypes.MOB_ATTACK, monster);
        hit(passing, DamageTypes.MOB_ATTACK, monster);
        assertEquals(50, san(lit));
        assertEquals(100, san(passing));
    }

    @Test
    void endermanCostsOneOnAPassAndOneToFourOnAFail() {
        // passing starts at San 100 and still loses 1 on a pass; worst loses 4, the top of the
        // 1-to-4 range that the fixed roll picks, so 50 becomes 46.
        var passing = player(20);
        var worst = withSan(player(0), 50, 0);
        for (var player : List.of(passing, worst)) {
            EVENT_BUS.post(new LivingChangeTargetEvent(new EnderMan(this.dark), player));
        }
        // A plain Monster taking a target costs nothing, so worst's 46 comes from the Enderman
        // alone.
        EVENT_BUS.post(new LivingChangeTargetEvent(new Monster(this.dark), worst));
        assertEquals(99, san(passing));
        assertEquals(46, san(worst));
    }

    @Test
    void witnessingADeathWithinThirtyTwoBlocks() {
        var dead = withSan(player(0), 50, 0);
        var witness = withSan(player(0), 50, 0);
        var far = withSan(player(0), 50, 0);
        // witness stands exactly 32 blocks away and still counts, so the range is inclusive; far
        // is 33 away and keeps its 50.
        witness.setPos(32, 0, 0);
        far.setPos(0, 0, 33);
        EVENT_BUS.post(new LivingDeathEvent(dead));
        // The failed roll costs 10 here, and the witness also gets 2000 temporary hallucination
        // ticks and a 200-tick hallucinating effect; the dying player itself loses nothing.
        assertEquals(40, san(witness));
        assertEquals(2000, SanCheckData.get(witness).tempHallucinationTicks());
        assertEquals(200, witness.getEffect(SanCheckRegistries.HALLUCINATING).getDuration());
        assertEquals(50, san(far));
        assertEquals(50, san(dead));
    }

    @Test
    void playerTickCountsDownAndRenewsHallucinationEveryFortyTicks() {
        var calm = player(12);
        // calm has POW 12 and so San 60; player has San 30 with 5 temporary ticks to count down.
        var player = withSan(player(10), 30, 5);
        // Tick 39 is not a multiple of 40, so only the countdown runs: 5 becomes 4 and no effect
        // is given.
        player.tickCount = 39;
        EVENT_BUS.post(new PlayerTickEvent.Post(player));
        assertEquals(4, SanCheckData.get(player).tempHallucinationTicks());
        assertNull(player.getEffect(SanCheckRegistries.HALLUCINATING));

        // At tick 40 player gets a 60-tick hallucination, while calm, with San 60 and no temporary
        // ticks, gets none.
        player.tickCount = calm.tickCount = 40;
        EVENT_BUS.post(new PlayerTickEvent.Post(calm));
        // The client values checked below match player, whose tick is posted last: chance 50 from
        // San 30 with ticks left, and 3 ticks.
        EVENT_BUS.post(new PlayerTickEvent.Post(player));
        assertNull(calm.getEffect(SanCheckRegistries.HALLUCINATING));
        assertEquals(60, player.getEffect(SanCheckRegistries.HALLUCINATING).getDuration());
        assertEquals(50, SanCheckClientState.hallucinationChance());
        assertEquals(3, SanCheckClientState.tempTicks());
    }

    @Test
    void hallucinationChanceFollowsSan() {
        var player = player(10);
        // All at POW 10, the expected chances fit 100 minus twice San, floored at 0 (San 30 gives
        // 40, San 60 gives 0), then raised to at least 50 while any temporary ticks remain (0
        // becomes 50).
        assertEquals(40, SanCheckData.hallucinationChancePercent(withSan(player, 30, 0)));
        assertEquals(100, SanCheckData.hallucinationChancePercent(withSan(player, 0, 0)));
        assertEquals(0, SanCheckData.hallucinationChancePercent(withSan(player, 60, 0)));
        assertEquals(50, SanCheckData.hallucinationChancePercent(withSan(player, 60, 1)));
    }

    @Test
    void powScalesBlindnessDarknessAndNausea() {
        var weak = player(0);
        // The blindness results fit a factor falling from 1.2 at POW 0 (200 becomes 240) to 0.8 at
        // POW 20 (200 becomes 160); a 5-tick darkness and the mod's own shaken effect come back
        // unchanged.
        assertEquals(160, lasts(player(20), MobEffects.BLINDNESS, 200));
        assertEquals(240, lasts(weak, MobEffects.BLINDNESS, 200));
        assertEquals(5, lasts(weak, MobEffects.DARKNESS, 5));
        assertEquals(200, lasts(weak, SanCheckRegistries.SANITY_SHAKEN, 200));
    }

    @Test
    void respawnResetsSan() {
        // After Clone, San resets to POW 16 × 5 = 80 and the 100 temporary ticks are cleared.
        var player = withSan(player(16), 20, 100);
        EVENT_BUS.post(new PlayerEvent.Clone(player));
        assertEquals(80, san(player));
        assertEquals(0, SanCheckData.get(player).tempHallucinationTicks());
    }

    @Test
    void clientMakesNearbyLivingPlayersGlow() {
        var minecraft = Minecraft.getInstance();
        minecraft.level = new ClientLevel();
        // The client player is also one of the four in the level's list, and it must not make
        // itself glow.
        var local = minecraft.player = new Player(minecraft.level);
        var near = new Player(minecraft.level);
        var far = new Player(minecraft.level);
        var dead = new Player(minecraft.level);
        // near is 48 blocks away and glows; far is 49 away and dead is not alive, so neither of
        // them does.
        near.setPos(48, 0, 0);
        far.setPos(0, 49, 0);
        dead.kill();
        minecraft.level.players().addAll(List.of(local, near, far, dead));

        // Login sets the static client state from a separate server player: San 0 at POW 10 gives
        // chance 100.
        EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(withSan(player(10), 0, 0)));
        local.tickCount = 20;
        EVENT_BUS.post(new ClientTickEvent.Post());
        assertTrue(near.hasGlowingTag());
        assertFalse(far.hasGlowingTag() || dead.hasGlowingTag() || local.hasGlowingTag());

        // San 60 drops the chance to 0, yet tick 30 leaves the glow from tick 20 in place and tick
        // 40 clears it, which fits a refresh only on ticks divisible by 20.
        EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(withSan(player(10), 60, 0)));
        local.tickCount = 30;
        EVENT_BUS.post(new ClientTickEvent.Post());
        assertTrue(near.hasGlowingTag());
        local.tickCount = 40;
        EVENT_BUS.post(new ClientTickEvent.Post());
        assertFalse(near.hasGlowingTag());
    }
}
