package com.example.degradation.item;

import com.example.degradation.Degradation;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1937;

/**
 * Зеркало совести: открывает экран с IQ, стадией и последними глупостями.
 */
public class MirrorItem extends class_1792 {

    public MirrorItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // The screen is client-only; the server side just reports success.
        if (world.method_8608()) Degradation.CLIENT_HOOKS.openMirror();
        return class_1269.field_5812;
    }
}
