package com.example.degradation.item;

import com.example.degradation.event.Rewards;

import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3222;

/**
 * Таблетка: съел — падение IQ заморожено и немного IQ сверху.
 */
public class PillItem extends class_1792 {

    public PillItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        class_1799 result = super.method_7861(stack, world, user);
        // Only a server player who finished eating gets the freeze and the reward.
        if (!world.method_8608() && user instanceof class_3222 sp) Rewards.onPill(sp);
        return result;
    }
}
