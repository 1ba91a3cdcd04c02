package com.example.degradation;

import com.example.degradation.component.IqComponent;
import com.example.degradation.component.ModComponents;
import com.example.degradation.config.DegradationConfig;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2168;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import standin.Host;

/** Boots the stand-in host as the start does: mixins applied, entrypoints called, Steve joined. */
public final class Fixture {
    private Fixture() {}

    /** What command sources told us, errors prefixed with "! ". */
    public static final List<String> out = new ArrayList<>();
    public static Path dir;
    public static MinecraftServer server;
    public static class_3222 steve;

    /** A fresh server in a fresh folder with Steve joined. */
    public static class_3222 boot() {
        try {
            dir = Files.createTempDirectory("degradation");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server = Host.boot(dir, true);
        // Each test starts from the default config of its own folder.
        DegradationConfig.load();
        steve = Host.steve;
        out.clear();
        return steve;
    }

    /** Runs a typed line with operator rights from the console. */
    public static int run(String line) {
        return server.standin$execute(source(null, 4), line);
    }

    public static class_2168 source(class_3222 player, int level) {
        return new class_2168(server, player, level, (text, error) -> out.add((error ? "! " : "") + text.getString()));
    }

    public static String last() {
        return out.isEmpty() ? null : out.get(out.size() - 1);
    }

    public static void tick(int n) {
        for (int i = 0; i < n; i++) Host.tick();
    }

    public static IqComponent iq(class_3222 p) {
        return ModComponents.get(p);
    }
}
