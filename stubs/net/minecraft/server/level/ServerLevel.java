// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final List<Entity> entities = new ArrayList<>();
    private final List<PlayedSound> playedSounds = new ArrayList<>();
    private long gameTime;

    public boolean addFreshEntity(Entity entity) { return this.entities.add(entity); }

    public void tick() {
        this.gameTime++;
        this.entities.forEach(Entity::tick);
    }

    /**
     * Light depends only on height here: 0 below y 63, otherwise 15.
     */
    @Override
    public int getMaxLocalRawBrightness(BlockPos pos) { return pos.y() < 63 ? 0 : 15; }

    public void playSeededSound(Player player, Entity entity, Holder<SoundEvent> sound, SoundSource source,
            float volume, float pitch, long seed) {
        // Instead of sending the sound to clients, this requires the event in sounds.json and each
        // listed .ogg file, then records it with the game time.
        ResourceLocation id = sound.value().location();
        JsonObject events = ResourceLocation.fromNamespaceAndPath(id.namespace(), "sounds.json").readJson();

        for (JsonElement name : Objects.requireNonNull(events.getAsJsonObject(id.path()), "No sound event " + id)
                .getAsJsonArray("sounds")) {
            String[] file = name.getAsString().split(":", 2);
            ResourceLocation.fromNamespaceAndPath(file[0], "sounds/" + file[1] + ".ogg").read();
        }

        this.playedSounds.add(new PlayedSound(this.gameTime, id, volume, pitch));
    }

    public List<PlayedSound> getPlayedSounds() { return this.playedSounds; }
    public record PlayedSound(long tick, ResourceLocation id, float volume, float pitch) {}
}
