// Stand-in for Minecraft's Text: a translation key or a literal string, with its formatting.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2561 {
    public final String content;
    public final List<class_124> formatting = new ArrayList<>();

    private class_2561(String content) {
        this.content = content;
    }

    public static class_2561 method_43471(String key) {
        // The key is kept as plain content and never translated here.
        return new class_2561(key);
    }

    public static class_2561 method_43470(String string) {
        return new class_2561(string);
    }

    public class_2561 method_27695(class_124... formattings) {
        formatting.addAll(List.of(formattings));
        return this;
    }

    public class_2561 method_27692(class_124 formatting) {
        return method_27695(formatting);
    }
}
