/*
 * Registers two admin command trees. "/iq" reads and changes a player's IQ value and pill freeze.
 * "/degradation" forces events and hallucination waves, describes a player's stage, resets state,
 * toggles global decay, reloads config and dumps timers. Each executor reads or edits the player's
 * IqComponent through IqUtil and calls sync() after direct field writes. It then replies through
 * feedback(). Subcommands that take an optional player argument fall back to the command source
 * itself when it is omitted.
 */
package com.example.degradation.command;

import com.example.degradation.component.IqComponent;
import com.example.degradation.config.DegradationConfig;
import com.example.degradation.event.EventManager;
import com.example.degradation.event.HallucinationManager;
import com.example.degradation.event.IqEvents;
import com.example.degradation.util.IqStage;
import com.example.degradation.util.IqUtil;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public final class ModCommands {
	private ModCommands() {}

	/**
	 * Hooks into Fabric's command registration event, so the tree is rebuilt whenever the server
	 * registers commands. It does not register once at startup.
	 */
	public static void register() {
		CommandRegistrationCallback.EVENT.register((dispatcher, registry, env) -> register(dispatcher));
	}

	private static void register(CommandDispatcher<class_2168> dispatcher) {
		dispatcher.register(class_2170.method_9247("iq")
				.requires(class_2170.method_71774(class_2170.field_31839))
				.then(class_2170.method_9247("get")
						.executes(ctx -> get(ctx, ctx.getSource().method_9207()))
						.then(class_2170.method_9244("player", class_2186.method_9305())
								.executes(ctx -> get(ctx, class_2186.method_9315(ctx, "player")))))
				.then(class_2170.method_9247("set")
						.then(class_2170.method_9244("player", class_2186.method_9305())
								.then(class_2170.method_9244("value", FloatArgumentType.floatArg(0, 200)).executes(ctx -> {
									// The value argument is already limited to 0..200 by the
									// parser. The reply reads iqInt() back afterwards, so it shows
									// whatever IqUtil.set actually stored.
									class_3222 p = class_2186.method_9315(ctx, "player");
									IqUtil.set(p, FloatArgumentType.getFloat(ctx, "value"));
									return feedback(ctx, "IQ " + p.method_5477().getString() + " = " + IqUtil.comp(p).iqInt());
								}))))
				.then(class_2170.method_9247("add").then(class_2170.method_9244("player", class_2186.method_9305()).then(class_2170.method_9244("delta", FloatArgumentType.floatArg(-200, 200))
						.executes(ctx -> {
							// The delta may be negative (down to -200). The reply reads the IQ
							// back after IqUtil.add applies the delta.
							class_3222 p = class_2186.method_9315(ctx, "player");
							IqUtil.add(p, FloatArgumentType.getFloat(ctx, "delta"));
							return feedback(ctx, "IQ " + p.method_5477().getString() + " = " + IqUtil.comp(p).iqInt());
						}))))
				.then(class_2170.method_9247("freeze")
						.then(class_2170.method_9244("player", class_2186.method_9305())
								.then(class_2170.method_9244("seconds", IntegerArgumentType.integer(0, 36000)).executes(ctx -> {
									class_3222 p = class_2186.method_9315(ctx, "player");
									IqComponent c = IqUtil.comp(p);
									// Seconds become ticks at 20 per second, measured from
									// IqUtil.now. For example, 30 seconds at now=1000 gives
									// pillFreezeUntil=1600. A value of 0 sets the end to now,
									// which ends the freeze at once.
									c.pillFreezeUntil = IqUtil.now(p) + IntegerArgumentType.getInteger(ctx, "seconds") * 20L;
									// The field is written directly, so sync() is needed to push
									// the new value out.
									c.sync();
									return feedback(ctx, "Падение IQ заморожено на " + IntegerArgumentType.getInteger(ctx, "seconds") + " с");
								})))));

		dispatcher.register(class_2170.method_9247("degradation")
				.requires(class_2170.method_71774(class_2170.field_31839))
				.then(class_2170.method_9247("event")
						.then(class_2170.method_9244("id", StringArgumentType.word())
								.suggests((ctx, b) -> {
									// Suggestions list every id in EventManager.EVENTS, including
									// ids the config disables, which event() later rejects.
									EventManager.EVENTS.forEach(e -> b.suggest(e.id()));
									return b.buildFuture();
								}).executes(ctx -> event(ctx, ctx.getSource().method_9207()))
								.then(class_2170.method_9244("player", class_2186.method_9305())
										.executes(ctx -> event(ctx, class_2186.method_9315(ctx, "player"))))))
				.then(class_2170.method_9247("hallu").executes(ctx -> hallu(ctx, ctx.getSource().method_9207()))
						.then(class_2170.method_9244("player", class_2186.method_9305()).executes(ctx -> hallu(ctx, class_2186.method_9315(ctx, "player")))))
				.then(class_2170.method_9247("stage")
						.then(class_2170.method_9244("player", class_2186.method_9305()).executes(ctx -> stage(ctx, class_2186.method_9315(ctx, "player")))))
				.then(class_2170.method_9247("reset").executes(ctx -> reset(ctx, ctx.getSource().method_9207()))
						.then(class_2170.method_9244("player", class_2186.method_9305()).executes(ctx -> reset(ctx, class_2186.method_9315(ctx, "player")))))
				.then(class_2170.method_9247("pause").executes(ctx -> {
					// This is a single static flag, not a per-player one. It stops passive decay
					// for everyone until "resume" runs.
					IqEvents.decayPaused = true;
					return feedback(ctx, "Пассивное падение IQ остановлено");
				}))
				.then(class_2170.method_9247("resume").executes(ctx -> {
					IqEvents.decayPaused = false;
					return feedback(ctx, "Пассивное падение IQ возобновлено");
				}))
				.then(class_2170.method_9247("reload").executes(ctx -> {
					// load() returns null on success or an error text otherwise. That text is
					// shown to the sender.
					String err = DegradationConfig.load();
					return feedback(ctx, err == null ? "Конфиг перечитан" : "Ошибка конфига: " + err);
				}))
				.then(class_2170.method_9247("debug").executes(ctx -> {
					class_3222 p = ctx.getSource().method_9207();
					IqComponent c = IqUtil.comp(p);
					long now = IqUtil.now(p);
					// %+d prints the signed distance from now, so a negative value means the tick
					// has already passed. The hallucination tick is shown only while
					// hallucinationCycle is on. The freeze is shown in remaining ticks only while
					// it is still in the future.
					return feedback(ctx, String.format("now=%d | nextDecay=%d (%+d) | nextEvent=%d (%+d) | nextHallu=%s | freeze=%s | event=%s до %d",
							now, c.nextDecayTick, c.nextDecayTick - now, c.nextEventTick, c.nextEventTick - now,
							c.hallucinationCycle ? (c.nextHalluWaveTick + " (" + (c.nextHalluWaveTick - now) + ")") : "—",
							c.pillFreezeUntil > now ? (c.pillFreezeUntil - now) + "т" : "нет",
							c.activeEvent.isEmpty() ? "—" : c.activeEvent, c.activeEventEnd));
				})));
	}

	/**
	 * Every success path ends here and returns 1 as the command's result. Only event() returns 0,
	 * on failure.
	 */
	private static int feedback(CommandContext<class_2168> ctx, String msg) {
		ctx.getSource().method_9226(() -> class_2561.method_43470(msg), true);
		return 1;
	}

	private static int get(CommandContext<class_2168> ctx, class_3222 p) {
		IqComponent c = IqUtil.comp(p);
		long now = IqUtil.now(p);
		// Remaining pill time uses integer division by 20, so 599 ticks left shows as 29 s.
		return feedback(ctx, p.method_5477().getString() + ": IQ=" + c.iqInt() + " | стадия " + c.stage().title
				+ " | таблетка: " + (c.pillFreezeUntil > now ? "активна (" + (c.pillFreezeUntil - now) / 20 + " с)" : "нет"));
	}

	private static int event(CommandContext<class_2168> ctx, class_3222 p) {
		String id = StringArgumentType.getString(ctx, "id");
		// The disabled list is checked first, so a disabled id never reaches EventManager.force. A
		// disabled id and an unknown id get the same error message.
		if (DegradationConfig.get().events.disabled.contains(id) || !EventManager.force(p, id)) {
			ctx.getSource().method_9213(class_2561.method_43470("Нет такого ивента: " + id));
			return 0;
		}
		return feedback(ctx, "Ивент " + id + " запущен у " + p.method_5477().getString());
	}

	private static int hallu(CommandContext<class_2168> ctx, class_3222 p) {
		// The second argument is always true for this admin command. The reply reports the count
		// that spawnWave returns.
		int n = HallucinationManager.spawnWave(p, true);
		return feedback(ctx, "Волна галлюцинаций у " + p.method_5477().getString() + ": " + n + " моб(а)");
	}

	private static int stage(CommandContext<class_2168> ctx, class_3222 p) {
		IqComponent c = IqUtil.comp(p);
		IqStage s = c.stage();
		long now = IqUtil.now(p);
		List<String> fx = new ArrayList<>();
		// There is no default branch. A stage not listed here adds no stage effects, and only the
		// checks below can add entries.
		switch (s) {
			case DUMB -> fx.addAll(List.of("опечатки 35%", "компас врёт", "самопрыжки", "мычание"));
			case DEGRADANT -> fx.addAll(List.of("опечатки 65%", "нет книги рецептов", "перемешивание хотбара", "размытие", "-15% урона"));
			case VEGETABLE -> fx.addAll(List.of("всё из ДЕГРАДАНТ", "крафт только простого", "нет зачарования/варки", "инверсия", "кракозябры", "сжатый инвентарь", "авто-реплики"));
			case BLACKOUT -> fx.addAll(List.of("ничего нельзя", "скорость x0.6", "ч/б экран", "сердцебиение"));
			case GENIUS -> fx.add("спешка, ночное зрение, частицы");
		}
		// The hallucination entry depends only on IQ below 50, whatever the stage.
		if (c.iq < 50) {
			fx.add("галлюцинации");
		}
		// An event is listed only while it is still running. An event name left over after its end
		// tick is ignored.
		if (!c.activeEvent.isEmpty() && now < c.activeEventEnd) {
			fx.add("ивент " + c.activeEvent + " (" + (c.activeEventEnd - now) / 20 + " с)");
		}
		return feedback(ctx, p.method_5477().getString() + ": " + s.title + " (IQ=" + c.iqInt() + "): " + (fx.isEmpty() ? "без эффектов" : String.join(", ", fx)));
	}

	private static int reset(CommandContext<class_2168> ctx, class_3222 p) {
		IqComponent c = IqUtil.comp(p);
		// Clears the death state, restores the configured starting IQ, and empties the penalty and
		// read-book records. It also drops any pill freeze.
		c.deathDone = false;
		c.deathStartTick = -1L;
		c.iq = DegradationConfig.get().iq.start;
		c.lastPenalties.clear();
		c.readBookHashes.clear();
		c.pillFreezeUntil = 0;
		// Restarts the decay timer one full interval from now, so a reset player does not lose IQ
		// straight away. nextEventTick and activeEvent are left as they were.
		c.nextDecayTick = IqUtil.now(p) + DegradationConfig.get().decay.intervalTicks;
		c.sync();
		return feedback(ctx, "IQ " + p.method_5477().getString() + " сброшен до " + c.iqInt());
	}
}
