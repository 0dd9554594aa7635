// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    /**
     * Only booleans are stored, unlike Minecraft's tag of any type.
     */
    private final Map<String, Boolean> values = new HashMap<>();

    public void putBoolean(String key, boolean value) { this.values.put(key, value); }
    public boolean getBoolean(String key) { return this.values.getOrDefault(key, false); }
}
