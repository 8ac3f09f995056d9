package net.minecraft.network.chat;

import java.io.InputStreamReader;
import java.util.Map;

import com.google.gson.Gson;

/** Stand-in for Minecraft's text component; translations come from the mod's en_us.json. */
public interface Component extends FormattedText {

    Map<String, String> LANGUAGE = new Gson().fromJson(new InputStreamReader(
            Component.class.getResourceAsStream("/assets/jeihistory/lang/en_us.json")), Map.class);

    static Component literal(String text) {
        return () -> text;
    }

    static Component translatable(String key) {
        return () -> LANGUAGE.getOrDefault(key, key);
    }
}
