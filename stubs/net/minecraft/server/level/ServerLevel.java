// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public final int light;
    private final List<ServerPlayer> players = new ArrayList<>();

    public ServerLevel(int light) {
        this.light = light;
    }

    public List<ServerPlayer> players() {
        return this.players;
    }
}
