// Stand-in for Minecraft's Monster.
package net.minecraft.world.entity.monster;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Monster extends LivingEntity {
    public Monster(Level level) {
        super(level);
    }

    public static boolean isDarkEnoughToSpawn(ServerLevel level, BlockPos pos, RandomSource random) {
        // Ignores pos and random, which Minecraft's check uses.
        return level.light == 0;
    }
}
