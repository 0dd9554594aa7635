// Stand-in for Minecraft's RandomSource, with a fixed seed so that every run repeats.
package net.minecraft.util;

import java.util.Random;

public class RandomSource extends Random {
    public RandomSource() { super(1L); }
}
