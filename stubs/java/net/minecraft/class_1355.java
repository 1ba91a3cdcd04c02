// Stand-in for Minecraft's GoalSelector: a mob's goals by priority, ticked in priority order.
package net.minecraft;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

public class class_1355 {
    private record Entry(int priority, class_1352 goal) {}

    private final List<Entry> goals = new ArrayList<>();

    public void method_6277(int priority, class_1352 goal) {
        goals.add(new Entry(priority, goal));
        goals.sort(Comparator.comparingInt(Entry::priority));
    }

    public void method_35113(Predicate<class_1352> predicate) {
        goals.removeIf(e -> predicate.test(e.goal()));
    }

    public List<class_1352> standin$goals() {
        return goals.stream().map(Entry::goal).toList();
    }

    public void standin$tick() {
        for (Entry e : new ArrayList<>(goals)) {
            // Each goal able to start ticks now, with no start, stop or control conflicts here.
            if (e.goal().standin$canStart()) e.goal().standin$tick();
        }
    }
}
