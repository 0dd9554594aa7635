/*
 * Runs a scripted session against the mod. It loads the mod for the client side, spawns the mob
 * with its egg, walks it 4 blocks, makes it hit a player twice, moves it through a save into a new
 * level, then hurts and kills it. After each step it prints the state that after reports. The test
 * class reuses useEgg, loadInto and after, so a change to their output changes the expected
 * strings there.
 */
package start;

import java.util.Map;

import com.brabelia.tuntunsahur.TunTunSahurEntity;
import com.brabelia.tuntunsahur.TunTunSahurMod;
import com.brabelia.tuntunsahur.client.TunTunSahurRenderer;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Plays the host's part and prints, after each step, the death rotation, each controller's animation and the sounds.
 */
public final class Start {
    private Start() {
    }

    public static void main(String[] args) throws Exception {
        ModLoader loader = ModLoader.load(TunTunSahurMod.class, Dist.CLIENT);
        System.out.println("Registered " + ForgeRegistries.ALL.stream().map(Map::keySet).toList() + ", tabs "
                + loader.tabContents);
        ServerLevel level = new ServerLevel();
        TunTunSahurEntity mob = useEgg(level);
        mob.getNavigation().moveTo(mob.getX() + 4.0D, mob.getY(), mob.getZ(), 1.0D);
        System.out.println(mob.getCustomName().text() + " walks: " + after(loader, level, mob, 8));
        System.out.println("Walked: " + after(loader, level, mob, 8));
        Player player = EntityType.PLAYER.create(level);
        System.out.println("Hits a player " + mob.doHurtTarget(player) + ": " + after(loader, level, mob, 1));
        System.out.println("Hits again " + mob.doHurtTarget(player) + ": " + after(loader, level, mob, 14));
        // A new level starts with an empty sound list, so the lines below list only sounds from
        // the reloaded mob. The old level and its mob are no longer ticked.
        level = new ServerLevel();
        mob = loadInto(level, mob);
        System.out.println("Loaded, hurt " + mob.hurt(new DamageSource(player), 10.0F) + ": " + after(loader, level, mob, 1));
        System.out.println("Killed " + mob.hurt(new DamageSource(player), 100.0F) + ": " + after(loader, level, mob, 5));
    }

    public static TunTunSahurEntity useEgg(ServerLevel level) {
        return (TunTunSahurEntity) ((ForgeSpawnEggItem) TunTunSahurMod.TUN_TUN_SAHUR_SPAWN_EGG.get())
                .useOn(level, new BlockPos(0, 63, 0));
    }

    /**
     * Builds a new entity for level and copies saved's data into it through one CompoundTag. The
     * saved entity is not removed. If both are in the same level, both tick from then on.
     */
    public static TunTunSahurEntity loadInto(ServerLevel level, TunTunSahurEntity saved) {
        TunTunSahurEntity loaded = TunTunSahurMod.TUN_TUN_SAHUR.get().create(level);
        loaded.load(saved.saveWithoutId(new CompoundTag()));
        level.addFreshEntity(loaded);
        return loaded;
    }

    /**
     * Ticks the level the given number of times; zero only reads the state. It then joins the
     * renderer's output at partial tick 0, the controllers' descriptions and every sound the level
     * has recorded so far. Each sound path loses its tun_tun_sahur_ prefix and gets @ and the game
     * tick it played on, for example spawn@3. The sound list is never cleared, so later calls
     * repeat earlier entries.
     */
    public static String after(ModLoader loader, ServerLevel level, TunTunSahurEntity mob, int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.tick();
        }

        TunTunSahurRenderer renderer = (TunTunSahurRenderer) loader.renderers.get(TunTunSahurMod.TUN_TUN_SAHUR.get());
        return renderer.render(mob, 0.0F) + " " + mob.getAnimatableInstanceCache().getManager().getAnimationControllers()
                .values() + " " + level.getPlayedSounds().stream()
                .map(sound -> sound.id().path().replace("tun_tun_sahur_", "") + "@" + sound.tick()).toList();
    }
}
