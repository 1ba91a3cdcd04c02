// The start: a console server with the mod loaded and Steve joined, 20 ticks a second. Each typed line runs as a
// command with operator rights; feedback, errors, chat and what the client receives are printed. `stop` or the end
// of input ends it.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.concurrent.LinkedBlockingQueue;

import net.minecraft.class_2168;
import standin.net.Net;

public final class Main {
    private Main() {}

    private static final String EOF = "\0eof";

    public static void main(String[] args) throws InterruptedException {
        Host.out = System.out::println;
        Net.clientSpy = payload -> System.out.println("[клиент] " + payload);
        Host.boot(Path.of(args.length > 0 ? args[0] : "run"), true);
        class_2168 console = Host.server.standin$source(null,
                (text, error) -> System.out.println((error ? "[ошибка] " : "") + text.getString()));
        LinkedBlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                String line;
                while ((line = in.readLine()) != null) lines.add(line);
            } catch (Exception ignored) {
                // the end of input stops the server below
            }
            lines.add(EOF);
        }, "console");
        reader.setDaemon(true);
        reader.start();
        System.out.println("Сервер запущен. Команды: iq …, degradation …, stop");
        long next = System.nanoTime();
        while (!Host.server.standin$stopped()) {
            String line;
            while ((line = lines.poll()) != null) {
                if (line.equals(EOF) || line.trim().equals("stop")) Host.server.method_3747(false);
                else if (!line.isBlank()) Host.server.standin$execute(console, line.trim());
            }
            Host.tick();
            next += 50_000_000L;
            long wait = next - System.nanoTime();
            if (wait > 0) Thread.sleep(wait / 1_000_000L, (int) (wait % 1_000_000L));
        }
        System.out.println("Сервер остановлен.");
    }
}
