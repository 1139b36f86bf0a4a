// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.Arrays;

public final class FireworkEffect {

    public enum Type {
        BALL_LARGE
    }

    private final String text;

    private FireworkEffect(String text) {

        this.text = text;
    }

    public static Builder builder() {

        return new Builder();
    }

    @Override
    public String toString() {

        return text;
    }

    public static final class Builder {

        /**
         * Records the calls only as text, unlike Bukkit, which keeps typed effect settings.
         */
        private String text = "";

        public Builder withColor(Color... colors) {

            text += " colors " + Arrays.toString(colors);
            return this;
        }

        public Builder trail(boolean trail) {

            text += " trail " + trail;
            return this;
        }

        public Builder flicker(boolean flicker) {

            text += " flicker " + flicker;
            return this;
        }

        public Builder with(Type type) {

            text = type + text;
            return this;
        }

        public Builder withFade(Color color) {

            text += " fade " + color;
            return this;
        }

        public FireworkEffect build() {

            return new FireworkEffect(text);
        }
    }
}
