// Stand-in for Minecraft's EntityType.
package net.minecraft.world.entity;

import java.util.function.BiFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public final class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = Builder.of(Player::new, MobCategory.MISC).build("player");

    private final BiFunction<EntityType<T>, Level, T> factory;
    private float width;
    private float height;
    private int clientTrackingRange;

    private EntityType(BiFunction<EntityType<T>, Level, T> factory) { this.factory = factory; }
    public T create(Level level) { return this.factory.apply(this, level); }

    public T spawn(ServerLevel level, BlockPos pos, MobSpawnType spawnType) {
        T entity = this.create(level);
        entity.setPos(pos.x() + 0.5D, pos.y(), pos.z() + 0.5D);
        // Minecraft's spawn does not set the on-ground flag itself.
        entity.setOnGround(true);

        if (entity instanceof Mob mob) {
            mob.finalizeSpawn(level, new DifficultyInstance(), spawnType, null);
        }

        level.addFreshEntity(entity);
        return entity;
    }

    public float getWidth() { return this.width; }
    public float getHeight() { return this.height; }
    public int clientTrackingRange() { return this.clientTrackingRange; }

    public record Builder<T extends Entity>(EntityType<T> type) {
        /**
         * The category is dropped, though Minecraft's EntityType keeps it.
         */
        public static <T extends Entity> Builder<T> of(BiFunction<EntityType<T>, Level, T> factory, MobCategory category) {
            return new Builder<>(new EntityType<>(factory));
        }

        public Builder<T> sized(float width, float height) {
            this.type.width = width;
            this.type.height = height;
            return this;
        }

        public Builder<T> clientTrackingRange(int clientTrackingRange) {
            this.type.clientTrackingRange = clientTrackingRange;
            return this;
        }

        /**
         * The id is ignored.
         */
        public EntityType<T> build(String id) { return this.type; }
    }
}
