// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> tags = new HashMap<>();

    public void putInt(String key, int value) {
        this.tags.put(key, value);
    }

    public int getInt(String key) {
        return this.tags.get(key) instanceof Integer value ? value : 0;
    }

    public void putBoolean(String key, boolean value) {
        this.tags.put(key, value);
    }

    public boolean getBoolean(String key) {
        return this.tags.get(key) instanceof Boolean value && value;
    }

    public void put(String key, CompoundTag tag) {
        this.tags.put(key, tag);
    }

    public CompoundTag getCompound(String key) {
        return this.tags.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    public void remove(String key) {
        this.tags.remove(key);
    }

    public boolean contains(String key, int type) {
        // Other types only check the key here; Minecraft also matches the tag's type.
        return type == 10 ? this.tags.get(key) instanceof CompoundTag : this.tags.containsKey(key);
    }
}
