/*
 * Stores a player's sanity (SAN) and temporary hallucination timer in a compound under the
 * player's persistent data, and derives a hallucination chance from them. Each get builds a fresh
 * object from that tag, so a change only lasts once it is written back with set.
 */
package dev.pelletec.sancheck;

import dev.pelletec.dndsixattributes.SixAttributeData;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public final class SanCheckData {
    private static final String ROOT_KEY = "SanCheck";
    private static final String SAN_KEY = "San";
    private static final String TEMP_HALLUCINATION_KEY = "TempHallucinationTicks";

    private int san;
    private int tempHallucinationTicks;

    public int san() {
        return this.san;
    }

    public void setSan(int san) {
        // SAN is clamped to 0–100, so callers can subtract freely; for example, 3 minus 10 stores
        // 0.
        this.san = Math.max(0, Math.min(100, san));
    }

    public int tempHallucinationTicks() {
        return this.tempHallucinationTicks;
    }

    public void setTempHallucinationTicks(int ticks) {
        this.tempHallucinationTicks = Math.max(0, ticks);
    }

    public static int powPercent(Player player) {
        // Turns the POW attribute into a percentage; a POW of 12 gives 60.
        return SixAttributeData.get(player).value(SanCheck.POW) * 5;
    }

    public static int resetSanForPow(Player player) {
        return powPercent(player);
    }

    public CompoundTag saveRoot() {
        CompoundTag tag = new CompoundTag();
        tag.putInt(SAN_KEY, this.san);
        tag.putInt(TEMP_HALLUCINATION_KEY, this.tempHallucinationTicks);
        return tag;
    }

    public void loadRoot(CompoundTag tag) {
        this.setSan(tag.getInt(SAN_KEY));
        this.setTempHallucinationTicks(tag.getInt(TEMP_HALLUCINATION_KEY));
    }

    public static SanCheckData get(Player player) {
        SanCheckData data = new SanCheckData();
        CompoundTag persistent = player.getPersistentData();
        // 10 is the NBT compound tag type
        if (persistent.contains(ROOT_KEY, 10)) {
            data.loadRoot(persistent.getCompound(ROOT_KEY));
        } else {
            // A player with no saved compound yet starts at their POW percentage rather than 0.
            data.setSan(resetSanForPow(player));
        }
        return data;
    }

    public static void set(Player player, SanCheckData data) {
        player.getPersistentData().put(ROOT_KEY, data.saveRoot());
    }

    public static int hallucinationChancePercent(ServerPlayer player) {
        SanCheckData data = get(player);
        // Below 50 SAN the chance rises by 2 per missing point: SAN 30 gives (50 - 30) * 2 = 40,
        // and SAN 0 gives 100.
        int base = data.san() >= 50 ? 0 : (50 - data.san()) * 2;
        if (data.tempHallucinationTicks() > 0) {
            // An active temporary hallucination sets a floor of 50, so SAN 40 (chance 20) becomes
            // 50 while the timer runs.
            base = Math.max(base, 50);
        }
        return Math.max(0, Math.min(100, base));
    }
}
