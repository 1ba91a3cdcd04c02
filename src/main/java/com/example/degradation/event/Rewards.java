/*
 * Grants or removes a player's IQ in response to game events: eating, reading books, enchanting,
 * brewing, advancements, trades, signs, sleep, kills, and checks run from a periodic tick. Every
 * reward goes through IqUtil.reward. Anti-abuse state lives on the player's IqComponent: named
 * tick timers for cooldowns, once-flags for one-time rewards, a rolling food window, the hashes of
 * books already read and per-villager trade counts. The caps come from
 * DegradationConfig.antiAbuse. Handlers call c.sync() after changing persistent sets or counters.
 */
package com.example.degradation.event;

import com.example.degradation.component.IqComponent;
import com.example.degradation.config.DegradationConfig;
import com.example.degradation.util.IqUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Iterator;
import java.util.Map;

import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1510;
import net.minecraft.class_1528;
import net.minecraft.class_1547;
import net.minecraft.class_1548;
import net.minecraft.class_1665;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2302;
import net.minecraft.class_2338;
import net.minecraft.class_2344;
import net.minecraft.class_2378;
import net.minecraft.class_2509;
import net.minecraft.class_2520;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3195;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_5321;
import net.minecraft.class_7058;
import net.minecraft.class_7260;
import net.minecraft.class_7924;

/** Reward hooks: IQ gained/lost from various player actions. */
public final class Rewards {
    private Rewards() {}

    // ---------- food ----------

    private static final Map<class_1792, Float> FOOD = new HashMap<>();
    static {
        for (class_1792 i : new class_1792[]{class_1802.field_8726, class_1802.field_8504, class_1802.field_8748,
                class_1802.field_8046, class_1802.field_8389, class_1802.field_8567, class_1802.field_8179,
                class_1802.field_8186}) {
            FOOD.put(i, 1f);
        }
        FOOD.put(class_1802.field_8229, 4f);
        FOOD.put(class_1802.field_8512, 5f);
        for (class_1792 i : new class_1792[]{class_1802.field_8176, class_1802.field_8261, class_1802.field_8544,
                class_1802.field_8347, class_1802.field_8752}) {
            FOOD.put(i, 8f);
        }
        FOOD.put(class_1802.field_8373, 12f);
        FOOD.put(class_1802.field_8509, 12f);
        FOOD.put(class_1802.field_8071, 20f);
        FOOD.put(class_1802.field_8741, 10f);
        FOOD.put(class_1802.field_8423, 2f);
        FOOD.put(class_1802.field_8497, 1f);
        FOOD.put(class_1802.field_8279, 2f);
        FOOD.put(class_1802.field_8551, 1f);
        FOOD.put(class_1802.field_8208, 6f);
        FOOD.put(class_1802.field_8308, 6f);
        FOOD.put(class_1802.field_8515, 6f);
    }

    /**
     * Special items are checked before the table. Their cooldown timer is set before foodIq runs,
     * so the cooldown still starts when the food cap withholds the reward.
     */
    public static void onAte(class_3222 p, class_1799 stack) {
        IqComponent c = IqUtil.comp(p);
        long now = IqUtil.now(p);
        class_1792 item = stack.method_7909();
        if (item == class_1802.field_8511) {
            IqUtil.reward(p, -5, "Гнилая плоть");
            return;
        }
        if (item == class_1802.field_8463) {
            if (now < c.timer("cd_gapple")) return;
            c.timers.put("cd_gapple", now + 1200);
            foodIq(p, c, now, 40, "Золотое яблоко");
            return;
        }
        if (item == class_1802.field_8367) {
            if (now < c.timer("cd_egapple")) return;
            c.timers.put("cd_egapple", now + 3600);
            foodIq(p, c, now, 80, "Зачарованное яблоко");
            return;
        }
        if (item == class_1802.field_8766) {
            if (now < c.timer("cd_susstew")) return;
            c.timers.put("cd_susstew", now + 2400);
            // A negative roll goes straight to reward, so losses skip the food cap and are never
            // logged in foodIq's window.
            int v = IqUtil.rand(p.method_59922(), -15, 20);
            if (v < 0) IqUtil.reward(p, v, "Подозрительное рагу");
            else foodIq(p, c, now, v, "Подозрительное рагу");
            return;
        }
        Float v = FOOD.get(item);
        if (v != null) foodIq(p, c, now, v, null);
    }

    /**
     * Cake gives 7 per slice with no cooldown of its own, limited only by the food cap.
     */
    public static void onCakeSlice(class_3222 p) {
        IqComponent c = IqUtil.comp(p);
        foodIq(p, c, IqUtil.now(p), 7, null);
    }

    /**
     * Caps food IQ over a rolling 1200-tick window, which the config name treats as one minute.
     * Each window entry is {tick, amount × 100}, so the sum is kept in hundredths. Example: max
     * 20, entries summing to 15, amount 8 → allowed 5, stored as 500.
     */
    private static void foodIq(class_3222 p, IqComponent c, long now, float amount, String reason) {
        float max = DegradationConfig.get().antiAbuse.maxFoodIqPerMinute;
        Iterator<long[]> it = c.foodWindow.iterator();
        float sum = 0;
        while (it.hasNext()) {
            long[] e = it.next();
            // Expired entries are dropped here before summing, so the window only ever holds
            // entries younger than 1200 ticks.
            if (now - e[0] >= 1200) it.remove();
            else sum += e[1] / 100f;
        }
        if (sum >= max) {
            if (c.foodWindow.isEmpty() || now >= c.timer("overeat_msg")) {
                IqUtil.title(p, "ПЕРЕЕЛ", 0xFFAA00, 40, 25);
                // The overeat title is throttled until the oldest entry leaves the window, the
                // first moment food can pay again. With an empty window (only possible when max ≤
                // 0) the title is shown on every capped call.
                long oldest = c.foodWindow.isEmpty() ? now : c.foodWindow.peekFirst()[0];
                c.timers.put("overeat_msg", oldest + 1200);
            }
            return;
        }
        float allowed = Math.min(amount, max - sum);
        // The cast truncates fractions below a hundredth, so the stored amount can be slightly
        // under the amount rewarded.
        c.foodWindow.addLast(new long[]{now, (long) (allowed * 100)});
        IqUtil.reward(p, allowed, reason);
    }

    // ---------- books ----------

    public static void onBookRead(class_3222 p, boolean offhand) {
        class_1799 stack = p.method_5998(offhand ? class_1268.field_5810 : class_1268.field_5808);
        class_1792 item = stack.method_7909();
        boolean enchanted = item == class_1802.field_8598;
        if (!enchanted && item != class_1802.field_8360 && item != class_1802.field_8674) return;

        IqComponent c = IqUtil.comp(p);
        long now = IqUtil.now(p);
        // Reads within 20 ticks of the previous accepted read are ignored, whether or not they
        // would have paid.
        if (now - c.timer("book_read") < 20) return;
        c.timers.put("book_read", now);

        String hash = hashStack(p, stack);
        // Short-circuit: with uniqueBooksOnly off, the hash is never recorded and every book pays
        // every time.
        if (DegradationConfig.get().antiAbuse.uniqueBooksOnly && !c.readBookHashes.add(hash)) {
            IqUtil.title(p, "уже читал...", 0xAAAAAA, 30, 12);
            return;
        }
        c.sync();
        IqUtil.reward(p, enchanted ? 35 : 15, enchanted ? "Изучил чары" : "Прочитал книгу");
    }

    /** Hash of an item stack (SHA-1 of its encoded NBT, count ignored). */
    public static String hashStack(class_3222 p, class_1799 stack) {
        try {
            class_2520 nbt = class_1799.field_24671.encodeStart(
                    p.method_56673().method_57093(class_2509.field_11560), stack.method_46651(1)).getOrThrow();
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            return HexFormat.of().formatHex(md.digest(nbt.toString().getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            // If encoding or hashing throws, the item's hashCode is used instead. Every stack of
            // that item then shares one hash, so under uniqueBooksOnly only the first such read
            // pays.
            return Integer.toHexString(stack.method_7909().hashCode());
        }
    }

    // ---------- enchanting / brewing ----------

    public static void onEnchanted(class_3222 p, int levels) {
        // Example: 30+ levels → 50, 10–29 → 35, fewer → 20.
        int v = levels >= 30 ? 50 : levels >= 10 ? 35 : 20;
        IqUtil.reward(p, v, "Зачаровал предмет");
    }

    public static void onBrewed(class_3222 p) {
        IqComponent c = IqUtil.comp(p);
        long now = IqUtil.now(p);
        // Brews within 100 ticks of the last rewarded brew give nothing, and they do not restart
        // the cooldown.
        if (now - c.timer("brew") < 100) return;
        c.timers.put("brew", now);
        IqUtil.reward(p, 30, "Сварил зелье");
    }

    public static void onLevelsAdded(class_3222 p, int levels) {
        // Zero or negative level changes give nothing. Each gained level is worth 2 IQ.
        if (levels > 0) IqUtil.reward(p, 2 * levels, null);
    }

    // ---------- advancements ----------

    public static void onAdvancement(class_3222 p, class_2960 id) {
        IqComponent c = IqUtil.comp(p);
        // The once-flag makes the 40-IQ diamond reward one-time. Later grants of the same id fall
        // through to the plain 25.
        if (id.equals(class_2960.method_60656("story/mine_diamond")) && c.onceFlags.add("mine_diamond")) {
            c.sync();
            IqUtil.reward(p, 40, "Первые алмазы!");
        } else {
            IqUtil.reward(p, 25, "Достижение");
        }
    }

    // ---------- villagers ----------

    public static void onTrade(class_3222 p, class_1297 villager) {
        IqComponent c = IqUtil.comp(p);
        String key = villager.method_5845();
        int n = c.villagerTrades.getOrDefault(key, 0);
        // At the cap the count stops increasing and nothing is paid. Counts are keyed per
        // villager, so other villagers still pay.
        if (n >= DegradationConfig.get().antiAbuse.maxTradesPerVillager) return;
        c.villagerTrades.put(key, n + 1);
        c.sync();
        IqUtil.reward(p, 8, "Сделка");
    }

    public static void onLibrarianUpgrade(class_3222 p, class_1297 villager) {
        // adding the tag succeeds only once per villager, so the reward is given once
        if (villager.method_5780("degradation_lib_rewarded")) {
            IqUtil.reward(p, 30, "Вырастил библиотекаря");
        }
    }

    // ---------- signs ----------

    public static void onSign(class_3222 p, String text) {
        IqComponent c = IqUtil.comp(p);
        String t = text.strip();
        // At most three signs pay, ever, for this component. Text shorter than 8 characters after
        // stripping is rejected.
        if (c.signsRewarded >= 3 || t.length() < 8) return;
        // Example: "abababab" has only 2 distinct chars and is rejected; "abcdabcd" has 4 and
        // pays.
        if (t.chars().distinct().count() < 4) return; // entropy check vs "aaaaaaaa"
        c.signsRewarded++;
        IqUtil.reward(p, 5, "Осмысленная табличка");
    }

    // ---------- sleep ----------

    public static void onSlept(class_3222 p) {
        IqUtil.reward(p, 15, "Выспался");
    }

    // ---------- kills ----------

    public static void onEntityDeath(class_1309 entity, class_1282 source) {
        if (!(entity.method_73183() instanceof class_3218 world)) return;
        class_1297 attacker = source.method_5529();
        // A boss kill pays the killing player. Otherwise it pays every player within 160 blocks,
        // comparing squared distances so no square root is needed.
        if (entity instanceof class_1510 || entity instanceof class_1528 || entity instanceof class_7260) {
            if (attacker instanceof class_3222 sp) {
                IqUtil.reward(sp, 100, "Убил босса!");
            } else {
                for (class_3222 sp : world.method_18766(pl -> pl.method_5858(entity) < 160 * 160)) {
                    IqUtil.reward(sp, 100, "Убил босса!");
                }
            }
        }
        // Needs a player credited as attacker, an arrow projectile, and a distance over 10 blocks
        // from the victim.
        if (entity instanceof class_1548 && attacker instanceof class_3222 sp
                && source.method_5526() instanceof class_1665 && sp.method_5739(entity) > 10) {
            IqUtil.reward(sp, 10, "Снайпер");
        }
        // skeleton killed by its own arrow, or by an arrow credited to a player
        if (entity instanceof class_1547 && source.method_5526() instanceof class_1665 arrow) {
            class_1297 owner = arrow.method_24921();
            boolean ownArrow = owner == entity || attacker == entity;
            boolean deflected = attacker instanceof class_3222;
            if (ownArrow || deflected) {
                long now = world.method_75260();
                // Only the first listed player within 32 blocks who blocked with a shield in the
                // last 100 ticks is paid, because of the break.
                for (class_3222 sp : world.method_18766(pl -> pl.method_5858(entity) < 32 * 32)) {
                    if (now - IqUtil.comp(sp).lastShieldBlockTick <= 100) {
                        IqUtil.reward(sp, 25, "Отбил стрелу щитом");
                        break;
                    }
                }
            }
        }
    }

    // ---------- per-second tick-driven rewards ----------

    public static void tick(class_3222 p, IqComponent c, long now) {
        // falls: +5 IQ on landing in water after falling more than 10 blocks
        float fall = (float) p.field_6017;
        // The previous call's fall distance is compared with the current one: it was over 10, and
        // now it is 0 while in water. This catches the tick of landing.
        if (c.lastFallDistance > 10f && fall == 0f && p.method_5799() && !p.method_7325()
                && !p.method_31549().field_7479) {
            IqUtil.reward(p, 5, "Приводнился");
        }
        // Stored on every call so the next call can see the fall just before landing.
        c.lastFallDistance = fall;

        class_3218 world = p.method_51469();
        // Structure checks run once every 20 ticks. Each flag is the path of the structure key's
        // id, so each structure pays at most once.
        if (now % 20 == 0) {
            class_2338 pos = p.method_24515();
            class_2378<class_3195> registry = world.method_30349().method_30530(class_7924.field_41246);
            for (class_5321<class_3195> key : STRUCTS) {
                String flag = key.method_29177().method_12832();
                if (c.onceFlags.contains(flag)) continue;
                class_3195 s = registry.method_29107(key);
                if (s != null && world.method_27056().method_28388(pos, s).method_16657()) {
                    c.onceFlags.add(flag);
                    c.sync();
                    // Only the first entry in STRUCTS pays 60 with the End label; the other
                    // entries pay 50 with the Nether label.
                    IqUtil.reward(p, key == class_7058.field_37178 ? 60 : 50,
                            key == class_7058.field_37178 ? "Нашёл крепость Края" : "Нашёл крепость Незера");
                }
            }
        }

        // farmer: at least 9 mature crops on moist farmland within 6 blocks horizontally and 2 vertically
        if (now % 100 == 0 && !c.onceFlags.contains("farm")) {
            int mature = 0;
            class_2338 base = p.method_24515();
            for (class_2338 bp : class_2338.method_10097(base.method_10069(-6, -2, -6), base.method_10069(6, 2, 6))) {
                class_2680 st = world.method_8320(bp);
                if (st.method_26204() instanceof class_2302 crop && crop.method_9825(st)) {
                    class_2680 below = world.method_8320(bp.method_10074());
                    if (below.method_26204() instanceof class_2344
                            && below.method_11654(class_2344.field_11009) > 0) mature++;
                }
            }
            if (mature >= 9) {
                c.onceFlags.add("farm");
                c.sync();
                IqUtil.reward(p, 25, "Фермер");
            }
        }
    }

    /**
     * Kept as a field and read only at call time, so declaring it after tick does not matter.
     */
    @SuppressWarnings("unchecked")
    private static final class_5321<class_3195>[] STRUCTS = new class_5321[] {
            class_7058.field_37178, class_7058.field_37186, class_7058.field_37182
    };

    public static void onPill(class_3222 p) {
        IqComponent c = IqUtil.comp(p);
        long now = IqUtil.now(p);
        // Math.max only ever extends the freeze. Example: freeze until 5000 and now 4000 → 5800,
        // while a freeze until 7000 stays at 7000.
        c.pillFreezeUntil = Math.max(c.pillFreezeUntil, now + 1800); // 90s IQ freeze
        c.sync();
        IqUtil.reward(p, 10, "Таблетка");
        IqUtil.sound(p, class_3417.field_19149, 0.8f, 1f);
    }
}
