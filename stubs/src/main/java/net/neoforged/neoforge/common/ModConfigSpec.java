// Stand-in for the mod loader's ModConfigSpec (NeoForge, not served): double values read from a "key = value" file, range checked.
package net.neoforged.neoforge.common;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import org.apache.commons.lang3.tuple.Pair;

public final class ModConfigSpec {
    private final List<DoubleValue> values;

    private ModConfigSpec(List<DoubleValue> values) {
        this.values = values;
    }

    /**
     * A value missing from the file, not a number, or out of its range keeps its default.
     */
    public void load(Path file) {
        values.forEach(v -> v.set(v.defaultValue));
        if (!Files.isRegularFile(file)) return;
        try {
            for (String line : Files.readAllLines(file)) {
                String[] parts = line.split("=", 2);
                if (parts.length < 2 || line.strip().startsWith("#")) continue;
                for (DoubleValue value : values) {
                    if (!value.path.equals(parts[0].strip())) continue;
                    try {
                        double read = Double.parseDouble(parts[1].strip());
                        if (read >= value.min && read <= value.max) value.set(read);
                    } catch (NumberFormatException ignored) {
                        // keeps the default
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static final class Builder {
        private final List<DoubleValue> values = new ArrayList<>();

        /**
         * Comments only go into a written config file, which this stand-in never writes.
         */
        public Builder comment(String comment) {
            return this;
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            DoubleValue value = new DoubleValue(path, defaultValue, min, max);
            values.add(value);
            return value;
        }

        public <T> Pair<T, ModConfigSpec> configure(Function<Builder, T> consumer) {
            T config = consumer.apply(this);
            return Pair.of(config, new ModConfigSpec(values));
        }
    }

    public static final class DoubleValue implements Supplier<Double> {
        private final String path;
        private final double defaultValue;
        private final double min;
        private final double max;
        private double value;

        private DoubleValue(String path, double defaultValue, double min, double max) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.min = min;
            this.max = max;
            this.value = defaultValue;
        }

        @Override
        public Double get() {
            return value;
        }

        public void set(double value) {
            this.value = value;
        }
    }
}
