// Stand-in for Minecraft's ClientLevel.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final List<Player> players = new ArrayList<>();

    public List<Player> players() {
        return this.players;
    }

    public Entity getEntity(int id) {
        // Finds listed players only; Minecraft's searches every loaded entity.
        return this.players.stream().filter(player -> player.getId() == id).findFirst().orElse(null);
    }
}
