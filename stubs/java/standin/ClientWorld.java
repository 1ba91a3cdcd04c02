// Stand-in for Minecraft's ClientWorld: the local client's view of a server world. Players are the client's own
// copies (their components change only through sync packets); other entities are looked up in the server world.
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_3218;

public class ClientWorld extends class_1937 {
    final class_3218 server;
    /** Client copies of players by the id of the server player they mirror. */
    final Map<Integer, class_1657> players = new LinkedHashMap<>();

    public ClientWorld(class_3218 server) {
        super(server.method_8503(), server.method_27983(), true);
        this.server = server;
    }

    @Override
    public long method_75260() {
        return server.method_75260();
    }

    @Override
    public class_1297 method_8469(int id) {
        class_1657 copy = players.get(id);
        return copy != null ? copy : server.method_8469(id);
    }

    @Override
    public List<? extends class_1657> method_18456() {
        return new ArrayList<>(players.values());
    }
}
