/*
 * Checks the mod against the stub game. Before each test the mod is loaded for the client side and
 * the mob is spawned with its egg. Some tests read registration results directly: entity size,
 * attributes, spawn placement, tab contents and goal priorities. The others drive the level
 * through Start.after and compare its one-line report of render output, controllers and sounds.
 */
package com.brabelia.tuntunsahur;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

import start.Start;

class TunTunSahurModTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own level, and sound ticks
     * count from 0.
     */
    private final ServerLevel level = new ServerLevel();
    private final Player player = EntityType.PLAYER.create(this.level);
    private final DamageSource byPlayer = new DamageSource(this.player);
    private ModLoader loader;
    private EntityType<TunTunSahurEntity> type;
    private TunTunSahurEntity mob;

    @BeforeEach
    void loadAndUseTheEgg() throws Exception {
        this.loader = ModLoader.load(TunTunSahurMod.class, Dist.CLIENT);
        this.type = TunTunSahurMod.TUN_TUN_SAHUR.get();
        this.mob = Start.useEgg(this.level);
    }

    @Test
    void loadingRegistersTheTypeTheEggAndTheSounds() {
        assertEquals("0.9 2.55 10", this.type.getWidth() + " " + this.type.getHeight() + " " + this.type.clientTrackingRange());
        assertEquals(10, ForgeRegistries.ALL.stream().mapToInt(Map::size).sum());
    }

    @Test
    void attributesAreSet() {
        assertEquals("{MAX_HEALTH=34.0, MOVEMENT_SPEED=0.31, FOLLOW_RANGE=32.0, ATTACK_DAMAGE=6.0, ATTACK_KNOCKBACK=0.45, "
                + "KNOCKBACK_RESISTANCE=0.25}", AttributeSupplier.of(this.type).values().toString());
    }

    @Test
    void spawnPlacementRunsTheMonsterRuleAtThePosition() {
        SpawnPlacements.Data data = SpawnPlacements.DATA_BY_TYPE.get(this.type);
        assertEquals("ON_GROUND MOTION_BLOCKING_NO_LEAVES", data.placement() + " " + data.heightmap());

        // Below y 63 the stub level reports brightness 0, and from y 63 up it reports 15.
        // Monster's rule passes when brightness <= nextInt(8), which is at most 7, so y 40 passes
        // and y 70 fails.
        for (int y : new int[] {40, 70}) {
            assertEquals(y < 63, SpawnPlacements.checkSpawnRules(this.type, this.level, MobSpawnType.NATURAL,
                    new BlockPos(0, y, 0), new RandomSource()));
        }
    }

    @Test
    void onlyTheSpawnEggsTabGetsTheEgg() {
        assertEquals(Map.of(CreativeModeTabs.SPAWN_EGGS, List.of(TunTunSahurMod.TUN_TUN_SAHUR_SPAWN_EGG.get()),
                CreativeModeTabs.COMBAT, List.of()), this.loader.tabContents);
    }

    @Test
    void theEggGivesANameTagAndASpawnSoundOnTheThirdTickThatALoadedMobDoesNotPlay() {
        assertTrue(this.mob.isCustomNameVisible());
        // The loaded copy ticks in the same level but adds no spawn sound, so after nine ticks
        // spawn@3 is still the only entry.
        Start.loadInto(this.level, this.mob);
        assertEquals("Tun Tun Sahur 0.0 [Idle x1.00, stopped] [spawn@3]", this.mob.getCustomName().text() + " " + this.after(9));
    }

    @Test
    void goalsKeepTheirPriorities() {
        assertEquals("{FloatGoal=0, MeleeAttackGoal=1, WaterAvoidingRandomStrollGoal=2, LookAtPlayerGoal=3, "
                + "RandomLookAroundGoal=4}{NearestAttackableTargetGoal=1, HurtByTargetGoal=2, NearestAttackableTargetGoal=3, "
                + "NearestAttackableTargetGoal=4, NearestAttackableTargetGoal=5}",
                (this.mob.goalSelector.getAvailableGoals() + "" + this.mob.targetSelector.getAvailableGoals())
                        .replaceAll("\\[[^]]*]", ""));
    }

    @Test
    void walkingStepsAlternateOnTheGroundKeepingTheLeftoverAtLeastFourTicksApart() {
        // Straight-line navigation moves 0.31 × 0.5 = 0.155 blocks a tick. Sixteen full steps
        // cover 2.48 blocks, so the remaining 0.02 is covered on tick 17.
        this.mob.getNavigation().moveTo(this.mob.getX() + 2.5D, this.mob.getY(), this.mob.getZ(), 0.5D);
        this.mob.setOnGround(false);
        this.after(1);
        this.mob.setOnGround(true);
        assertEquals("0.0 [walk x1.35, stopped] [spawn@3]", this.after(2));
        assertEquals("0.0 [walk x0.75, stopped] [spawn@3, step_1@5, step_2@9, step_1@13, step_2@17]", this.after(15));
        assertTrue(this.after(1).startsWith("0.0 [Idle x1.00, stopped]"));
    }

    @Test
    void idleSoundWaitsWhileBusyRetryingEvery20TicksThenPlays500To900TicksApart() {
        this.mob.setTarget(this.player);
        // Across 920 ticks with a target, no idle sound plays. After the target is cleared, idle
        // first plays at 938, then 552 and 635 ticks apart, both within 500 to 900.
        this.after(920);
        this.mob.setTarget(null);
        assertEquals("0.0 [Idle x1.00, stopped] [spawn@3, idle@938, idle@1490, idle@2125]", this.after(1600));
    }

    @Test
    void aHitAnimatesEvenWhenItFailsAndTheAfterFirstAttackSoundPlaysOnceInALife() {
        assertTrue(this.mob.doHurtTarget(this.player));
        assertEquals("0.0 [Idle x1.00, attack x1.00] [attack@0, spawn@3]", this.after(11));
        assertTrue(this.mob.isAttackAnimating());
        // The attack animation is still on after 11 ticks and off after the 12th.
        this.after(1);
        assertTrue(!this.mob.isAttackAnimating() && this.mob.doHurtTarget(this.player));
        // The loaded copy plays attack@12 but not after_first_attack again, so the once-per-life
        // flag survives the save.
        assertTrue(Start.loadInto(this.level, this.mob).doHurtTarget(this.player));
        // 100 damage takes all 20 of the player's health, so from then on the stub's hurt, and
        // with it doHurtTarget, returns false.
        this.player.hurt(this.byPlayer, 100.0F);
        this.after(20);
        // The failed hit restarts the animation but adds no sound; the final list ends with the
        // two attack@12 entries.
        assertTrue(!this.mob.doHurtTarget(this.player) && this.mob.isAttackAnimating());
        assertEquals("0.0 [Idle x1.00, attack x1.00] [attack@0, spawn@3, after_first_attack@12, attack@12, attack@12]",
                this.after(0));
    }

    @Test
    void aRenameIsUndoneAndALethalHitPlaysOnlyTheDeathSoundAndAnimation() {
        this.mob.setCustomName(Component.literal("Renamed"));
        this.after(1);
        // The rename is undone within one tick. 10 damage from 34 health leaves the mob alive, so
        // the hurt sound plays.
        assertTrue(this.mob.getCustomName().text().equals("Tun Tun Sahur") && this.mob.hurt(this.byPlayer, 10.0F));
        assertTrue(this.mob.hurt(this.byPlayer, 100.0F));
        // The lethal hit plays only death, because the stub's hurt plays either the hurt sound or
        // the death sound. The kill comes before tick 3, so spawn@3 never plays.
        assertEquals("0.0 [stopped, death x1.00] [hurt@1, death@1]", this.after(3));
    }

    @Test
    void theRendererCastsAShadowAndKeepsTheDyingMobUpright() {
        assertEquals(0.55F, this.loader.renderers.get(this.type).getShadowRadius());
        this.mob.hurt(this.byPlayer, 100.0F);
        this.after(1);
        // Killed at tick 0, the mob still renders 0.0 eleven ticks later, and the death controller
        // is still running.
        assertEquals("0.0 [stopped, death x1.00] [death@0]", this.after(10));
    }

    private String after(int ticks) {
        return Start.after(this.loader, this.level, this.mob, ticks);
    }
}
