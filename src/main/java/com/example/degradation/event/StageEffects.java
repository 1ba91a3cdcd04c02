/*
 * Drives the per-player effects of each IqStage, keeping all scheduling state in the player's
 * IqComponent. onStageChange takes the old and new stage, resets modifiers and the blackout flag,
 * clears the locked row and announces the stage. tick takes the current stage and time and fires
 * recurring effects from absolute-tick entries in the component's timers map. Every per-stage key
 * starts with "st_", so a stage change can drop them all at once and due reschedules each one from
 * scratch. The denial methods throttle their feedback with further keys in the same map.
 */
package com.example.degradation.event;

import com.example.degradation.Degradation;
import com.example.degradation.component.IqComponent;
import com.example.degradation.util.IqStage;
import com.example.degradation.util.IqUtil;
import com.example.degradation.util.Rules;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2398;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5134;
import net.minecraft.class_5819;
import net.minecraft.class_6880;

public final class StageEffects {

    private StageEffects() {}

    /**
     * Fixed ids let setModifier find, and later remove, exactly the modifier it added earlier.
     */
    private static final class_2960 DEGRADANT_DAMAGE = Degradation.id("degradant_damage");
    private static final class_2960 BLACKOUT_DAMAGE = Degradation.id("blackout_damage");
    private static final class_2960 BLACKOUT_SPEED = Degradation.id("blackout_speed");

    // ------------------------------------------------------------------
    // stage transitions
    // ------------------------------------------------------------------

    public static void onStageChange(IqStage old, IqStage now, class_3222 player) {
        IqComponent c = IqUtil.comp(player);
        // Runs on every transition, including into DEAD, so modifiers always match the new stage
        // whatever the old one was.
        applyAttributes(player, now);

        boolean blackout = now == IqStage.BLACKOUT;
        // sync is only called when the flag actually flips.
        if (c.inBlackout != blackout) {
            c.inBlackout = blackout;
            c.sync();
        }

        // drop one-off stage timers so the next stage starts cleanly
        c.timers.keySet().removeIf(k -> k.startsWith("st_"));

        if (old == IqStage.GENIUS || now == IqStage.GENIUS) {
            // leaving genius strips the ambient effects it granted
            if (old == IqStage.GENIUS && now != IqStage.GENIUS) {
                removeAmbient(player, class_1294.field_5917);
                removeAmbient(player, class_1294.field_5925);
            }
        }

        // from vegetable on, the locked inventory row is emptied
        if (now.atLeast(IqStage.VEGETABLE) && now != IqStage.DEAD) dropLockedSlots(player);

        // A null old stage skips the title and sound, so a first assignment is applied silently;
        // DEAD gets neither.
        if (old != null && now != IqStage.DEAD) {
            IqUtil.title(player, now.title, now.textColor, 60, 30);
            switch (now) {
                case GENIUS -> IqUtil.sound(player, class_3417.field_14703, 1.0f, 1.2f);
                case NORMAL -> IqUtil.sound(player, class_3417.field_14709, 0.6f, 1.0f);
                case DUMB -> IqUtil.sound(player, class_3417.field_15175, 1.0f, 0.7f);
                case DEGRADANT -> IqUtil.sound(player, class_3417.field_15139, 1.0f, 0.6f);
                case VEGETABLE -> IqUtil.sound(player, class_3417.field_15174, 1.0f, 0.5f);
                case BLACKOUT -> IqUtil.sound(player, class_3417.field_19344, 1.0f, 0.6f);
                default -> {}
            }
        }
    }

    /**
     * Removes the effect only when the current instance has the method_5591 flag set; an instance
     * without that flag is left in place.
     */
    private static void removeAmbient(class_3222 player, class_6880<class_1291> effect) {
        class_1293 inst = player.method_6112(effect);
        if (inst != null && inst.method_5591()) player.method_6016(effect);
    }

    // ------------------------------------------------------------------
    // attributes: damage dampening and blackout speed
    // ------------------------------------------------------------------

    public static void applyAttributes(class_3222 player, IqStage stage) {
        // DEGRADANT and VEGETABLE share the -0.15 modifier, while BLACKOUT and DEAD get the -1.0
        // modifier on the same attribute plus -0.40 on the second attribute. Any other stage turns
        // all three off.
        boolean degradant = stage == IqStage.DEGRADANT || stage == IqStage.VEGETABLE;
        boolean blackout = stage == IqStage.BLACKOUT || stage == IqStage.DEAD;
        setModifier(player, class_5134.field_23721, DEGRADANT_DAMAGE, degradant, -0.15);
        setModifier(player, class_5134.field_23721, BLACKOUT_DAMAGE, blackout, -1.0);
        setModifier(player, class_5134.field_23719, BLACKOUT_SPEED, blackout, -0.40);
    }

    /**
     * Idempotent: the id check keeps repeated calls from stacking duplicate modifiers, and removal
     * only runs when the id is present. A null attribute instance makes the call a no-op.
     */
    private static void setModifier(class_3222 player, class_6880<class_1320> attr,
                                    class_2960 id, boolean on, double value) {
        class_1324 inst = player.method_5996(attr);
        if (inst == null) return;
        if (on) {
            if (!inst.method_6196(id)) {
                inst.method_26835(new class_1322(id, value,
                        class_1322.class_1323.field_6331));
            }
        } else if (inst.method_6196(id)) {
            inst.method_6200(id);
        }
    }

    // slots 27..35 are locked from vegetable on: anything left there is dropped
    public static void dropLockedSlots(class_3222 player) {
        class_1661 inv = player.method_31548();
        for (int i = 27; i <= 35; i++) {
            class_1799 s = inv.method_5438(i);
            if (!s.method_7960()) {
                // The slot is emptied before the held stack is dropped, so the item ends up only
                // in the dropped copy and not also in the inventory.
                inv.method_5447(i, class_1799.field_8037);
                player.method_7329(s, true, true);
            }
        }
        // A single call after the loop follows the edits to all nine slots.
        player.field_7498.method_7623();
    }

    // ------------------------------------------------------------------
    // per-stage ambient timers
    // ------------------------------------------------------------------

    private static final String[] MUMBLE = {"Ммм...", "Чё?", "Хм...", "Ага..."};
    private static final String[] VEG_REPLIES = {"ГЫЫЫ", "ОООО", "БЛОК", "ыыы", "мэээ"};
    private static final String[] BLACKOUT_SPAM = {"ыыы...", "мммм...", "чё...", "хлеб...", "аааа..."};

    // timers are stored as absolute ticks: an unset one (0) is scheduled
    // firstDelay ticks ahead instead of firing right away
    private static boolean due(IqComponent c, String key, long now, int firstDelay) {
        // Example: first call at now=1000 with firstDelay 900 stores 1900 and returns false; calls
        // from tick 1900 on return true until the caller stores a new time.
        long t = c.timers.getOrDefault(key, 0L);
        if (t == 0L) {
            c.timers.put(key, now + firstDelay);
            return false;
        }
        return now >= t;
    }

    public static void tick(class_3222 p, IqComponent c, IqStage st, long now) {
        class_5819 r = p.method_59922();
        class_3218 world = p.method_51469();

        if (st == IqStage.GENIUS) {
            // With a zero delay, the first due call stores now and returns false, so that first
            // tick relies on the second comparison against the stored timer. Both effects last 400
            // ticks and are renewed every 300, which keeps them from lapsing.
            if (due(c, "st_genius", now, 0) || c.timer("st_genius") == now) {
                p.method_6092(new class_1293(class_1294.field_5917, 400, 0, true, false, false));
                p.method_6092(new class_1293(class_1294.field_5925, 400, 0, true, false, false));
                c.timers.put("st_genius", now + 300);
            }
            if (due(c, "st_enchant", now, 8)) {
                world.method_65096(class_2398.field_11215, p.method_23317(), p.method_23320() + 0.4, p.method_23321(),
                        1 + r.method_43048(2), 0.35, 0.25, 0.35, 0.4);
                c.timers.put("st_enchant", now + IqUtil.rand(r, 8, 12));
            }
        }

        if (st.between(IqStage.DUMB, IqStage.VEGETABLE)) {
            // The 40% roll only decides whether the jump fires; the timer is rescheduled 600 to
            // 900 ticks ahead either way.
            if (due(c, "st_jump", now, IqUtil.rand(r, 600, 900))) {
                if (r.method_43057() < 0.40f) IqUtil.fx(p, "jump", 0, 0, "");
                c.timers.put("st_jump", now + IqUtil.rand(r, 600, 900));
            }
            if (due(c, "st_mumble", now, 900)) {
                IqUtil.chatAs(p, MUMBLE[r.method_43048(MUMBLE.length)]);
                world.method_43128(null, p.method_23317(), p.method_23318(), p.method_23321(), class_3417.field_15175,
                        class_3419.field_15248, 0.8f, 0.5f + r.method_43057() * 0.3f);
                c.timers.put("st_mumble", now + 900);
            }
        }

        if (st.between(IqStage.DEGRADANT, IqStage.BLACKOUT)) {
            // Not using due because the warning needs the target tick. Example: first seen at
            // now=1000 gives t=1800, the warning fires at exactly 1740, the shuffle at 1800, and
            // the next one is due at 2600.
            long t = c.timers.getOrDefault("st_shuffle", 0L);
            if (t == 0L) { t = now + 800; c.timers.put("st_shuffle", t); }
            // warn 60 ticks ahead
            if (now == t - 60) {
                IqUtil.fx(p, "hotbar_warn", 0, 60, "");
                IqUtil.sound(p, class_3417.field_15197, 0.5f, 1.0f);
            }
            if (now >= t) {
                shuffleHotbar(p);
                c.timers.put("st_shuffle", now + 800);
            }
        }

        if (st.between(IqStage.DEGRADANT, IqStage.VEGETABLE)) {
            if (due(c, "st_blur", now, IqUtil.rand(r, 500, 800))) {
                IqUtil.fx(p, "blur", 0, 30, "");
                c.timers.put("st_blur", now + IqUtil.rand(r, 500, 800));
            }
        }

        if (st == IqStage.VEGETABLE) {
            // Same pattern as the shuffle: a first sighting schedules 1200 ticks ahead and the
            // flash fires on the exact tick 6 ticks before the invert.
            long t = c.timers.getOrDefault("st_invert", 0L);
            if (t == 0L) { t = now + 1200; c.timers.put("st_invert", t); }
            if (now == t - 6) IqUtil.fx(p, "flash", 0x44FF0000, 6, "");
            if (now >= t) {
                IqUtil.fx(p, "invert", 0, 60, "");
                c.timers.put("st_invert", now + 1200);
            }
            if (due(c, "st_replies", now, 400)) {
                IqUtil.chatAs(p, VEG_REPLIES[r.method_43048(VEG_REPLIES.length)]);
                world.method_43128(null, p.method_23317(), p.method_23318(), p.method_23321(), class_3417.field_15174,
                        class_3419.field_15248, 0.6f, 0.45f + r.method_43057() * 0.25f);
                c.timers.put("st_replies", now + 400);
            }
        }

        if (st == IqStage.BLACKOUT) {
            // Sprinting is switched off on every BLACKOUT tick, not just once, so it cannot be
            // resumed.
            if (p.method_5624()) p.method_5728(false);
            if (due(c, "st_breath", now, 80)) {
                // The counter survives between ticks, so the two sounds alternate: odd counts play
                // one, even counts the other.
                int n = c.counters.merge("breath", 1, Integer::sum);
                IqUtil.sound(p, n % 2 == 0 ? class_3417.field_15174 : class_3417.field_15175,
                        0.45f, 0.5f);
                c.timers.put("st_breath", now + 80);
            }
            if (due(c, "st_bspam", now, 200)) {
                IqUtil.chatAs(p, BLACKOUT_SPAM[r.method_43048(BLACKOUT_SPAM.length)]);
                c.timers.put("st_bspam", now + 200);
            }
        }

        // Runs in any stage while iq is strictly between 0 and 25; outside that range the key is
        // removed so the beat restarts through due next time.
        if (c.iq < 25 && c.iq > 0) {
            if (due(c, "st_heart", now, 1)) {
                IqUtil.sound(p, class_3417.field_38068, 0.9f, 1.0f);
                // Example: iq 20 gives 30 - 5 * 1.2 = 24 ticks; iq 10 gives 30 - 18 = 12; below
                // that the max keeps the gap at 12 ticks.
                int interval = (int) Math.max(12, 30 - (25 - c.iq) * 1.2f);
                c.timers.put("st_heart", now + interval);
            }
        } else {
            c.timers.remove("st_heart");
        }
    }

    public static void shuffleHotbar(class_3222 p) {
        class_1661 inv = p.method_31548();
        // Only slots 0 to 8 are shuffled; the stacks are moved between slots, not recreated.
        List<class_1799> list = new ArrayList<>(9);
        for (int i = 0; i < 9; i++) list.add(inv.method_5438(i));
        // A java.util.Random seeded from the player's own random source gives Collections.shuffle
        // its randomness.
        Collections.shuffle(list, new Random(p.method_59922().method_43055()));
        for (int i = 0; i < 9; i++) inv.method_5447(i, list.get(i));
        // Both field_7498 and field_7512 are updated after the nine writes.
        p.field_7498.method_7623();
        p.field_7512.method_7623();
    }

    // ------------------------------------------------------------------
    // point denials
    // ------------------------------------------------------------------

    // blackout: no chat, no error, just a quiet click at most every 5 ticks
    public static void blackoutDenied(class_3222 p) {
        IqComponent c = IqUtil.comp(p);
        long now = IqUtil.now(p);
        // At most one click per 5 ticks: a call within 5 ticks of the last stored time returns
        // without sound or timer update.
        if (now - c.timer("deny_sound") < 5) return;
        c.timers.put("deny_sound", now);
        IqUtil.sound(p, class_3417.field_15008, 0.25f, 1.0f);
    }

    // soft click plus a short title, throttled to once per 10 ticks
    public static void tooHard(class_3222 p) {
        IqComponent c = IqUtil.comp(p);
        long now = IqUtil.now(p);
        // This 10-tick throttle is checked before the blackout branch, so blackoutDenied reached
        // from here is limited by both throttles.
        if (now - c.timer("deny_hard") < 10) return;
        c.timers.put("deny_hard", now);
        // Under blackout the title is skipped and only blackoutDenied's quieter click can play.
        if (Rules.blackout(p)) {
            blackoutDenied(p);
            return;
        }
        IqUtil.sound(p, class_3417.field_15008, 0.4f, 1.0f);
        IqUtil.title(p, "слишком сложно", 0xFF5555, 30, 15);
    }
}
