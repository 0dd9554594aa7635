// Stand-in for Minecraft's GoalSelector.
package net.minecraft.world.entity.ai.goal;

import java.util.LinkedHashMap;
import java.util.Map;

public class GoalSelector {
    /**
     * Goals are only recorded, never run.
     */
    private final Map<Object, Integer> availableGoals = new LinkedHashMap<>();

    public void addGoal(int priority, Object goal) { this.availableGoals.put(goal, priority); }
    public Map<Object, Integer> getAvailableGoals() { return this.availableGoals; }
}
